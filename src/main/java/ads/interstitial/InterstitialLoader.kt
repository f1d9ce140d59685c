package ads.interstitial

import android.app.Activity
import app.topon.TopOnManager
import com.ahzy.topon.TopOnGlobalCallBack
import com.ahzy.topon.module.common.PageState
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialAutoAd
import com.anythink.interstitial.api.ATInterstitialAutoEventListener
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener
import app.ui.state.PageStateProvider
import logging.AppLogger

/**
 * Shows TopOn auto-loaded interstitials for one activity. An ad is shown right away when cached,
 * or else as soon as loading finishes while the page is still in the foreground.
 */
class InterstitialLoader(
    private val activity: Activity,
    private val pageStateProvider: PageStateProvider,
    private val listener: InterstitialListener? = null) {

    private val placementIds = mutableSetOf<String>()
    /** The placement whose ad is to be shown once it loads; null when no show is pending. */
    private var pendingShow: String? = null

    fun loadAd(placementId: String, width: Int? = null, autoLoadListener: ATInterstitialAutoLoadListener? = null) {
        width?.also { ATInterstitialAutoAd.setLocalExtra(placementId, mapOf("key_width" to it)) }
        // The SDK is initialised for the first placement, and again for each request while no ad
        // is ready, so every request's load listener hears its own result.
        if (placementIds.isEmpty() || !ATInterstitialAutoAd.isAdReady(placementId)) {
            placementIds.add(placementId)
            ATInterstitialAutoAd.init(activity, arrayOf(placementId), object : ATInterstitialAutoLoadListener {
                override fun onInterstitialAutoLoaded(loadedPlacementId: String?) {
                    AppLogger.d("onInterstitialAutoLoaded, loadedPlacementId: $loadedPlacementId")
                    // Only the requested placement's load shows its ad, and only while the page is
                    // visible. This keeps a late load from putting an ad over a backgrounded page.
                    if (loadedPlacementId != null && loadedPlacementId == pendingShow) {
                        if (pageStateProvider.pageState == PageState.FOREGROUND) {
                            ATInterstitialAutoAd.show(activity, loadedPlacementId, adEventListener)
                        }
                        // Cleared even when nothing is shown, so one request yields at most one show.
                        pendingShow = null
                    }
                    autoLoadListener?.onInterstitialAutoLoaded(loadedPlacementId)
                    // Global reporting always runs after the caller's listener. The ad info may be
                    // null if no ad is cached for loadedPlacementId.
                    TopOnManager.getCallback()?.a(TopOnGlobalCallBack.AdType.INTERSTITIAL,
                            ATInterstitialAutoAd.checkAdStatus(loadedPlacementId)?.getATTopAdInfo())
                }

                override fun onInterstitialAutoLoadFail(failedPlacementId: String?, error: AdError?) {
                    AppLogger.d("onInterstitialAutoLoadFail, failedPlacementId: $failedPlacementId, error: ${error?.fullErrorInfo}")
                    autoLoadListener?.onInterstitialAutoLoadFail(failedPlacementId, error)
                    TopOnManager.getCallback()?.g(TopOnGlobalCallBack.AdType.INTERSTITIAL, error)
                }
            })
        }
        if (!placementIds.contains(placementId)) {
            placementIds.add(placementId)
            ATInterstitialAutoAd.addPlacementId(placementId)
        }
        // Set before showing, so a load that completes later does not show the ad a second time.
        pendingShow = if (ATInterstitialAutoAd.isAdReady(placementId)) null else placementId
        if (pendingShow == null) {
            // The literal "cache" tells the caller the ad was already cached rather than freshly
            // loaded.
            autoLoadListener?.onInterstitialAutoLoaded("cache")
            ATInterstitialAutoAd.show(activity, placementId, adEventListener)
        }
    }

    /**
     * Unregisters every placement. After the set is cleared, the next loadAd initialises again.
     */
    fun release() {
        for (placementId in placementIds) {
            ATInterstitialAutoAd.removePlacementId(placementId)
        }
        placementIds.clear()
    }

    companion object

    private val adEventListener: ATInterstitialAutoEventListener =
            object : ATInterstitialAutoEventListener() {
                override fun onInterstitialAdClicked(info: ATAdInfo?) {
                    listener?.onInterstitialAdClicked(info)
                    TopOnManager.getCallback()?.c(TopOnGlobalCallBack.AdType.INTERSTITIAL, info)
                }

                override fun onInterstitialAdShow(info: ATAdInfo?) {
                    listener?.onInterstitialAdShow(info)
                    TopOnManager.getCallback()?.b(TopOnGlobalCallBack.AdType.INTERSTITIAL, info)
                }

                override fun onInterstitialAdClose(info: ATAdInfo?) {
                    listener?.onInterstitialAdClose(info)
                    TopOnManager.getCallback()?.h(TopOnGlobalCallBack.AdType.INTERSTITIAL, info)
                }

                override fun onInterstitialAdVideoStart(info: ATAdInfo?) {
                    listener?.onInterstitialAdVideoStart(info)
                    TopOnManager.getCallback()?.f(TopOnGlobalCallBack.AdType.INTERSTITIAL, info)
                }

                override fun onInterstitialAdVideoEnd(info: ATAdInfo?) {
                    listener?.onInterstitialAdVideoEnd(info)
                    TopOnManager.getCallback()?.d(TopOnGlobalCallBack.AdType.INTERSTITIAL, info, true)
                }

                override fun onInterstitialAdVideoError(e: AdError?) {
                    listener?.onInterstitialAdVideoError(e)
                    TopOnManager.getCallback()?.g(TopOnGlobalCallBack.AdType.INTERSTITIAL, e)
                }
            }
}
