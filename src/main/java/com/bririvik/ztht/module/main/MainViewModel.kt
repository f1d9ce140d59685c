package com.bririvik.ztht.module.main

import android.app.Application
import com.bririvik.ztht.module.base.MYBaseViewModel

/**
 * Has no state of its own; everything comes from the base view model.
 */
class MainViewModel(app: Application) : MYBaseViewModel(app)
