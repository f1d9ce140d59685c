/*
 * Checks on the real main screen how the ad option home_import_reward_ad gates a Home import card.
 * While the option is off, the tap opens the guide at once with no page-state change. Once the
 * cached ad options are rewritten to switch it on, the tap first shows LOADING. The guide starts
 * only after the main looper runs and the state returns to NORMAL. Started activities are read
 * from the application's shadow, and page states come from an observer on the Home view model.
 */
package app.ui.adbase

import android.view.View
import android.widget.TextView
import app.ad.config.AdConfigCache
import com.ahzy.base.arch.PageStateType
import com.ahzy.common.AhzyApplication
import com.ahzy.common.data.bean.AdOptionInfo
import com.bririvik.ztht.module.home.HomeFragment
import com.bririvik.ztht.module.home.qq.QqGuideFragment
import com.bririvik.ztht.module.home.wechat.WeChatGuideFragment
import com.bririvik.ztht.module.main.MainActivity
import com.bririvik.ztht.views
import device.FragmentHostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BaseAdFragmentTest {

    /** A Home import card, gated by home_import_reward_ad: off → opens at once; on → loading, no fill, opens. */
    @Test
    fun importCardRunsAtOnceWhenOffAndAfterTheFailedAdWhenOn() {
        val app = RuntimeEnvironment.getApplication()
        (app as AhzyApplication).j {}
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val started = shadowOf(app)
        // Drains every activity start queued by the launch, so opened() later returns only the
        // start caused by a card tap.
        while (started.nextStartedActivity != null) Unit
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        val states = mutableListOf<PageStateType>()
        home.viewModel.pageStateLiveData.observeForever { states += it.pageStateType }
        states.clear()
        // The click goes to the parent of the label's TextView, the card view, not to the label
        // itself.
        fun card(label: String): View = views(home.requireView()).first { it is TextView && it.text.toString() == label }.parent as View
        fun opened() = started.nextStartedActivity?.getStringExtra(FragmentHostActivity.EXTRA_FRAGMENT)

        card("QQ导入").performClick()
        assertEquals(QqGuideFragment::class.java.name, opened())
        assertEquals(emptyList<PageStateType>(), states)

        val loaded = AdConfigCache.adOptionInfo!!
        // Rebuilds the cached options with only home_import_reward_ad replaced: its three string
        // fields become "1", its numValue is kept, and every other option passes through
        // unchanged.
        AdConfigCache.setAdOptionInfo(AdOptionInfo(loaded.appStatus, loaded.adOpList!!.map {
            if (it.operation != "home_import_reward_ad") it else AdOptionInfo.AdOp(it.operation, "1", "1", "1", it.numValue)
        }, loaded.adExtraVos))
        card("微信导入").performClick()
        // Straight after the tap only LOADING is recorded and nothing has started; NORMAL and the
        // guide start come only once the looper idles.
        assertEquals(listOf(PageStateType.LOADING), states)
        assertNull(opened())
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(PageStateType.LOADING, PageStateType.NORMAL), states)
        assertEquals(WeChatGuideFragment::class.java.name, opened())
    }
}
