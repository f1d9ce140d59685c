package com.bririvik.ztht.module.home.qq

import app.ad.config.AdConfigCache
import com.ahzy.base.arch.PageStateType
import com.ahzy.common.data.bean.AdOptionInfo
import com.bririvik.ztht.ServerData
import com.bririvik.ztht.module.home.GuideScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The QQ guide's pages, tabs, page-count interstitial and "open QQ". */
@RunWith(RobolectricTestRunner::class)
class QqGuideFragmentTest {

    @Test
    fun pagesWrapTabsSelectAndOpenQq() {
        val guide = GuideScreen({ QqGuideFragment.start(it) }, "打开QQ")
        assertEquals(Pair(listOf(0), listOf(0)), guide.shown())

        // Switch the page-count interstitial on (its count comes from the loaded options) and watch the loading state.
        val loaded = AdConfigCache.adOptionInfo!!
        AdConfigCache.setAdOptionInfo(AdOptionInfo(loaded.appStatus, loaded.adOpList!!.map {
            if (it.operation != "qq_guide_inter_ad_3") it else AdOptionInfo.AdOp(it.operation, "1", "1", "1", it.numValue)
        }, loaded.adExtraVos))
        val every = AdConfigCache.getOptionNumValue("qq_guide_inter_ad_3")!!
        val states = mutableListOf<PageStateType>()
        (guide.fragment as QqGuideFragment).viewModel.pageStateLiveData.observeForever { states += it.pageStateType }
        states.clear()

        // Each navigation counts from 1; the interstitial loads when the count reaches every + 1, then the no-fill clears it.
        val steps = listOf(guide.next to 1, guide.tabs[2] to 2, guide.next to 0, guide.previous to 2, guide.tabs[1] to 1)
        steps.forEachIndexed { i, (view, page) ->
            guide.tap(view)
            assertEquals(Pair(listOf(page), listOf(page)), guide.shown())
            assertEquals("navigation ${i + 1}", if (i + 1 >= every) listOf(PageStateType.LOADING, PageStateType.NORMAL) else emptyList(), states)
        }

        guide.tap(guide.open)
        assertNull(guide.nextStarted())
        assertEquals("未安装该应用", ShadowToast.getTextOfLatestToast())
        guide.install("com.tencent.mobileqq")
        guide.tap(guide.open)
        assertEquals("com.tencent.mobileqq", guide.nextStarted()!!.component!!.packageName)

        guide.tap(guide.back)
        assertTrue(guide.activity.isFinishing)
    }

    /** Rotation recreates the screen: the navigation that reaches the count loads one interstitial, not one per screen. */
    @Test
    fun recreatedGuideLoadsOneInterstitialPerCount() = ServerData.edit({ ServerData.optionOn(it, "qq_guide_inter_ad_3") }) {
        val guide = GuideScreen({ QqGuideFragment.start(it) }, "打开QQ").recreated()
        val states = mutableListOf<PageStateType>()
        (guide.fragment as QqGuideFragment).viewModel.pageStateLiveData.observeForever { states += it.pageStateType }
        states.clear()
        repeat(AdConfigCache.getOptionNumValue("qq_guide_inter_ad_3")!!) { guide.tap(guide.next) }
        assertEquals(listOf(PageStateType.LOADING, PageStateType.NORMAL), states)
    }

    /** The server's ad options have not arrived (no page count is known): the guide still opens and pages. */
    @Test
    fun pagesBeforeTheAdOptionsArrive() {
        val guide = GuideScreen({ AdConfigCache.setAdOptionInfo(null); QqGuideFragment.start(it) }, "打开QQ")
        guide.tap(guide.next)
        assertEquals(Pair(listOf(1), listOf(1)), guide.shown())
    }
}
