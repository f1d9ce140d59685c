/*
 * Opens the VIP page in FragmentHostActivity and checks the goods loaded from billing data, the
 * selection held by VipViewModel, and the unpaid result of paying and of re-checking VIP status.
 * The goods arrive later, so the test waits for three rows before reading their texts.
 */
package com.bririvik.ztht.module.mine.vip

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.PlatformManager
import com.bririvik.ztht.R
import com.bririvik.ztht.ServerData
import com.bririvik.ztht.views
import device.FragmentHostActivity
import device.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VipFragmentTest {

    /** Goods with prices from the billing data; a tap selects one; paying answers unpaid and the user stays non-VIP. */
    @Test
    fun listsGoodsSelectsAndPayStaysUnpaid() {
        val app = RuntimeEnvironment.getApplication()
        Router.from(app).launch(VipFragment::class.java)
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("开通即同意《会员服务协议》", host.findViewById<TextView>(R.id.protocol).text.toString())
        assertEquals("已支付？刷新会员状态", host.findViewById<TextView>(R.id.reCheckVip).text.toString())
        val list = host.findViewById<RecyclerView>(R.id.priceRecyclerView)
        ServerData.waitFor { list.childCount == 3 }
        // Collects every TextView text under a view, depth first, so a row's name and price are
        // found whatever their nesting.
        fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else listOfNotNull((v as? TextView)?.text?.toString())
        assertTrue(texts(list.getChildAt(0)).containsAll(listOf("月度会员", "总价:¥18.00")))
        assertTrue(texts(list.getChildAt(2)).containsAll(listOf("永久会员", "总价:¥128.00")))

        val vm = (host.supportFragmentManager.findFragmentById(R.id.fragmentHostContainer) as VipFragment).r() as VipViewModel
        assertEquals("年度会员", vm.selectedGood.value!!.goodInfo.name) // the data's default
        list.getChildAt(2).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("永久会员", vm.selectedGood.value!!.goodInfo.name)
        // After the tap only the third good's select flag is set, and the default's flag is
        // cleared.
        assertEquals(listOf(false, false, true), vm.goods!!.map { it.select.get() })

        // The pay label's parent is clicked, and it is taken here as the pay button.
        val pay = views(host.window.decorView).first { it is TextView && it.text.toString() == "立即开通" }.parent as View
        pay.performClick()
        ServerData.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("支付未完成，未开通会员", ShadowToast.getTextOfLatestToast())
        // assertNotEquals(true, ...) also passes when no user is stored, since null differs from
        // true.
        assertNotEquals(true, PlatformManager.loadUser(app)?.mStatus)
        host.findViewById<View>(R.id.reCheckVip).performClick()
        // Re-checking the status must also report not VIP.
        assertEquals("未开通会员", ShadowToast.getTextOfLatestToast())
    }
}
