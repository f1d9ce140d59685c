// Stand-in for the maker's common app library (closed): its plain page view model, which is the
// app's base view model with nothing added.
package com.ahzy.common.module.base

import android.app.Application
import app.base.page.BaseViewModel2

open class AhzyViewModel(app: Application) : BaseViewModel2(app)
