/*
 * Walks the WeChat guide through its pages with next, previous and the tabs, installs the WeChat
 * package so the open button can start it, and checks that back finishes the host.
 */
package com.bririvik.ztht.module.home.wechat

import com.bririvik.ztht.module.home.GuideScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The WeChat guide's pages, tabs, "open WeChat" and back. */
@RunWith(RobolectricTestRunner::class)
class WeChatGuideFragmentTest {

    @Test
    fun pagesWrapTabsSelectAndOpenWeChat() {
        val guide = GuideScreen({ WeChatGuideFragment.start(it) }, "打开微信")
        assertEquals(Pair(listOf(0), listOf(0)), guide.shown())
        // Previous from page 0 wraps to 2 and next from 2 wraps to 0, so the guide's three pages
        // form a ring.
        val steps = listOf(guide.previous to 2, guide.next to 0, guide.tabs[1] to 1, guide.next to 2, guide.next to 0)
        for ((view, page) in steps) {
            guide.tap(view)
            assertEquals(Pair(listOf(page), listOf(page)), guide.shown())
        }

        guide.install("com.tencent.mm")
        guide.tap(guide.open)
        assertEquals("com.tencent.mm", guide.nextStarted()!!.component!!.packageName)

        guide.tap(guide.back)
        assertTrue(guide.activity.isFinishing)
    }
}
