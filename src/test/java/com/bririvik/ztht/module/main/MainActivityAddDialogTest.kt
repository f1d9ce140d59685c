/*
 * Checks that each entry of MainActivity's add dialog starts FragmentHostActivity with its import
 * fragment's class name and dismisses the dialog, and that the close entry starts nothing. A fresh
 * dialog is opened for every entry, and started intents are read from the activity's shadow queue.
 */
package com.bririvik.ztht.module.main

import android.app.Dialog
import com.bririvik.ztht.R
import com.bririvik.ztht.module.home.local.list.LocalCadFileListFragment
import com.bririvik.ztht.module.home.qq.QqGuideFragment
import com.bririvik.ztht.module.home.wechat.WeChatGuideFragment
import device.FragmentHostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The "+" button opens dialog_add; each entry opens its import screen and closes the dialog; close only closes. */
@RunWith(RobolectricTestRunner::class)
class MainActivityAddDialogTest {

    @Test
    fun plusDialogEntriesOpenImportScreens() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val started = shadowOf(activity)
        // getNextStartedActivity removes the intent it returns, so this drains whatever the main
        // screen started during setup and later checks see only the dialog's intents.
        while (started.nextStartedActivity != null) Unit

        fun openDialog(): Dialog {
            activity.findViewById<android.view.View>(R.id.dialogAdd).performClick()
            ShadowLooper.idleMainLooper()
            return ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }
        }

        val entries = mapOf(
            R.id.dialogLocality to LocalCadFileListFragment::class.java,
            R.id.dialogQq to QqGuideFragment::class.java,
            R.id.dialogWechat to WeChatGuideFragment::class.java,
        )
        // mapOf keeps insertion order, so the entries are tried local, QQ, then WeChat; each needs
        // a new dialog because the last one closed.
        for ((id, screen) in entries) {
            val dialog = openDialog()
            dialog.findViewById<android.view.View>(id).performClick()
            ShadowLooper.idleMainLooper()
            val intent = started.nextStartedActivity
            assertEquals(FragmentHostActivity::class.java.name, intent.component!!.className)
            assertEquals(screen.name, intent.getStringExtra(FragmentHostActivity.EXTRA_FRAGMENT))
            assertFalse(dialog.isShowing)
        }

        val dialog = openDialog()
        dialog.findViewById<android.view.View>(R.id.dialogClose).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
        // A null shows that close queued no activity.
        assertNull(started.nextStartedActivity)
    }
}
