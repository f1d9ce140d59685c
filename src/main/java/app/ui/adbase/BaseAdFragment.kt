/*
 * Base fragment that puts reward-video or interstitial ads in front of user actions and tracks
 * whether the page is in the foreground. A show call checks a switch in AdConfigCache. If the
 * switch is on, it stores the action, sets the view model to loading and asks a lazily built
 * loader for the ad. The stored action runs when loading fails, or when a nested callback class
 * sees the ad closed. Loaders are released in onDestroy. Status bar styling and top padding are
 * applied as the activity and view are created.
 */
package app.ui.adbase

import ads.interstitial.InterstitialListener
import ads.interstitial.InterstitialLoader
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import app.ad.config.AdConfigCache
import app.base.page.BaseVmFragment
import app.base.page.BaseViewModel2
import app.ui.state.PageStateProvider
import app.reward.RewardVideoListener
import app.reward.RewardVideoLoader
import statusbar.StatusBarHelper
import com.ahzy.topon.module.common.PageState
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener

abstract class BaseAdFragment<VB : ViewBinding, VM : BaseViewModel2> : BaseVmFragment<VB, VM>(), PageStateProvider {

    /**
     * Pending actions are read by the nested callbacks; each new request replaces the previous
     * one.
     */
    private var rewardVideoAction: (() -> Unit)? = null
    private var interstitialAction: (() -> Unit)? = null

    /**
     * Lazy, so requireActivity is reached only on first use; releasing the loaders in onDestroy
     * still builds them if no ad was ever requested.
     */
    private val interstitialHelper by lazy {
        InterstitialLoader(
            requireActivity(),
            this,
            InterstitialCallback(this)
        )
    }

    private val rewardVideoHelper by lazy {
        RewardVideoLoader(
            requireActivity(),
            this,
            RewardVideoCallback(this)
        )
    }

    /**
     * Starts as BACKGROUND, becomes FOREGROUND in onResume and returns to BACKGROUND in onPause.
     */
    override var pageState: PageState = PageState.BACKGROUND

    /**
     * The clicked view is ignored; every click is treated as a back press.
     */
    fun onViewClicked(view: View) {
        handleBackPress()
    }

    /**
     * With the switch off, the action runs at once and no loading state appears. Otherwise a
     * failed load still runs the action, so a missing ad does not block the user. A successful
     * load only clears the loading state, and the action waits for RewardVideoCallback to see the
     * ad closed.
     */
    fun showRewardVideoAd(actionSwitcher: String, action: () -> Unit) {
        if (!AdConfigCache.isOptionEnabled(actionSwitcher)) {
            action.invoke()
            return
        }
        rewardVideoAction = action
        viewModel.setStateLoading()
        rewardVideoHelper.loadAd("YOUR_REWARD_VIDEO_PLACEMENT_ID", object : ATRewardVideoAutoLoadListener {
            override fun onRewardVideoAutoLoadFail(placementId: String?, error: AdError?) {
                viewModel.setStateNormal()
                rewardVideoAction?.invoke()
            }

            override fun onRewardVideoAutoLoaded(placementId: String?) {
                viewModel.setStateNormal()
            }
        })
    }

    /**
     * Unlike the reward path, a successful load leaves the loading state on; InterstitialCallback
     * clears it once the ad shows, and runs the action when the ad closes.
     */
    fun showInterstitialAd(actionSwitcher: String, action: () -> Unit) {
        if (!AdConfigCache.isOptionEnabled(actionSwitcher)) {
            action.invoke()
            return
        }
        interstitialAction = action
        viewModel.setStateLoading()
        interstitialHelper.loadAd("YOUR_INTERSTITIAL_PLACEMENT_ID", null, object : ATInterstitialAutoLoadListener {
            override fun onInterstitialAutoLoadFail(placementId: String?, error: AdError?) {
                viewModel.setStateNormal()
                interstitialAction?.invoke()
            }

            override fun onInterstitialAutoLoaded(placementId: String?) {

            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        StatusBarHelper.setTransparent(activity)
    }

    /**
     * Loaders are released before the superclass tears the fragment down.
     */
    override fun onDestroy() {
        interstitialHelper.release()
        rewardVideoHelper.release()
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
     * When padding applies, the top padding equals the status bar height and the other three sides
     * are set to zero, replacing any padding from the layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Apply status bar style
        StatusBarHelper.setLightMode(requireActivity())
        // Add status bar padding if needed
        if (needsTopPadding()) {
            getView()?.setPadding(
                0,
                StatusBarHelper.getStatusBarHeight(requireContext()),
                0,
                0
            )
        }
    }

    /**
     * Override this to control whether status bar padding is automatically applied.
     * Default is true.
     */
    open fun needsTopPadding(): Boolean = true

    /**
     * Holds the fragment so the close event can run its stored interstitial action and the show
     * event can end the loading state.
     */
    class InterstitialCallback(private val fragment: BaseAdFragment<*, *>) : InterstitialListener() {
        override fun onInterstitialAdClose(adInfo: ATAdInfo?) {
            super.onInterstitialAdClose(adInfo)
            fragment.interstitialAction?.invoke()
        }

        override fun onInterstitialAdShow(adInfo: ATAdInfo?) {
            super.onInterstitialAdShow(adInfo)
            fragment.viewModel.setStateNormal()
        }
    }

    /**
     * Only the close event is handled, so the stored action runs whenever the video closes,
     * whether or not a reward was earned.
     */
    class RewardVideoCallback(private val fragment: BaseAdFragment<*, *>) : RewardVideoListener() {
        override fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) {
            super.onRewardedVideoAdClosed(adInfo)
            fragment.rewardVideoAction?.invoke()
        }
    }
}
