// Stand-in for the maker's common app library (closed): a WeChat Pay payment. Billing answers
// unpaid, so it reports that to its callback.
package com.ahzy.common

import android.app.Application
import com.ahzy.common.module.mine.vip.m_2
import kotlinx.coroutines.CoroutineScope

class r0_2(
    app: Application, price: String, name: String, extra: Any?,
    private val callback: m_2, continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback.a(false)
    }
}
