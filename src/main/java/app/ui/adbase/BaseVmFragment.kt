/*
 * Base paging fragment that puts a rewarded-video or interstitial ad in front of an action, tracks
 * foreground state and pads for the status bar. Each show*Ad call runs the action at once when
 * AdConfigCache disables its switch; otherwise it stores the action as a callback, shows loading
 * on the view model and loads the ad. The callback fires when the ad closes or fails to load, and
 * the loading state is cleared on load, show or failure. Both loaders are created lazily and
 * released in onDestroy.
 */
package app.ui.adbase

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.ahzy.topon.module.common.PageState
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener
import app.ad.config.AdConfigCache
import ads.interstitial.InterstitialListener
import ads.interstitial.InterstitialLoader
import app.paging2.BasePagingViewModel
import app.paging2.PagedFragment
import app.reward.RewardVideoListener
import app.reward.RewardVideoLoader
import app.ui.state.PageStateProvider
import statusbar.StatusBarHelper

abstract class BaseVmFragment<VB : ViewBinding, VM : BasePagingViewModel<T>, T : Any> :
    PagedFragment<VB, VM, T>(), PageStateProvider {

    /**
     * Set by showRewardVideoAd and run when the reward ad closes or fails to load, so a later call
     * replaces an earlier pending action.
     */
    var rewardCallback: (() -> Unit)? = null

    /**
     * Lazy: built on first use, which needs an attached activity.
     */
    private val rewardHelper by lazy {
        RewardVideoLoader(requireActivity(), this, object : RewardVideoListener() {

            override fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) {
                super.onRewardedVideoAdClosed(adInfo)
                rewardCallback?.invoke()
            }
        })
    }

    fun showRewardVideoAd(actionSwitcher: String, action: () -> Unit) {
        // Disabled switch: run the action immediately, with no ad and no loading state.
        if (!AdConfigCache.isOptionEnabled(actionSwitcher)) {
            action()
            return
        }
        rewardCallback = action
        viewModel.setStateLoading()
        rewardHelper.loadAd("YOUR_REWARD_PLACEMENT_ID", object : ATRewardVideoAutoLoadListener {
            // On load failure the action still runs, so the user is not blocked by a missing ad.
            override fun onRewardVideoAutoLoadFail(placementId: String?, error: AdError?) {
                viewModel.setStateNormal()
                rewardCallback?.invoke()
            }

            override fun onRewardVideoAutoLoaded(placementId: String?) {
                viewModel.setStateNormal()
            }
        })
    }

    var interstitialCallback: (() -> Unit)? = null

    private val interstitialHelper by lazy {
        InterstitialLoader(requireActivity(), this, object : InterstitialListener() {
            override fun onInterstitialAdShow(adInfo: ATAdInfo?) {
                super.onInterstitialAdShow(adInfo)
                viewModel.setStateNormal()
            }

            override fun onInterstitialAdClose(adInfo: ATAdInfo?) {
                super.onInterstitialAdClose(adInfo)
                interstitialCallback?.invoke()
            }
        })
    }

    fun showInterstitialAd(actionSwitcher: String, action: () -> Unit) {
        if (!AdConfigCache.isOptionEnabled(actionSwitcher)) {
            action()
            return
        }
        interstitialCallback = action
        viewModel.setStateLoading()
        interstitialHelper.loadAd("YOUR_INTERSTITIAL_PLACEMENT_ID", null,
            object : ATInterstitialAutoLoadListener {
                // Loading stays on here; onInterstitialAdShow clears it once the ad appears.
                override fun onInterstitialAutoLoaded(placementId: String?) {
                }

                override fun onInterstitialAutoLoadFail(
                    placementId: String?,
                    error: AdError?
                ) {
                    viewModel.setStateNormal()
                    interstitialCallback?.invoke()
                }
            })
    }

    /**
     * Releases both ad loaders before the base teardown.
     */
    override fun onDestroy() {
        interstitialHelper.release()
        rewardHelper.release()
        super.onDestroy()
    }


    /**
     * Starts as BACKGROUND and follows onPause and onResume, reported through PageStateProvider.
     */
    override var pageState: PageState = PageState.BACKGROUND

    override fun onPause() {
        super.onPause()
        pageState = PageState.BACKGROUND
    }

    override fun onResume() {
        super.onResume()
        pageState = PageState.FOREGROUND
    }


    /**
     * Subclasses return false to skip the status-bar top padding in onViewCreated.
     */
    open fun needsTopPadding(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarHelper.setLightMode(requireActivity())
        // 需要内边距时，给 Fragment 内容区添加状态栏高度偏移
        if (needsTopPadding()) {
            // Replaces all existing padding on the root view, setting left, right and bottom to
            // zero.
            this.view?.setPadding(0, StatusBarHelper.getStatusBarHeight(requireContext()), 0, 0)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Makes the status bar transparent once the activity is created.
        StatusBarHelper.setTransparent(activity)
    }
}
