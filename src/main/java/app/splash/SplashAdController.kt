/*
 * Wraps one ATSplashAd, built in init for a placement and scenario. The private listener routes
 * its SDK events to the optional SplashAdCallback and, for most of them, to TopOnManager's global
 * callback. showAd stores the container and size, then either shows a ready ad at once or starts a
 * load. onAdLoaded then shows into the stored container, but only when the page is in the
 * foreground and isLoading is set. showOnLoad arms a single reload after a show, a loaded event or
 * a failed load. loadAdIfPending clears that flag and isLoading, so the reload only preloads.
 * release detaches the listeners when the host is done.
 */
package app.splash

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.ViewGroup
import android.view.WindowManager
import logging.AppLogger
import app.ui.state.PageStateProvider
import app.topon.TopOnManager
import com.ahzy.topon.TopOnGlobalCallBack
import com.ahzy.topon.module.common.PageState
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.anythink.splashad.api.ATSplashSkipInfo

/**
 * 开屏广告控制器，管理广告加载、显示及生命周期事件分发
 * 动态创建ATSplashAd实例，通过PageStateProvider判断页面状态
 */
class SplashAdController(
    private val mActivity: Activity,
    private val mPageStateProvider: PageStateProvider,
    defaultConfig: String,
    placementId: String,
    scenario: String? = null,
    timeoutMillis: Int = 5000,
    callback: SplashAdCallback? = null,
    private val skipInfo: ATSplashSkipInfo? = null
) {
    private val splashAd: ATSplashAd
    /**
     * onAdLoaded shows the ad only while this is true. loadAdIfPending clears it, so an ad from a
     * reload is kept ready rather than shown.
     */
    private var isLoading = false
    /**
     * Kept from showAd so onAdLoaded can show into the same container later.
     */
    private var adContainer: ViewGroup? = null
    /**
     * One-shot flag copied from showAd's showOnFinish and consumed by loadAdIfPending.
     */
    private var showOnLoad = false

    private val listener = object : ATSplashAdListener {
        /**
         * 广告被点击回调
         * @param adInfo 广告信息
         */
        override fun onAdClick(adInfo: ATAdInfo?) {
            AppLogger.debug("onAdClick, adInfo: $adInfo")
            callback?.onAdClick(adInfo)
            TopOnManager.getCallback()?.c(TopOnGlobalCallBack.AdType.SPLASH, adInfo)
        }

        /**
         * 广告关闭回调
         * @param adInfo 广告信息
         * @param dismissType 关闭附加信息
         */
        override fun onAdDismiss(adInfo: ATAdInfo?, dismissType: ATSplashAdExtraInfo?) {
            AppLogger.debug("onAdDismiss, adInfo: $adInfo, dismissType: $dismissType")
            callback?.onAdDismiss(adInfo, dismissType)
            TopOnManager.getCallback()?.h(TopOnGlobalCallBack.AdType.SPLASH, adInfo)
        }

        /**
         * 广告加载超时回调
         */
        override fun onAdLoadTimeout() {
            AppLogger.debug("onAdLoadTimeout")
            callback?.onAdLoadTimeout()
        }

        /**
         * 广告加载完成回调
         * @param isTimeout 是否超时加载
         */
        override fun onAdLoaded(isTimeout: Boolean) {
            AppLogger.debug("onAdLoaded, isTimeout: $isTimeout")
            // A load reported as timed out is dropped: nothing is shown, the callback is not told,
            // and no reload is triggered.
            if (isTimeout) return

            // If the user leaves during loading, pageState is BACKGROUND, so nothing is shown and
            // the callback gets onAdDismiss(null, null). In BaseSplashActivity that calls
            // finishSplash.
            if (mPageStateProvider.pageState == PageState.FOREGROUND) {
                // 页面在前台，立即显示广告
                if (splashAd.isAdReady && isLoading) {
                    skipInfo?.let { splashAd.show(mActivity, adContainer, it) }
                        ?: splashAd.show(mActivity, adContainer)
                }
                // Reported as not timed out even when no show happened because isLoading was
                // false.
                callback?.onAdLoaded(false)
            } else {
                // 页面在后台，直接通知回调广告已关闭
                callback?.onAdDismiss(null, null)
            }
            // 回调完成后，按需再预加载一次广告
            loadAdIfPending()
        }

        /**
         * 广告展示回调
         * @param adInfo 广告信息
         */
        override fun onAdShow(adInfo: ATAdInfo?) {
            AppLogger.debug("onAdShow, adInfo: $adInfo")
            callback?.onAdShow(adInfo)
            TopOnManager.getCallback()?.b(TopOnGlobalCallBack.AdType.SPLASH, adInfo)
        }

        /**
         * 广告加载失败回调
         * @param adError 错误信息
         */
        override fun onNoAdError(adError: AdError?) {
            AppLogger.debug("onNoAdError, adError: ${adError?.fullErrorInfo}")
            // 失败回调并按需继续加载广告
            loadAdIfPending()
            callback?.onNoAdError(adError)
            TopOnManager.getCallback()?.g(TopOnGlobalCallBack.AdType.SPLASH, adError)
        }
    }

    init {
        splashAd =
            ATSplashAd(mActivity, placementId, listener, timeoutMillis, defaultConfig).apply {
                // Only filled ad sources are reported onward; the other source events have empty
                // bodies.
                setAdSourceStatusListener(AdSourceStatusListener())
            }
        // Registers the scenario for this placement; scenario may be null when none was given.
        ATSplashAd.entryAdScenario(placementId, scenario)
        // Starts true, so the first loaded event may show the ad. showAd sets it again after
        // calling loadAd.
        isLoading = true
    }

    /**
     * 广告来源状态监听器，用于上报广告源填充状态
     */
    private class AdSourceStatusListener : ATAdSourceStatusListener {

        override fun onAdSourceAttempt(adInfo: ATAdInfo?) {}
        override fun onAdSourceBiddingFilled(adInfo: ATAdInfo?) {}
        override fun onAdSourceLoadFail(adInfo: ATAdInfo?, adError: AdError?) {}
        override fun onAdSourceLoadFilled(adInfo: ATAdInfo?) {
            TopOnManager.getCallback()?.a(TopOnGlobalCallBack.AdType.SPLASH, adInfo)
        }

        override fun onAdSourceBiddingAttempt(adInfo: ATAdInfo?) {}
        override fun onAdSourceBiddingFail(adInfo: ATAdInfo?, adError: AdError?) {}
    }

    /**
     * 显示广告
     * @param container 广告容器
     * @param showOnFinish 展示后是否再预加载一次广告
     * @param serverWidth 广告宽度，默认屏幕宽度
     * @param serverHeight 广告高度，默认屏幕真实高度
     */
    fun showAd(
        container: ViewGroup,
        showOnFinish: Boolean = false,
        serverWidth: Int? = null,
        serverHeight: Int? = null
    ) {
        adContainer = container
        // Width defaults to displayMetrics.widthPixels. Height uses getRealSize, which includes
        // the system bars: on a 1080x2400 panel whose usable area is 2280 tall, the height is
        // 2400.
        val width = serverWidth ?: mActivity.resources.displayMetrics.widthPixels
        val height = serverHeight ?: let {
            val windowManager = mActivity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val displayMetrics = Point()
            windowManager.defaultDisplay.getRealSize(displayMetrics)
            displayMetrics.y
        }
        // Set before showing or loading, so every request carries the size under key_width and
        // key_height.
        splashAd.setLocalExtra(
            mapOf(
                "key_width" to width,
                "key_height" to height
            )
        )
        showOnLoad = showOnFinish
        // An ad that is already ready, for example from an earlier reload, is shown now and any
        // armed reload runs. Otherwise loadAd starts, and display waits for onAdLoaded.
        if (splashAd.isAdReady) {
            // Uses the show overload that takes skipInfo when it is set, and the two-argument
            // overload otherwise.
            skipInfo?.let { splashAd.show(mActivity, container, it) }
                ?: splashAd.show(mActivity, container)
            loadAdIfPending()
        } else {
            splashAd.loadAd()
            isLoading = true
        }
    }

    /**
     * 释放广告资源
     */
    fun release() {
        // After this, SDK events reach neither the callback nor the global callback.
        splashAd.setAdListener(null)
        splashAd.setAdDownloadListener(null)
        splashAd.setAdSourceStatusListener(null)
    }

    /**
     * 若需要预加载，则重新加载一次广告，加载完成后不自动展示
     */
    private fun loadAdIfPending() {
        // For example, showAd(container, true) shows a ready ad, then this clears showOnLoad and
        // isLoading and calls loadAd. When that load finishes, onAdLoaded skips the show because
        // isLoading is false, and its own call here does nothing because showOnLoad is already
        // false.
        if (showOnLoad) {
            showOnLoad = false
            isLoading = false
            splashAd.loadAd()
        }
    }
}
