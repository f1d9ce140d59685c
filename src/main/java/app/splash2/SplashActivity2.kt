/*
 * Base splash activity that gates the splash ad behind privacy consent and a splash_ad config
 * switch, and shows a custom countdown skip button. launch marks a start as hot through an intent
 * extra, which onCreate reads into hotLaunch. setupSplashAd uses that flag and the saved agreement
 * to choose between the base ad setup and finishSplash.
 */
package app.splash2

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.ad.config.AdConfigCache
import app.splash.BaseSplashActivity
import com.ahzy.common.AhzyApplication
import com.anythink.splashad.api.ATSplashSkipAdListener
import com.anythink.splashad.api.ATSplashSkipInfo
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import device.Router
import dialog.PrivacyDialog
import logging.AppLogger
import app.user.UserPrefs
import com.qmuiteam.qmui.util.QMUIDisplayHelper

abstract class SplashActivity2 : BaseSplashActivity() {
    override val timeoutMillis: Int
        get() = 10000

    /**
     * Sizes come from dp2px of 10 dp: the button is six units wide and 3.2 units tall, with a top
     * margin of ten times the 4 dp value. At 30 px per 10 dp that gives 180 by 96 px with a 120 px
     * top margin. FrameLayout params also pin it to the end edge.
     */
    private val skipButton by lazy {
        QMUIRoundButton(this).apply {
            val scale = QMUIDisplayHelper.dp2px(this@SplashActivity2, 10)
            val dp4 = QMUIDisplayHelper.dp2px(this@SplashActivity2, 4)
            // 根据广告容器的类型选择布局参数
            val lp =
                if (this@SplashActivity2.findViewById<View?>(com.ahzy.common.R.id.splashAdContainer) is FrameLayout) {
                    FrameLayout.LayoutParams(scale * 6, (scale * 3.2).toInt()).apply {
                        this.topMargin = 10 * dp4
                        this.leftMargin = scale
                        this.rightMargin = scale
                        this.gravity = Gravity.END
                    }
                } else {
                    ViewGroup.MarginLayoutParams(scale * 6, (scale * 3.2).toInt()).apply {
                        this.topMargin = 10 * dp4
                        this.leftMargin = scale
                        this.rightMargin = scale
                    }
                }
            layoutParams = lp
            gravity = Gravity.CENTER
            setBgData(ColorStateList.valueOf(Color.parseColor("#30000000")))
            (background as QMUIRoundButtonDrawable).setIsRadiusAdjustBounds(true)
            setTextSize(10f)
            setTextColor(Color.WHITE)
            setText("跳过 5")
        }
    }

    /**
     * The button is added to splashAdContainer only when the SDK reports support for custom skip
     * views. Otherwise it stays detached, though ticks still update it.
     */
    override val skipInfo: ATSplashSkipInfo? by lazy {
        ATSplashSkipInfo(skipButton, object : ATSplashSkipAdListener {
            override fun isSupportCustomSkipView(isSupport: Boolean) {
                AppLogger.log("isSupportCustomSkipView, isSupport: $isSupport")
                if (isSupport) {
                    (findViewById<View>(com.ahzy.common.R.id.splashAdContainer) as ViewGroup).addView(skipButton)
                }
            }

            override fun onAdTick(duration: Long, remainder: Long) {
                AppLogger.log("onAdTick, duration: $duration, remainder: $remainder")
                // The remainder is truncated to whole seconds, so 4300 shows 4 and anything under
                // 1000 shows 0. The button hides once the remainder reaches zero or below.
                if (remainder > 0L) {
                    skipButton.setText("跳过 ${(remainder / 1000).toInt()}")
                } else {
                    skipButton.isVisible = false
                }
            }
        })
    }

    var hotLaunch = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so the flag is already set for any base-class code run from
        // onCreate.
        hotLaunch = intent.getBooleanExtra("hot_launch", false)
        super.onCreate(savedInstanceState)
    }

    override fun setupSplashAd() {
        // Without saved agreement, the ad path waits until the user accepts the privacy dialog,
        // and the agreement is stored before j runs.
        if (!UserPrefs.isAgreed(this)) {
            PrivacyDialog(this) {
                UserPrefs.setAgreed(this)
                (application as AhzyApplication).j {
                    if (AdConfigCache.isOptionEnabled("splash_ad")){
                        super.setupSplashAd()
                    }else{
                        finishSplash()
                    }
                }
            }.show()
        } else {
            // A hot launch skips j and the splash_ad option check, and goes straight to the base
            // ad setup.
            if (hotLaunch) {
                super.setupSplashAd()
            } else {
                (application as AhzyApplication).j {
                    if (AdConfigCache.isOptionEnabled("splash_ad")){
                        super.setupSplashAd()
                    }else{
                        finishSplash()
                    }
                }
            }
        }

    }

    companion object {
        /**
         * Starts the given splash subclass with hot_launch set to true, so that once consent
         * exists its setupSplashAd takes the hot-launch path.
         */
        fun launch(activity: Activity, splashActivityClass: Class<out SplashActivity2>) {
            Router.with(activity).putExtra("hot_launch", true).startActivity(splashActivityClass)
        }
    }

}
