// Stand-in for the maker's common app library (closed): the client of the maker's server. Its answers come
// from the stand-in's data file: update info and goods as listed there; billing answers unpaid;
// sign-in refuses (no user); feedback is accepted; there is no download server.
package com.ahzy.common.net

import com.ahzy.common.data.AhzyData
import com.ahzy.common.data.bean.Feedback
import com.ahzy.common.data.bean.GoodInfo
import com.ahzy.common.data.bean.LoginReq
import com.ahzy.common.data.bean.LoginResp
import com.ahzy.common.data.bean.UpdateInfo
import com.ahzy.common.data.bean.User
import java.io.IOException
import okhttp3.ResponseBody

open class AhzyApi {

    class AlipaySign(val status: String, val outTradeNo: String?)

    suspend fun getUpdateInfo(packetSha: String, channel: String): UpdateInfo = AhzyData.update()

    suspend fun getGoodList(appKey: String, channel: String): List<GoodInfo> = AhzyData.goods()

    suspend fun getGoodListAlt(appKey: String, channel: String): List<GoodInfo> = AhzyData.goods()

    /** No order is ever signed or paid. */
    suspend fun getAlipaySignStatus(orderId: Long): AlipaySign = AlipaySign("UNPAID", null)

    suspend fun confirmAlipaySign(packetId: String, outTradeNo: String): Boolean = false

    /** Sign-in: refused, no user comes back. */
    suspend fun a(req: LoginReq): LoginResp<User>? = null

    /** The signed-in user: none. */
    suspend fun b(): User? = null

    /** Sign-out. */
    suspend fun c(): Any? = null

    /** Downloads a file (the update apk). */
    suspend fun f(url: String): ResponseBody = throw IOException("no download server: $url")

    suspend fun feedback(feedback: Feedback) {}
}
