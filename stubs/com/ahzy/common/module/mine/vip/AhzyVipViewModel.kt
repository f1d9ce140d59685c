// Stand-in for the maker's common app library (closed): the VIP page's view model, on the app's
// own pay view model (goods from the billing stand-in's data file). s: chosen good, t: chosen pay
// channel, w: offered channels, m: choose a channel, a_2.a: a good's price text.
package com.ahzy.common.module.mine.vip

import android.app.Application
import com.ahzy.common.data.bean.GoodInfo
import com.ahzy.common.data.bean.GoodInfoWrap
import com.ahzy.common.data.bean.PayChannel
import pay.viewmodel.BasePayViewModel

open class AhzyVipViewModel(app: Application) : BasePayViewModel(app) {
    override val productType: String
        get() = "VIP"

    val s get() = selectedGood
    val t get() = selectedChannel
    val w get() = channels

    fun m(channel: PayChannel) {
        selectedChannel.value = channel
    }

    fun selectGood(good: GoodInfoWrap) {
        goods?.forEach { it.select.set(it === good) }
        selectedGood.value = good
    }

    object a_2 {
        /** The price to pay, in yuan with two decimals. */
        fun a(goodInfo: GoodInfo, flag: Boolean): String = String.format("%.2f", goodInfo.realPrice)
    }
}
