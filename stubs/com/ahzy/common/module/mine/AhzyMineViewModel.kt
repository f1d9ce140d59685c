// Stand-in for the maker's common app library (closed): the "mine" page view model, which is the
// app's own mine view model (user and update state) with nothing added.
package com.ahzy.common.module.mine

import android.app.Application
import app.mine.MineViewModel

open class AhzyMineViewModel(app: Application) : MineViewModel(app)
