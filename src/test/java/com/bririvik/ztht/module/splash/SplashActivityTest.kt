/*
 * Checks the start flow. The first SplashActivity shows PrivacyDialog and starts nothing until the
 * user agrees, then the main screen follows once the splash-ad step reports no fill. A second
 * start opens the main screen with no new dialog. Another test checks MainActivity's two tabs:
 * switching hides Home instead of removing it, so the same Home fragment and its view come back.
 */
package com.bririvik.ztht.module.splash

import android.view.View
import android.widget.TextView
import com.bririvik.ztht.R
import com.bririvik.ztht.ServerData
import com.bririvik.ztht.module.file.FileTabFragment
import com.bririvik.ztht.module.home.HomeFragment
import com.bririvik.ztht.module.main.MainActivity
import dialog.PrivacyDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    /** The first start asks the privacy agreement; agree → splash ad (no fill) → main screen; second start skips the dialog. */
    @Test
    fun firstStartAsksAgreementSecondStartGoesStraightToMain() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The splash_ad option is on only for this block, so agreeing passes through the ad step.
        ServerData.edit({ ServerData.optionOn(it, "splash_ad") }) {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            ShadowLooper.idleMainLooper()
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog is PrivacyDialog && dialog.isShowing)
            assertNull(app.nextStartedActivity)

            dialog.findViewById<View>(R.id.tvAgree).performClick()
            assertFalse(dialog.isShowing)
            assertNull("waits for the splash ad step", app.nextStartedActivity)
            ShadowLooper.idleMainLooper() // the ad stand-in reports no fill
            assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component!!.className)
            assertTrue(splash.isFinishing)
        }

        // Counting the dialogs shown so far lets the second start prove that it shows none.
        val shown = ShadowDialog.getShownDialogs().size
        // The agreement from the first start is still recorded, so this start skips the dialog.
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertTrue(again.isFinishing)
    }

    /** The main screen's two tabs 首页 / 文件 switch the page; the Home page stays alive while File shows. */
    @Test
    fun mainTabsSwitchPagesAndKeepHomeAlive() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val bar = main.findViewById<android.view.ViewGroup>(R.id.tabhost)
        // Each tab is a ViewGroup whose second child holds the label.
        val labels = (0 until bar.childCount).map { ((bar.getChildAt(it) as android.view.ViewGroup).getChildAt(1) as TextView).text.toString() }
        assertEquals(listOf("首页", "文件"), labels)
        val fm = main.supportFragmentManager
        // single() also checks that only Home is added before File is first selected.
        val home = fm.fragments.single()
        assertTrue(home is HomeFragment && home.isVisible)

        bar.getChildAt(1).performClick()
        ShadowLooper.idleMainLooper()
        val file = fm.fragments.first { it is FileTabFragment }
        assertTrue(file.isVisible && bar.getChildAt(1).isSelected)
        // Home stays added with its view kept while hidden, so File was shown by hiding Home, not
        // by replacing it.
        assertTrue(home.isAdded && !home.isVisible && home.view != null)

        bar.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        // Identity, not type, is checked, so going back to Home must reuse the same fragment.
        assertTrue(fm.fragments.first { it is HomeFragment } === home && home.isVisible && !file.isVisible)
    }
}
