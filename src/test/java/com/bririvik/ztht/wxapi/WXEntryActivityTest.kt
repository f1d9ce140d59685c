/*
 * Builds both WeChat entry activities under Robolectric from one response-action intent carrying a
 * command type extra, and requires each to be finishing right after create, so finish must happen
 * within onCreate.
 */
package com.bririvik.ztht.wxapi

import android.content.Intent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {

    /** Both WeChat entry activities hand the intent on and finish. */
    @Test
    fun entryActivitiesFinish() {
        val intent = Intent("com.tencent.mm.action.RESP").putExtra("_wxapi_command_type", 1)
        assertTrue(Robolectric.buildActivity(WXEntryActivity::class.java, intent).create().get().isFinishing)
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity::class.java, intent).create().get().isFinishing)
    }
}
