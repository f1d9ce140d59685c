/*
 * Runs the mine page: each settings click can be put behind an interstitial ad, and a native ad
 * can be shown, each gated by an AdConfigCache option. showInterstitialThen runs the click action
 * at once when its option is off. Otherwise it parks the action in closeAction, sets the view
 * model to loading and requests the interstitial. The parked action runs at most once, when the ad
 * closes or auto-load fails. pageState follows onResume and onPause.
 */
package com.bririvik.ztht.module.mine

import ads.interstitial.InterstitialListener
import ads.interstitial.InterstitialLoader
import android.os.Bundle
import android.view.View
import app.ad.config.AdConfigCache
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.mine.BaseMineFragment
import app.viewmodel.AppViewModelFactory
import app.ui.state.PageStateProvider
import nativead.NativeAdHelper
import com.ahzy.topon.module.common.PageState
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener
import com.bririvik.ztht.R
import com.bririvik.ztht.databinding.FragmentMineBinding
import statusbar.StatusBarHelper
import device.Router

class MineFragment : BaseMineFragment<FragmentMineBinding, AppViewModelFactory>(),
    PageStateProvider {

    companion object {
        /**
         * Passes whatever caller it is given to Router together with this fragment's class; Router
         * decides what kind of caller it accepts.
         */
        fun start(any: Any) {
            Router.from(any).launch(MineFragment::class.java)
        }
    }

    override val viewModel: AppViewModelFactory by viewModel()
    
    /** 原生广告 */
    private val nativeAdHelper by lazy { NativeAdHelper(requireActivity()) }

    /**
     * 缓存广告操作
     * - [showInterstitialThen] 注入
     * - 广告关闭或加载失败时消费
     */
    private var closeAction: (() -> Unit)? = null

    /**
     * Built on first use, which only happens in showInterstitialThen with the option enabled, so
     * the fragment must be attached then or requireActivity throws.
     */
    private val interstitialHelper by lazy {
        InterstitialLoader(requireActivity(), this, object : InterstitialListener() {
            override fun onInterstitialAdClose(entity: ATAdInfo?) {
                super.onInterstitialAdClose(entity)
                // Runs the action stored by showInterstitialThen once and clears it; if none is
                // stored, nothing happens.
                closeAction.also { closeAction = null }?.invoke()
            }

            override fun onInterstitialAdShow(entity: ATAdInfo?) {
                super.onInterstitialAdShow(entity)
                // The ad is on screen, so the loading state set in showInterstitialThen is
                // cleared; the parked action still waits for the close callback.
                viewModel.setStateNormal()
            }

        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The lifecycle owner lets bound LiveData refresh the layout, and page exposes this
        // fragment's click handlers to the layout.
        binding.lifecycleOwner = this
        binding.page = this
        binding.viewModel = viewModel
        
        loadNativeAd()
        
        // Apply status bar padding and set up status bar appearance
        view?.setPadding(0, StatusBarHelper.getStatusBarHeight(requireContext()), 0, 0)

        StatusBarHelper.setTransparent(activity)

        StatusBarHelper.setLightMode(activity)

        // Uses an empty action, so opening the page only triggers the ad and the loading state
        // while it loads.
        showInterstitialThen("mine_module_click_inter_ad") { }

        // 仅拼接日志文本，不输出
        logTag()
        "onActivityCreated: ${requireContext().resources?.getString(R.string.app_name)}"
        logTag()
        "onActivityCreated: ${requireContext().resources?.getString(R.string.strings)}"
    }

    fun onBackClick(view: View) {
        handleBackPress()
    }

    override fun onUserAgreementClick(view: View) {
        showInterstitialThen("mine_module_click_inter_ad") { super.onUserAgreementClick(view) }
    }

    override fun onCheckUpdateClick(view: View) {
        showInterstitialThen("mine_module_click_inter_ad") { super.onCheckUpdateClick(view) }
    }

    override fun onCopyEmailClick(view: View) {
        showInterstitialThen("mine_module_click_inter_ad") { super.onCopyEmailClick(view) }
    }

    override fun onFeedbackClick(view: View) {
        showInterstitialThen("mine_module_click_inter_ad") { super.onFeedbackClick(view) }
    }

    override fun onPrivacyPolicyClick(view: View) {
        showInterstitialThen("mine_module_click_inter_ad") { super.onPrivacyPolicyClick(view) }
    }

    /**
     * 通用方法：先判断是否需要展示广告，再执行指定操作
     * 
     * @param optionKey AdConfigCache 中的广告配置项 （例如: mine_module_click_inter_ad）
     * @param action 需要执行的操作
     */
    private fun showInterstitialThen(optionKey: String, action: () -> Unit)  {
        // With the option off, the action runs synchronously and closeAction is left unchanged.
        if (!AdConfigCache.isOptionEnabled(optionKey)) {
            action()
            return
        }
        // Overwrites any action still parked. For example, if two clicks arrive before the first
        // ad closes, only the second click's action runs.
        closeAction = action
        // The loading state is cleared only by onInterstitialAdShow or onInterstitialAdFail.
        viewModel.setStateLoading()

        interstitialHelper.loadAd(
            "YOUR_TOPON_INTERSTITIAL_PLACEMENT_ID",
            null,
            object : ATInterstitialAutoLoadListener{
                override fun onInterstitialAutoLoaded(placementId: String?) {

                }

                override fun onInterstitialAutoLoadFail(placementId: String?, error: AdError?) {
                    viewModel.setStateNormal()
                    // It is cleared before invoking, so a later close callback finds null and
                    // nothing runs twice.
                    closeAction.also { closeAction = null }?.invoke()
                }

            }
        )
    }

    /**
     * Stays BACKGROUND until the first onResume.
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

    private fun loadNativeAd() {
        // Returning early here means nativeAdHelper is never created when the option is off.
        if (!AdConfigCache.isOptionEnabled("mine_native_ad")) {
            return
        }
        nativeAdHelper.showNativeAd(
            "YOUR_TOPON_NATIVE_PLACEMENT_ID",
            binding.nativeAdView,
        )
    }
}
