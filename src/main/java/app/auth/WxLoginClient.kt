package app.auth

import com.ahzy.common.data.bean.WxTokenBean
import com.ahzy.common.data.bean.WxUserInfoBean

/**
 * 微信登录客户端契约。
 */
interface WxLoginClient {
    /**
     * 发起微信登录。
     */
    fun login(
        callback: (authorized: Boolean, payload: Pair<WxTokenBean, WxUserInfoBean>?, code: Int?, error: Throwable?) -> Unit
    )
}
