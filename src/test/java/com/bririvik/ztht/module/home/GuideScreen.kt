package com.bririvik.ztht.module.home

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ahzy.base.widget.ShadowLayout
import com.ahzy.common.AhzyApplication
import com.bririvik.ztht.R
import com.bririvik.ztht.views
import device.FragmentHostActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/**
 * Test helper for the QQ and WeChat guides: loads the ad options as the app's start does, opens the guide through
 * its own `start`, and finds the views a user sees (the bound views carry no ids).
 */
class GuideScreen private constructor(private val controller: ActivityController<FragmentHostActivity>, private val openLabel: String) {
    constructor(start: (Any) -> Unit, openLabel: String) : this(open(start), openLabel)

    val activity: FragmentActivity = controller.get()
    val fragment get() = activity.supportFragmentManager.findFragmentById(R.id.fragmentHostContainer)!!
    private val views: List<View>
    val tabs: List<TextView>
    val pages: List<View>
    val back: View
    val previous: View
    val next: View
    val open: View
    private val lastTap = HashMap<View, Long>()

    init {
        ShadowLooper.idleMainLooper()
        views = views(activity.findViewById(R.id.fragmentHostContainer))
        tabs = listOf("第一步", "第二步", "第三步").map { t -> views.first { it is TextView && it.text.toString() == t } as TextView }
        pages = views.filterIsInstance<ShadowLayout>()
        back = views.first { it is android.widget.ImageView }
        val bar = tabs[0].parent as ViewGroup
        previous = bar.getChildAt(0)
        next = bar.getChildAt(4)
        open = views.first { it is TextView && it.text.toString() == openLabel }
    }

    /** Taps like a user; the bound clicks ignore a second tap on the same view within 500 ms (wall clock). */
    fun tap(view: View) {
        lastTap[view]?.let { Thread.sleep(maxOf(0L, it + 510 - System.currentTimeMillis())) }
        view.performClick()
        lastTap[view] = System.currentTimeMillis()
        repeat(3) { ShadowLooper.idleMainLooper() }
    }

    /** The guide page on screen and the tab marked with the selected background. */
    fun shown(): Pair<List<Int>, List<Int>> = Pair(
        pages.indices.filter { pages[it].visibility == View.VISIBLE },
        tabs.indices.filter { shadowOf(tabs[it].background).createdFromResId == R.drawable.guide_tab_selected },
    )

    /** Puts an app with a launcher activity on the device. */
    fun install(pkg: String) {
        val pm = shadowOf(activity.packageManager)
        val main = ComponentName(pkg, "$pkg.Main")
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    fun nextStarted(): Intent? = shadowOf(activity).nextStartedActivity

    /** The same guide after its activity is recreated, as on rotation. */
    fun recreated() = GuideScreen(controller.recreate(), openLabel)

    private companion object {
        fun open(start: (Any) -> Unit): ActivityController<FragmentHostActivity> {
            val app = RuntimeEnvironment.getApplication()
            (app as AhzyApplication).j {}
            start(app)
            return Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        }
    }
}
