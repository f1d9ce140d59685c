/*
 * Hosts a splash ad screen: onCreate inflates the layout and hands this activity, as both the
 * Activity and the PageStateProvider, to a SplashAdController that loads or shows the ad in
 * splashAdContainer. onPause and onResume keep pageState current, so the controller can tell
 * whether the page is visible when an ad finishes loading. Three events lead to finishSplash,
 * which subclasses supply: a dismissal, a load timeout, or a no-fill error that arrives without an
 * earlier timeout. onDestroy detaches the controller's listeners.
 */
package app.splash

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.ui.state.PageStateProvider
import com.ahzy.topon.R
import com.ahzy.topon.module.common.PageState
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashSkipInfo

/**
 * 开屏广告基础Activity，负责管理广告展示和页面生命周期
 * 子类需实现抽象方法提供广告配置和广告关闭后的跳转逻辑
 */
abstract class BaseSplashActivity : FragmentActivity(), PageStateProvider {

    private var splashController: SplashAdController? = null
    open val layoutId: Int = R.layout.activity_topon_splash
    override var pageState: PageState = PageState.FOREGROUND
    /**
     * The timeout callback sets this, so a no-fill error that arrives later does not call
     * finishSplash a second time.
     */
    private var adTimedOut: Boolean = false
    open val defaultConfig: String = ""
    abstract val placementId: String
    open val timeoutMillis: Int = 5000
    /**
     * Passed to showAd as showOnFinish. When true, the controller reloads once after a show or a
     * failed load.
     */
    open val isShowOnLoad: Boolean = false
    abstract val skipInfo: ATSplashSkipInfo?
    abstract fun finishSplash()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(layoutId)
        // setContentView must run first, because setupSplashAd looks up splashAdContainer in the
        // inflated layout.
        setupSplashAd()
    }

    override fun onDestroy() {
        // Clears the ad's listeners so no SDK event reaches this callback after the activity is
        // destroyed.
        splashController?.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        pageState = PageState.BACKGROUND
    }

    override fun onResume() {
        super.onResume()
        pageState = PageState.FOREGROUND
    }

    /**
     * 初始化并展示开屏广告
     */
    open fun setupSplashAd() {
        splashController = SplashAdController(
            this,
            this,
            defaultConfig,
            placementId,
            timeoutMillis = timeoutMillis,
            callback = object : SplashAdCallback {
                override fun onAdLoaded(isTimeout: Boolean) {
                    super.onAdLoaded(isTimeout)
                }

                override fun onNoAdError(adError: AdError?) {
                    super.onNoAdError(adError)
                    if (!adTimedOut) {
                        finishSplash()
                    }
                }

                override fun onAdShow(adInfo: ATAdInfo?) {
                    super.onAdShow(adInfo)
                }

                override fun onAdClick(adInfo: ATAdInfo?) {
                    super.onAdClick(adInfo)
                }

                override fun onAdDismiss(adInfo: ATAdInfo?, dismissType: ATSplashAdExtraInfo?) {
                    super.onAdDismiss(adInfo, dismissType)
                    finishSplash()
                }

                override fun onAdLoadTimeout() {
                    super.onAdLoadTimeout()
                    adTimedOut = true
                    finishSplash()
                }
            },
            skipInfo = skipInfo
        )
        // The controller was assigned just above, so the non-null assertion holds here.
        splashController!!.showAd(
            findViewById(
                R.id.splashAdContainer
            ), isShowOnLoad
        )
    }
}
