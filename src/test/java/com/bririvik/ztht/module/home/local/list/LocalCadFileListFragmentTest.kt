/*
 * Drives the local CAD file list under Robolectric with a fake media store registered for the
 * media authority, so the screen's query reaches canned rows. Each test sets the fake's rows,
 * opens the list through the fragment's start intent in a FragmentHostActivity, and answers or
 * pre-grants the storage permission. The fake counts queries, which shows whether loading ran only
 * after the permission was granted. Because the list loads in the background, idle pumps the main
 * looper with short sleeps until a condition holds.
 */
package com.bririvik.ztht.module.home.local.list

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bririvik.ztht.R
import com.eltalia.android.CADViewerDwgActivity
import com.bririvik.ztht.module.main.MainActivity
import device.FragmentHostActivity
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The local import list asks for storage, lists the media store's CAD files, opens a tapped one, shows its empty state, back returns. */
@RunWith(RobolectricTestRunner::class)
class LocalCadFileListFragmentTest {

    /** The device's media store: answers the app's query with the rows whose MIME type it asked for. */
    class FakeMediaStore : ContentProvider() {
        override fun onCreate() = true
        /**
         * Keeps the rows whose second element appears among the selection arguments, in list
         * order, and ignores sortOrder. MatrixCursor.addRow needs one value per projection column,
         * so each five-value row must line up with the app's projection.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?) =
            MatrixCursor(projection).apply { queries++; rows.filter { it[1] in args!! }.forEach { addRow(it) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        /**
         * Shared static state: rows outlive a test, so each test sets its own, and openList resets
         * queries before the screen starts.
         */
        companion object {
            var rows = listOf<Array<Any>>()
            var queries = 0
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun openList(): Activity {
        Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        FakeMediaStore.queries = 0
        LocalCadFileListFragment.start(app)
        // The screen is hosted by building FragmentHostActivity from the intent that start() just
        // queued on the application.
        val activity = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()
        idle()
        return activity
    }

    /** Runs the main looper while the list loads in the background: until [done], or 0.4 s when nothing is awaited. */
    private fun idle(done: () -> Boolean = { false }, rounds: Int = 20) {
        // Each round idles the main looper, checks done, then sleeps 20 ms, so 20 rounds cap the
        // wait near 0.4 s and 250 rounds near 5 s.
        for (i in 0 until rounds) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun count(activity: Activity) = activity.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount

    private fun answerPermission(activity: Activity, result: Int, done: () -> Boolean = { false }) {
        val request = shadowOf(activity).lastRequestedPermission
        // Exactly one permission, write storage, must have been requested.
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        // A grant triggers the background load, so it gets up to 250 rounds; a denial has nothing
        // to wait for.
        idle(done, if (result == PackageManager.PERMISSION_GRANTED) 250 else 20)
    }

    private fun rows(activity: Activity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Measuring and laying out at 720x1280 makes the RecyclerView create its row views after
        // the adapter changes; without it childCount can stay 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1280)
        return (0 until list.childCount).map { i ->
            val row = list.getChildAt(i) as android.view.ViewGroup
            (row.getChildAt(0) as TextView).text.toString() + " | " + (row.getChildAt(1) as TextView).text
        }
    }

    @Test
    fun grantedPermissionListsMediaStoreCadFiles() {
        // Base time in seconds; 86_400 s is one day, so the three CAD rows are dated at the base
        // time and one and two days before it.
        val seconds = 1_700_000_000L
        FakeMediaStore.rows = listOf(
            arrayOf(1, "image/vnd.dwg", "plan", seconds, "/sdcard/Download/plan.dwg"),
            arrayOf(2, "application/x-dwg", "house", seconds - 86_400, "/sdcard/Download/house.dwg"),
            arrayOf(3, "image/vnd.dxf", "part", seconds - 2 * 86_400, "/sdcard/Download/part.dxf"),
            arrayOf(4, "application/pdf", "notes", seconds, "/sdcard/Download/notes.pdf"),
        )
        val activity = openList()
        assertEquals(0, FakeMediaStore.queries)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        answerPermission(activity, PackageManager.PERMISSION_GRANTED) { count(activity) > 0 }

        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
        // The date column holds seconds; multiplying by 1000 gives the milliseconds
        // SimpleDateFormat expects.
        fun date(s: Long) = format.format(s * 1000)
        // The PDF row is dropped by the fake's MIME filter and the rest keep the order they were
        // given, so exactly these three rows in this order are expected.
        assertEquals(
            listOf("plan | ${date(seconds)}", "house | ${date(seconds - 86_400)}", "part | ${date(seconds - 2 * 86_400)}"),
            rows(activity),
        )

        activity.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals(CADViewerDwgActivity::class.java.name, viewer.component!!.className)
        assertEquals("/sdcard/Download/plan.dwg", viewer.getStringExtra("file"))

        activity.findViewById<View>(R.id.back).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun noFilesShowsEmptyStateAndDenialLoadsNothing() {
        FakeMediaStore.rows = listOf(arrayOf(4, "application/pdf", "notes", 1_700_000_000L, "/sdcard/notes.pdf"))
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val empty = openList()
        // The permission is already granted, so no request appears; wait up to 5 s for the
        // empty-state view to show.
        idle({ empty.findViewById<View>(R.id.adLayout)?.isShown == true }, 250)
        assertEquals(1, FakeMediaStore.queries)
        assertEquals(emptyList<String>(), rows(empty))
        val backHome = empty.findViewById<View>(R.id.adLayout)
        assertTrue(backHome.isShown)
        // Its link to the main screen is bound one second after the load.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        backHome.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(empty).nextStartedActivity.component!!.className)

        FakeMediaStore.rows = listOf(arrayOf(1, "image/vnd.dwg", "plan", 1_700_000_000L, "/sdcard/plan.dwg"))
        // The dwg row would be listed if it were queried, so an empty list with zero queries shows
        // that a denial skips the load.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val denied = openList()
        answerPermission(denied, PackageManager.PERMISSION_DENIED)
        assertEquals(0, FakeMediaStore.queries)
        assertEquals(emptyList<String>(), rows(denied))
    }
}
