/*
 * Declares a view model that adds no state or behaviour beyond BaseViewModel2.
 */
package com.bririvik.ztht.module.main

import android.app.Application
import app.base.page.BaseViewModel2

class MainViewModel(app: Application) : BaseViewModel2(app)
