/*
 * Hosts the main tab screen and gates user actions behind interstitial and rewarded ads, each
 * switched on or off by named options in AdConfigCache. showInterstitialAd and showRewardAd store
 * the action to run, set the view model to loading and ask a loader for an ad. The stored action
 * runs when the ad closes or fails to load, and runs at once if its option is off. The same
 * activity also installs hooks on CADViewerDwgActivity so that CAD viewer pages get their own
 * interstitial loaders. Those loaders report a fixed FOREGROUND page state.
 */
package com.bririvik.ztht.module.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.ad.config.AdConfigCache
import app.account.PlatformManager
import app.base.page.VmActivity
import ui.dialog.newBindingDialog
import app.cad.CadFileRepository
import com.ahzy.topon.module.common.PageState
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener
import com.bririvik.ztht.R
import com.bririvik.ztht.databinding.ActivityMainBinding
import com.bririvik.ztht.databinding.DialogAddBinding
import com.bririvik.ztht.module.home.local.list.LocalCadFileListFragment
import com.bririvik.ztht.module.home.qq.QqGuideFragment
import com.bririvik.ztht.module.home.wechat.WeChatGuideFragment
import com.eltalia.android.CADViewerDwgActivity
import hooker.attachHooker
import hooker.setInstallHooker
import ads.interstitial.InterstitialListener
import ads.interstitial.InterstitialLoader
import app.main.AppStarter
import app.main.MainTabsConfig
import device.Router
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.state.PageStateProvider
import app.reward.RewardVideoListener
import app.reward.RewardVideoLoader

class MainActivity : VmActivity<ActivityMainBinding, AppStarter>(), PageStateProvider {

    companion object {
        /**
         * The two flags make an existing MainActivity in the task come to the front with the
         * activities above it cleared, and it gets onNewIntent instead of being created again.
         */
        fun start(any: Any) {
            Router.wrap(any)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigate(MainActivity::class.java)
        }
    }

    /**
     * Backed by currentPageState, which onResume and onPause switch, so ad loaders read the current
     * visibility.
     */
    override val pageState: PageState
        get() = currentPageState

    // Store-only owner: VmActivity reads the view model before super.onCreate, when the saved-state
    // registry cannot be used yet.
    override val viewModel by viewModel<AppStarter>(owner = { ViewModelOwner.from(this) })

    /**
     * Null until setupTabs first runs, so the tabs are attached at most once per activity
     * instance.
     */
    private var tabManager: MainTabsConfig? = null

    /**
     * Created on first use, so no loader exists until an interstitial option is on and an action
     * asks for an ad.
     */
    private val interstitialHelper by lazy {
        InterstitialLoader(this, this, object : InterstitialListener() {
            override fun onInterstitialAdClose(adInfo: ATAdInfo?) {
                super.onInterstitialAdClose(adInfo)
                interstitialCallback?.invoke()
            }

            override fun onInterstitialAdShow(adInfo: ATAdInfo?) {
                super.onInterstitialAdShow(adInfo)
                viewModel.setStateNormal()
            }
        })
    }

    /**
     * Holds only the latest pending action, and the close listener and the load-failure path both
     * read it.
     */
    private var interstitialCallback: (() -> Unit)? = null

    /**
     * Starts as BACKGROUND and only becomes FOREGROUND after the first onResume.
     */
    private var currentPageState: PageState = PageState.BACKGROUND

    /**
     * Its close listener runs rewardCallback, so the action is tied to the ad closing and not to
     * any separate reward event.
     */
    private val rewardHelper by lazy {
        RewardVideoLoader(this, this, object : RewardVideoListener() {
            override fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) {
                super.onRewardedVideoAdClosed(adInfo)
                rewardCallback?.invoke()
            }
        })
    }

    private var rewardCallback: (() -> Unit)? = null

    /**
     * The counter and the loader live in this closure, so they are shared by every CAD page that
     * this hook serves.
     */
    private fun registerCadPageListener() {
        // It is not reset in onDestroy, so a count reached on one CAD page carries over to the
        // next one.
        var pageEditAdCallCount = 0
        var interstitialAd: InterstitialLoader? = null
        CADViewerDwgActivity.setPrimaryHook(object : CADViewerDwgActivity.PrimaryHook {
            override fun onHostCreated(activity: Activity) {
                if (AdConfigCache.isOptionEnabled("cad_page_inter_ad")) {
                    // The provider always reports FOREGROUND because it belongs to the passed
                    // activity, not to this one, whose state is tracked in currentPageState.
                    interstitialAd = InterstitialLoader(activity, object : PageStateProvider {
                        override val pageState: PageState
                            get() = PageState.FOREGROUND
                    }).apply {
                        loadAd("YOUR_INTERSTITIAL_PLACEMENT_ID")
                    }
                }
            }

            override fun onHostAction(activity: Activity) {
                pageEditAdCallCount++
                if (AdConfigCache.isOptionEnabled("cad_page_edit_inter_ad")) {
                    // With an option value of 3, calls 1 to 3 do nothing and call 4 loads an ad
                    // and resets the count, so every fourth action shows one. A null value counts
                    // as 0, so every action loads an ad.
                    if (pageEditAdCallCount > (AdConfigCache.getOptionNumValue("cad_page_edit_inter_ad") ?: 0)) {
                        // This does nothing unless the loader was created in onHostCreated(), which happens
                        // only when "cad_page_inter_ad" is enabled. So this option has no effect
                        // on its own.
                        interstitialAd?.loadAd("YOUR_INTERSTITIAL_PLACEMENT_ID")
                        pageEditAdCallCount = 0
                    }
                }
            }

            override fun onDestroy() {
                interstitialAd?.release()
                interstitialAd = null
            }
        })
    }

    /**
     * There is no counter here, so every share action loads an ad while the option is on and a
     * loader exists.
     */
    private fun registerCadShareListener() {
        var shareAd: InterstitialLoader? = null
        CADViewerDwgActivity.setSecondaryHook(object : CADViewerDwgActivity.SecondaryHook {
            override fun onHostCreated(activity: Activity) {
                if (AdConfigCache.isOptionEnabled("cad_page_inter_ad_share")) {
                    shareAd = InterstitialLoader(activity, object : PageStateProvider {
                        override val pageState: PageState
                            get() = PageState.FOREGROUND
                    })
                }
            }

            override fun onHostAction(activity: Activity) {
                if (AdConfigCache.isOptionEnabled("cad_page_inter_ad_share")) {
                    // The loader is created in onHostCreated() only while the option is on, so if the option
                    // turns on later, nothing happens until onHostCreated() runs again.
                    shareAd?.loadAd("YOUR_INTERSTITIAL_PLACEMENT_ID")
                }
            }

            override fun onDestroy() {
                shareAd?.release()
                shareAd = null
            }
        })
    }

    /**
     * The elvis covers the whole chain, so construction, attach and listener setup run only while
     * tabManager is null.
     */
    private fun setupTabs() {
        tabManager ?: MainTabsConfig(
            tabHost = binding.tabhost,
            fragmentManager = supportFragmentManager,
            context = this,
        ).apply {
            attach()
            // Tabs arrive as string indices, and any index other than "0" or "1" shows no ad. The
            // actions are empty, so these calls only show the ad.
            setOnTabSelectListener { index ->
                when (index) {
                    "0" -> showInterstitialAd("main_tab_import_click_inter_ad") {}
                    "1" -> showInterstitialAd("main_tab_setting_click_inter_ad") {}
                }
            }
        }.also {
            tabManager = it
        }
    }

    /**
     * The binding gets the view model and the activity, so the layout can bind to both. The launch
     * interstitial depends only on its own option.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.page = this

        if (AdConfigCache.isOptionEnabled("launch_inter_ad")) {
            PlatformManager.initInteractiveAdInterstitial(this, this, "YOUR_INTERSTITIAL_PLACEMENT_ID")
        }

        setupTabs()

        CadFileRepository.openCadHelp(this)
        registerCadPageListener()
        registerCadShareListener()

        setInstallHooker(this)
        attachHooker(this)
        // The add button opens the dialog and asks for the file-click interstitial at the same
        // time.
        binding.dialogAdd.setOnClickListener {
            newBindingDialog<DialogAddBinding> {
                setLayoutId(R.layout.dialog_add)

                // Both ratios are 1, so the dialog fills the screen.
                setWidthRatio(1f)
                setHeightRatio(1f)

                setBindingCallback { binding, dialog ->
                    binding.dialogClose.setOnClickListener {
                        dialog?.cancel()
                    }
                    binding.dialogLocality.setOnClickListener {
                        // All three import choices share one reward option. The chosen page opens
                        // and the dialog closes only after the ad closes or fails to load, or at
                        // once if the option is off.
                        showRewardAd("tab_import_reward_ad") {
                            LocalCadFileListFragment.start(this@newBindingDialog)
                            dialog?.cancel()
                        }
                    }
                    binding.dialogQq.setOnClickListener {
                        showRewardAd("tab_import_reward_ad") {
                            QqGuideFragment.start(this@newBindingDialog)
                            dialog?.cancel()
                        }
                    }
                    binding.dialogWechat.setOnClickListener {
                        showRewardAd("tab_import_reward_ad") {
                            WeChatGuideFragment.start(this@newBindingDialog)
                            dialog?.cancel()
                        }
                    }
                }
            }.showFromActivity(this)

            // The action is empty, so this call only shows the ad and blocks nothing.
            showInterstitialAd("main_tab_file_click_inter_ad") {

            }
        }
    }

    /**
     * The callback path ends in loading state, so onInterstitialAdShow or the failure branch must
     * reset the state to normal.
     */
    private fun showInterstitialAd(
        actionSwitcher: String,
        action: () -> Unit
    ) {
        if (!AdConfigCache.isOptionEnabled(actionSwitcher)) {
            action()
            return
        }
        // If a second call comes before the first ad ends, its action replaces the first one,
        // which then never runs.
        interstitialCallback = action
        viewModel.setStateLoading()
        interstitialHelper.loadAd(
            "YOUR_INTERSTITIAL_PLACEMENT_ID",
            null,
            object : ATInterstitialAutoLoadListener {
                override fun onInterstitialAutoLoaded(placementId: String?) {}

                // A failed load still runs the action, so the user is never stuck behind an ad
                // that did not load.
                override fun onInterstitialAutoLoadFail(placementId: String?, error: AdError?) {
                    viewModel.setStateNormal()
                    interstitialCallback?.invoke()
                }
            })
    }

    /**
     * The state goes back to normal as soon as an ad loads, while the action waits for the ad to
     * close.
     */
    fun showRewardAd(actionSwitcher: String, action: () -> Unit) {
        if (!AdConfigCache.isOptionEnabled(actionSwitcher)) {
            action()
            return
        }
        rewardCallback = action
        viewModel.setStateLoading()
        rewardHelper.loadAd(
            "YOUR_REWARD_PLACEMENT_ID",
            object : ATRewardVideoAutoLoadListener {
                // Here the loading state ends on load, while the interstitial path waits for the
                // ad to show.
                override fun onRewardVideoAutoLoaded(placementId: String?) {
                    viewModel.setStateNormal()
                }

                override fun onRewardVideoAutoLoadFail(placementId: String?, error: AdError?) {
                    viewModel.setStateNormal()
                    rewardCallback?.invoke()
                }

            }
        )
    }

    /**
     * Both loaders are released before super.onDestroy runs.
     */
    override fun onDestroy() {
        interstitialHelper.release()
        rewardHelper.release()
        super.onDestroy()
    }

    /**
     * Only logs the intent, its data, type and path. Nothing in the activity changes.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.d(logTag, "onNewIntent: $intent")
        Log.d(logTag, "onNewIntent: ${intent?.data}")
        Log.d(logTag, "onNewIntent: ${intent?.type}")
        Log.d(logTag, "onNewIntent: ${intent?.data?.path}")
    }

    override fun onPause() {
        super.onPause()
        currentPageState = PageState.BACKGROUND
    }

    override fun onResume() {
        super.onResume()
        currentPageState = PageState.FOREGROUND
    }
}
