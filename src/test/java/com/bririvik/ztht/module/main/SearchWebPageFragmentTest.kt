/*
 * Launches the search page in FragmentHostActivity and checks, through the WebView's shadow, that
 * it loaded the configured search address and that back steps the WebView history once before
 * finishing the host.
 */
package com.bririvik.ztht.module.main

import android.webkit.WebView
import com.bririvik.ztht.views
import device.FragmentHostActivity
import device.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SearchWebPageFragmentTest {

    /** The page loads the search_url setting; back walks the WebView history before leaving. */
    @Test
    fun loadsSearchUrlAndBackWalksHistory() {
        val app = RuntimeEnvironment.getApplication()
        Router.from(app).launch(SearchWebPageFragment::class.java)
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()
        val web = views(host.window.decorView).first { it is WebView } as WebView
        assertEquals("https://m.baidu.com/", shadowOf(web).lastLoadedUrl)

        // Two history entries give the WebView an earlier page, so the first back goes back
        // instead of finishing.
        shadowOf(web).pushEntryToHistory("https://m.baidu.com/")
        shadowOf(web).pushEntryToHistory("https://m.baidu.com/s?word=cad")
        host.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertFalse(host.isFinishing)
        // After one step back no earlier entry is left, so this back finishes the host.
        host.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertTrue(host.isFinishing)
    }
}
