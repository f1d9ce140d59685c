// Stand-in for the maker's common app library (closed): billing beans.
package com.ahzy.common.data.bean

import androidx.databinding.ObservableBoolean

class GoodInfo(
    val id: Long = 0,
    val sort: Int = 0,
    val name: String? = null,
    val realPrice: Double = 0.0,
    val displaySwitch: Boolean? = null,
    val selectedSwitch: Boolean? = null,
    val angleCopy: String? = null,
    val bottomCopy: String? = null,
    val isAlipayRenewal: Boolean = false,
    val renewalScene: String? = null,
    val memberType: String? = null,
)

class GoodInfoWrap(val goodInfo: GoodInfo) {
    val select = ObservableBoolean(false)
}

enum class PayChannel { WEPAY, ALIPAY }
