/*
 * Runs a three-page WeChat guide with ads. Layout-bound methods change pageIndex in the view model
 * and add one to pageCount, and an observer on pageCount may show an extra interstitial. Another
 * interstitial shows when the view is set up.
 */
package com.bririvik.ztht.module.home.wechat

import app.ui.adbase.BaseAdFragment
import android.os.Bundle
import android.view.View
import com.bririvik.ztht.databinding.FragmentWeChatGuideBinding
import app.ad.config.AdConfigCache
import device.ApkInstaller
import device.Router
import org.koin.androidx.viewmodel.ext.android.viewModel

class WeChatGuideFragment : BaseAdFragment<FragmentWeChatGuideBinding, WeChatGuideViewModel>(),
	WeChatGuideViewModel.Page {

	override fun wrapsInTopBar(): Boolean = false

	override val viewModel: WeChatGuideViewModel by viewModel()

	/**
	 * This counts as a navigation even when index is already the current page.
	 */
	fun selectPage(index: Int) {
		viewModel.pageCount.value = viewModel.pageCount.value?.plus(1)
		viewModel.pageIndex.value = index
	}

	fun next() {
		viewModel.pageCount.value = viewModel.pageCount.value?.plus(1)
		// From page 2 this gives 3 rem 3, which wraps to page 0.
		viewModel.pageIndex.value = viewModel.pageIndex.value?.let { it + 1 }
			?.rem(3)

	}

	fun previous() {
		viewModel.pageCount.value = viewModel.pageCount.value?.plus(1)
		// stepping back from the first page wraps around to the last one
		if (viewModel.pageIndex.value?.let { it - 1 }
				?.rem(-3)!! < 0) {
			// From page 0, -1 rem -3 is -1, and adding 3 gives page 2.
			viewModel.pageIndex.value = viewModel.pageIndex.value?.let { it - 1 }
				?.rem(-3)!! + 3
		} else {
			viewModel.pageIndex.value = viewModel.pageIndex.value?.let { it - 1 }
				?.rem(-3)
		}
	}

	/**
	 * WeChat is launched from the reward-ad callback, not directly on click.
	 */
	fun onOpenWeChatRewardClick(view: View) {
		showRewardVideoAd("wechat_guide_open_wechat_reward_ad") {
			ApkInstaller.launchApp("com.tencent.mm", requireContext())
		}

	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		viewModel.setViewModelAction(this)

		binding.page = this
		binding.viewModel = viewModel
		binding.lifecycleOwner = this

		showInterstitialAd("wechat_guide_inter_ad") {

		}

		// pageCount starts at 1 and each navigation adds one, so with an option of 3 the ad shows
		// at counts 4, 7 and 10.
		viewModel.pageCount.observe(viewLifecycleOwner) { count ->
			val adConfig = AdConfigCache.getOptionNumValue("wechat_guide_inter_ad_3") ?: return@observe
			// Every configured number of counts after the first shows the interstitial.
			// A config of 0 throws.
			if (count % adConfig == 1 && count != 1) {
				showInterstitialAd("wechat_guide_inter_ad_3") {

				}
			}
		}
	}

	companion object {
		fun start(any: Any) {
			Router.with(any).to(WeChatGuideFragment::class.java)
		}
	}
}
