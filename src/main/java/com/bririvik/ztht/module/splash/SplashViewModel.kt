/*
 * Splash view model that exposes the logo drawable as LiveData for the layout binding.
 */
package com.bririvik.ztht.module.splash

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.bririvik.ztht.R
import app.base.page.BaseViewModel2

class SplashViewModel(app: Application) : BaseViewModel2(app) {

    val logoResId = MutableLiveData(R.drawable.func_logo)

}
