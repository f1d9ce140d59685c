/*
 * Installs an HTTP error handler on each started coroutine request: a 401 or 403 clears the stored
 * user and, when retry is allowed, opens WeChat login, resets page state and returns true; any
 * other status is mapped and posted on the EventBus, returning false.
 */
package app.login

import android.app.Application
import app.account.PlatformManager
import app.base.page.BaseViewModel2
import app.http.ApiErrorMapper
import app.loader.CoroutineRequest
import com.ahzy.common.module.wechatlogin.WeChatLoginActivity
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException

open class AutoLoginViewModel(app: Application) : BaseViewModel2(app) {

    private val application: Application = app


    /**
     * Subclasses return false to only clear the user on 401/403, without opening login or
     * returning true.
     */
    open fun shouldRetryAfterLogin(): Boolean = true

    open fun startLogin() {
        WeChatLoginActivity.start(application)
    }

    override fun <T> onCoroutineStarted(coroutine: CoroutineRequest<T>) {
        coroutine.setHttpErrorHandler { throwable ->//失败回调
            val httpException = throwable as HttpException
            var shouldNeedLoginAndRetry = false
            if (httpException.code() == 401 || httpException.code() == 403) {//未登陆
                PlatformManager.clearUser(application)//清除用户信息
                if (shouldRetryAfterLogin()) {
                    startLogin()
                    setStateNormal()
                    shouldNeedLoginAndRetry = true
                }
            } else {
                EventBus.getDefault().post(ApiErrorMapper.map(httpException))
            }
            shouldNeedLoginAndRetry
        }
    }
}
