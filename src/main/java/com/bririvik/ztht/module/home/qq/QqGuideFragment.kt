package com.bririvik.ztht.module.home.qq

import app.ui.adbase.BaseAdFragment
import android.os.Bundle
import android.view.View
import com.bririvik.ztht.databinding.FragmentQqGuideBinding
import app.ad.config.AdConfigCache
import device.ApkInstaller
import device.Router
import org.koin.androidx.viewmodel.ext.android.viewModel

class QqGuideFragment : BaseAdFragment<FragmentQqGuideBinding, QqGuideViewModel>(), QqGuideViewModel.Page {

	override fun wrapsInTopBar(): Boolean = false

	override val viewModel: QqGuideViewModel by viewModel()

	fun selectPage(index: Int) {
		// Every navigation bumps the counter that drives the recurring interstitial below, even
		// when the same page is reselected.
		viewModel.pageCount.value = viewModel.pageCount.value?.plus(1)
		viewModel.pageIndex.value = index
	}

	fun next() {
		viewModel.pageCount.value = viewModel.pageCount.value?.plus(1)
		// Advances through three pages and wraps to 0 after the last: from index 2, (2 + 1) rem 3
		// = 0. Nothing changes while the index is null.
		viewModel.pageIndex.value = viewModel.pageIndex.value?.let { it + 1 }
			?.rem(3)

	}

	fun previous() {
		viewModel.pageCount.value = viewModel.pageCount.value?.plus(1)
		// stepping back from the first page wraps around to the last one
		if (viewModel.pageIndex.value?.let { it - 1 }
				?.rem(-3)!! < 0) {
			// Kotlin rem keeps the sign of the dividend, so from index 0 the result is (0 - 1) rem
			// -3 = -1, and adding 3 gives the last page, 2.
			viewModel.pageIndex.value = viewModel.pageIndex.value?.let { it - 1 }
				?.rem(-3)!! + 3
		} else {
			viewModel.pageIndex.value = viewModel.pageIndex.value?.let { it - 1 }
				?.rem(-3)
		}
	}

	fun onOpenQqRewardClick(view: View) {
		showRewardVideoAd("qq_guide_open_qq_reward_ad") {
			ApkInstaller.launchApp("com.tencent.mobileqq", requireContext())
		}

	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		viewModel.setViewModelAction(this)

		binding.page = this
		binding.viewModel = viewModel
		binding.lifecycleOwner = this

		showInterstitialAd("qq_guide_inter_ad") {

		}

		// Observed for this view only, so a recreated view does not add a second observer.
		viewModel.pageCount.observe(viewLifecycleOwner) { count ->
			// Without the loaded ad options there is no count, and so no extra interstitial.
			val adConfig = AdConfigCache.getOptionNumValue("qq_guide_inter_ad_3") ?: return@observe
			// Shows the extra interstitial once every configured number of navigations, skipping
			// the initial count: with a config of 3, counts 4, 7 and 10 trigger it but 1 does not.
			// A config of 0 throws.
			if (count % adConfig == 1 && count != 1) {
				showInterstitialAd("qq_guide_inter_ad_3") {

				}
			}
		}
	}

	companion object {
		fun start(any: Any) {
			Router.with(any).to(QqGuideFragment::class.java)
		}
	}
}
