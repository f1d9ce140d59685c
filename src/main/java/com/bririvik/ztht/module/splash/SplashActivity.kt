/*
 * Splash screen that makes the status bar light and full screen. It supplies its layout and splash
 * placement to SplashActivity2 and closes through finishSplash.
 */
package com.bririvik.ztht.module.splash

import android.os.Bundle
import app.splash2.SplashActivity2
import com.bririvik.ztht.R
import com.bririvik.ztht.module.main.MainActivity
import statusbar.StatusBarHelper

class SplashActivity : SplashActivity2() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set light status bar for splash screen
        StatusBarHelper.setLightMode(this)
        StatusBarHelper.setFullScreen(this)
    }

    override fun finishSplash() {
        // When hotLaunch is set it only finishes; otherwise MainActivity is started first.
        if (!hotLaunch) MainActivity.start(this)
        finish()
    }

    override val layoutId: Int
        get() = R.layout.activity_splash

    override val placementId: String
        get() = "YOUR_TOPON_SPLASH_PLACEMENT_ID"
}
