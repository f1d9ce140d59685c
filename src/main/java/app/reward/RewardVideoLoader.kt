/*
 * Loads and shows rewarded-video ads through the AnyThink auto-load API for one activity. If an ad
 * is ready it is shown at once; otherwise the placement is marked pending, and the auto-load
 * callback shows it when it loads. Playback events go through one shared autoListener, which
 * forwards each event to the optional caller listener and then to the global callback.
 * placementIds tracks what is registered so that release can remove it. showWhenReady holds a
 * single pending placement, so a newer request replaces an older one.
 */
package app.reward

import android.app.Activity
import logging.AppLogger
import app.ui.state.PageStateProvider
import app.topon.TopOnManager
import com.ahzy.topon.TopOnGlobalCallBack
import com.ahzy.topon.TopOnGlobalCallBack.AdType
import com.ahzy.topon.module.common.PageState
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener

/**
 * desc   : 激励视频加载器
 */
class RewardVideoLoader(
    private val mActivity: Activity,
    private val mPageStateProvider: PageStateProvider,
    private val listener: RewardVideoListener?,
) {

    /**
     * Insertion-ordered placements registered through init or addPlacementId; release unregisters
     * each one and empties the set.
     */
    private val placementIds = linkedSetOf<String>()
    /**
     * The requested placement when it had no ready ad, so its auto-load callback shows it.
     */
    private var showWhenReady: String? = null

    /**
     * Passed to every show call; each override notifies the caller's listener first, then the
     * global callback if one is set, with play end and play failure both reaching d, with true and
     * false respectively.
     */
    private val autoListener = object : ATRewardVideoAutoEventListener() {
        override fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo?) {
            listener?.onRewardedVideoAdPlayStart(adInfo)
            cb?.f(AdType.REWARD, adInfo)
        }

        override fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo?) {
            listener?.onRewardedVideoAdPlayEnd(adInfo)
            cb?.d(AdType.REWARD, adInfo, true)
        }

        override fun onRewardedVideoAdPlayFailed(error: AdError?, adInfo: ATAdInfo?) {
            listener?.onRewardedVideoAdPlayFailed(error, adInfo)
            cb?.d(AdType.REWARD, adInfo, false)
        }

        override fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) {
            listener?.onRewardedVideoAdClosed(adInfo)
            cb?.h(AdType.REWARD, adInfo)
        }

        override fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo?) {
            listener?.onRewardedVideoAdPlayClicked(adInfo)
            cb?.c(AdType.REWARD, adInfo)
        }

        override fun onReward(adInfo: ATAdInfo?) {
            listener?.onReward(adInfo)
            cb?.e(adInfo)
        }
    }

    fun loadAd(placementId: String, loadListener: ATRewardVideoAutoLoadListener?) {
        // Init runs while the set is empty (so after release a later call initialises again) and
        // while no ad is ready, so each request's load listener hears its own result.
        if (placementIds.isEmpty() || !ATRewardVideoAutoAd.isAdReady(placementId)) {
            placementIds.add(placementId)
            ATRewardVideoAutoAd.init(mActivity, arrayOf(placementId), object : ATRewardVideoAutoLoadListener {
                override fun onRewardVideoAutoLoaded(loadedPlacementId: String?) {
                    AppLogger.d("onRewardVideoAutoLoaded, loadedPlacementId: $loadedPlacementId")

                    // Only the requested placement's load shows its ad, and only if the page is still
                    // in the foreground; otherwise the pending show is dropped and the flag cleared.
                    if (loadedPlacementId != null && loadedPlacementId == showWhenReady) {
                        if (mPageStateProvider.pageState == PageState.FOREGROUND) {
                            ATRewardVideoAutoAd.show(mActivity, loadedPlacementId, autoListener)
                        }
                        showWhenReady = null
                    }

                    // This runs for every auto-loaded placement, not only the pending one; the
                    // callback receives the loaded placement's status ad info, or null when
                    // checkAdStatus returns null.
                    loadListener?.onRewardVideoAutoLoaded(loadedPlacementId)
                    cb?.let { callback ->
                        val status = ATRewardVideoAutoAd.checkAdStatus(loadedPlacementId)
                        callback.a(AdType.REWARD, status?.atTopAdInfo)
                    }
                }

                // Failures are logged and forwarded only, and showWhenReady stays set, so a later
                // successful load of that placement can still show it.
                override fun onRewardVideoAutoLoadFail(failedPlacementId: String?, error: AdError?) {
                    AppLogger.d("onRewardVideoAutoLoadFail, failedPlacementId: $failedPlacementId, error: ${error?.fullErrorInfo}")
                    loadListener?.onRewardVideoAutoLoadFail(failedPlacementId, error)
                    cb?.g(AdType.REWARD, error)
                }
            })
        }

        // This registers a placement with an existing pool when init was skipped; after init the
        // set already holds it, so this block is passed over.
        if (!placementIds.contains(placementId)) {
            placementIds.add(placementId)
            ATRewardVideoAutoAd.addPlacementId(placementId)
        }

        // For example, a ready placement clears the field and is shown now; an unready one becomes
        // pending and replaces any earlier pending id.
        showWhenReady = if (ATRewardVideoAutoAd.isAdReady(placementId)) null else placementId

        if (showWhenReady == null) {
            // The load listener hears a load labelled "cache" instead of the placement id before
            // show is called.
            loadListener?.onRewardVideoAutoLoaded("cache")
            ATRewardVideoAutoAd.show(mActivity, placementId, autoListener)
        }
    }

    /**
     * Leaves showWhenReady as it is; the emptied set makes the next loadAd call init again.
     */
    fun release() {
        placementIds.forEach {
            ATRewardVideoAutoAd.removePlacementId(it)
        }
        placementIds.clear()
    }

    companion object {
        /**
         * Read from TopOnManager on each access, so a callback set or cleared later applies to the
         * next event.
         */
        private val cb: TopOnGlobalCallBack?
            get() = TopOnManager.getCallback()
    }
}
