// Stand-in for the maker's common app library (closed): the VIP page's pay-result callback.
package com.ahzy.common.module.mine.vip

import android.widget.Toast

class m_2(private val page: AhzyVipFragment<*>) {
    /** Reports a payment's result; unpaid leaves the user without VIP. */
    fun a(paid: Boolean) {
        page.r().setStateNormal()
        Toast.makeText(page.requireContext(), if (paid) "支付成功" else "支付未完成，未开通会员", Toast.LENGTH_SHORT).show()
    }
}
