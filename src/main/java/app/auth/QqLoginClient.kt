package app.auth

import android.app.Activity
import android.content.Intent
import com.ahzy.common.data.bean.QqLoginInfoBean

/**
 * QQ 登录客户端契约。
 */
interface QqLoginClient {
    /**
     * 发起 QQ 登录。
     */
    fun login(
        activity: Activity,
        callback: (authorized: Boolean, payload: QqLoginInfoBean?, code: Int?, error: Throwable?) -> Unit
    )

    /**
     * 透传 Activity 回调。
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
