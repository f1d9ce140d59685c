package com.bririvik.ztht.module.splash

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.bririvik.ztht.R
import com.bririvik.ztht.module.base.MYBaseViewModel

class SplashViewModel(app: Application) : MYBaseViewModel(app) {

    /**
     * Held in LiveData so the layout can bind the logo image.
     */
    val logoResId = MutableLiveData(R.drawable.func_logo)

}
