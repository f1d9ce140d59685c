/*
 * Paging view model that handles 401/403 from its coroutine requests by clearing the stored user
 * and either opening WeChat login or setting needLogin for the UI; other HTTP errors are mapped
 * and posted on the EventBus. A UserLoginEvent resets needLogin and refreshes the list, and it is
 * subscribed for only when isLoggedIn is false via shouldRegisterEventBus.
 */
package app.login

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.account.PlatformManager
import app.http.ApiErrorMapper
import app.http.UserLoginEvent
import app.loader.CoroutineRequest
import app.paging2.BasePagingViewModel
import com.ahzy.common.module.wechatlogin.WeChatLoginActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.HttpException

abstract class BaseAuthViewModel<T>(app: Application) : BasePagingViewModel<T>(app) {

    private val application: Application = app

    val needLogin = MutableLiveData<Boolean>(false)

    override fun shouldRegisterEventBus(): Boolean {
        return !isLoggedIn()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userLoginEvent(userLoginEvent: UserLoginEvent) {
        // Checked first so observers get no redundant false.
        if (needLogin.value == true) {
            needLogin.value = false
        }
        refresh()
    }

    open fun isLoggedIn(): Boolean {
        return false
    }

    open fun startLogin() {
        WeChatLoginActivity.start(application)
    }

    override fun <T> onCoroutineStarted(coroutine: CoroutineRequest<T>) {
        coroutine.setHttpErrorHandler { throwable ->//失败回调
            val httpException = throwable as HttpException
            var handled = false
            if (httpException.code() == 401 || httpException.code() == 403) {//未登陆
                handled = true
                PlatformManager.clearUser(application)
                // Login opens only if isLoggedIn reports true; with the default false, needLogin
                // is set instead.
                if (isLoggedIn()) {
                    startLogin()
                } else {
                    needLogin.value = true
                }
                setStateNormal()
            } else {
                EventBus.getDefault().post(ApiErrorMapper.map(httpException))
            }
            // True only for 401/403, after the page state is set back to normal.
            handled
        }
    }
}
