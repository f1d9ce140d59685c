/*
 * Tests the Mine page and the pages it opens, each hosted in a FragmentHostActivity built from the
 * intent the app queued. openMine clears PlatformManager's kept update answer before starting
 * Mine, so each test's update check reaches the server data afresh. ServerData.edit changes the
 * server answers for one test, and ServerData.waitFor guards the results that arrive later: the
 * update state, dialogs and toasts. Rows are found by their exact visible text inside the fragment
 * container.
 */
package com.bririvik.ztht.module.mine

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import app.account.PlatformManager
import app.ad.config.UserUrls
import app.update.UpdateDialog
import com.ahzy.common.AhzyApplication
import com.ahzy.common.module.mine.feedback.FeedbackFragment
import com.ahzy.common.module.web.WebPageFragment
import com.bririvik.ztht.R
import com.bririvik.ztht.ServerData
import com.bririvik.ztht.views
import device.FragmentHostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Opens Mine as the Home header does, with the ad options loaded as the app's start loads them. */
    private fun openMine(): FragmentActivity {
        (app as AhzyApplication).j {}
        forgetUpdate()
        MineFragment.start(app)
        return host(shadowOf(app).nextStartedActivity)
    }

    /** PlatformManager keeps the update answer for the process; each test asks the update source afresh. */
    private fun forgetUpdate() =
        PlatformManager::class.java.getDeclaredField("updateInfo").apply { isAccessible = true }.set(null, null)

    private fun host(intent: Intent): FragmentActivity {
        // Checks that the intent targets the host before building it, so a wrong target fails here
        // instead of during setup.
        assertEquals(FragmentHostActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(FragmentHostActivity::class.java, intent).setup().get()
            .also { ShadowLooper.idleMainLooper() }
    }

    private fun FragmentActivity.tap(text: String) {
        // Matches the first TextView whose whole text equals the label, so a row must carry
        // exactly that text.
        views(findViewById(R.id.fragmentHostContainer)).first { it is TextView && it.text.toString() == text }.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun mine(activity: FragmentActivity) = activity.supportFragmentManager.findFragmentById(R.id.fragmentHostContainer) as MineFragment

    /** Agreement and privacy pages, copy e-mail, "latest version" toast, back. */
    @Test
    fun rowsOpenPagesCopyEmailAndCheckUpdate() {
        val mine = openMine()
        // Each row must start WebPageFragment with the matching UserUrls address, and the opened
        // page must show a TextView with the row's label.
        for ((row, url) in listOf("用户协议" to UserUrls.getUserUrl(app), "隐私政策" to UserUrls.getPrivacyUrl(app))) {
            mine.tap(row)
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(WebPageFragment::class.java.name, intent.getStringExtra(FragmentHostActivity.EXTRA_FRAGMENT))
            assertEquals(url, intent.getStringExtra("url"))
            val page = host(intent)
            assertTrue(views(page.findViewById(R.id.fragmentHostContainer)).any { it is TextView && it.text.toString() == row })
        }

        mine.tap("联系邮箱")
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("contact@mail.example", clip.getItemAt(0).text.toString())
        assertEquals("已复制邮箱地址", ShadowToast.getTextOfLatestToast())

        // false is also the starting value: wait until the update fetch has set it (LiveData counts its sets)
        val version = LiveData::class.java.getDeclaredMethod("getVersion").apply { isAccessible = true }
        // A LiveData built with a value starts at version 0, so a version above 0 means the fetch
        // has set it at least once.
        ServerData.waitFor { version.invoke(mine(mine).viewModel.updateAvailable) as Int > 0 }
        assertEquals(false, mine(mine).viewModel.updateAvailable.value)
        mine.tap("检查更新")
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast())

        // The first ImageView in the container is clicked as the back control; the test expects it
        // to finish the host.
        views(mine.findViewById(R.id.fragmentHostContainer)).first { it is android.widget.ImageView }.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(mine.isFinishing)
    }

    /** An update source newer than the installed version shows the update dialog; a failed download frees its buttons. */
    @Test
    fun newerUpdateShowsUpdateDialog() = ServerData.edit({
        // versionCode 2 makes the served update newer than the installed build, and url gives the
        // download the dialog starts.
        it["update"].asJsonObject.apply {
            addProperty("versionCode", 2); addProperty("content", "修复若干问题")
            addProperty("url", "http://localhost/ztht.apk"); addProperty("installPackageSwitch", true)
        }
    }) {
        val mine = openMine()
        ServerData.waitFor { mine(mine).viewModel.updateAvailable.value == true }
        mine.tap("检查更新")
        ServerData.waitFor { ShadowDialog.getLatestDialog() is UpdateDialog }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("发现新版本（2）", dialog.findViewById<TextView>(R.id.updateTitle).text.toString())
        assertEquals("修复若干问题", dialog.findViewById<TextView>(R.id.updateContent).text.toString())

        // The download fails (no download server): both buttons work again, and the store is offered.
        val confirm = dialog.findViewById<TextView>(R.id.updateConfirm)
        confirm.performClick()
        ServerData.waitFor { confirm.isEnabled && dialog.findViewById<TextView>(R.id.updateCancel).isEnabled }
        // After the failed download, the next started intent carries a market-scheme URI, which is
        // the store offer.
        assertEquals("market", shadowOf(app).nextStartedActivity.data!!.scheme)
        // Clears the newer answer PlatformManager keeps, so later tests in the same process see no
        // update.
        forgetUpdate()
    }

    /** With the Mine click ad on, two quick taps open only the last tapped page, and once. */
    @Test
    fun quickTapsWithTheAdOnOpenTheLastPageOnce() = ServerData.edit({ ServerData.optionOn(it, "mine_module_click_inter_ad") }) {
        val mine = openMine()
        val rows = views(mine.findViewById(R.id.fragmentHostContainer)).filterIsInstance<TextView>()
        // Both clicks land before the looper runs, so neither opening has happened when the second
        // tap arrives.
        rows.first { it.text.toString() == "用户协议" }.performClick()
        rows.first { it.text.toString() == "隐私政策" }.performClick()
        ShadowLooper.idleMainLooper()
        // generateSequence stops at the first null, draining every started intent; a single
        // privacy URL means the first tap opened nothing and the second opened once.
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.map { it.getStringExtra("url") }.toList()
        assertEquals(listOf(UserUrls.getPrivacyUrl(app)), opened)
    }

    /** Feedback refuses empty text, then submits and reports success. */
    @Test
    fun feedbackRefusesEmptyTextThenSubmits() {
        openMine().tap("意见反馈")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(FeedbackFragment::class.java.name, intent.getStringExtra(FragmentHostActivity.EXTRA_FRAGMENT))
        val feedback = host(intent)
        // Submitting empty text must show the refusal toast and leave the page open.
        feedback.tap("提交")
        assertEquals("您的心思我猜不到哦，请直接吩咐吧~", ShadowToast.getTextOfLatestToast())
        assertTrue(!feedback.isFinishing)

        // Text typed into the first EditText lets the next submit go through.
        views(feedback.findViewById(R.id.fragmentHostContainer)).first { it is EditText }.let { (it as EditText).setText("打开很慢") }
        feedback.tap("提交")
        ServerData.waitFor { ShadowToast.getTextOfLatestToast() == "提交成功，感谢您的反馈" }
        assertTrue(feedback.isFinishing)
    }
}
