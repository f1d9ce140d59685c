/*
 * View model for the login screen: it reads the allowed login channels from its arguments and
 * sends a channel tap either into a login flow or straight back to the screen. A tap enters the
 * flow only when onLoginClick has first set stateLoading to true. In the flow, WeChat logs in
 * through PlatformManager and reports through successCallback, while other channels hand control
 * to interceptCallback. It also holds a binding adapter that tints an image with the theme's
 * primary color.
 */
package app.login2

import android.app.Application
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import androidx.lifecycle.MutableLiveData
import app.account.PlatformManager
import app.login.AutoLoginViewModel
import com.ahzy.common.R
import com.ahzy.common.data.bean.LoginChannel
import com.ahzy.common.data.bean.User

open class LoginViewModel(app: Application, bundle: Bundle) : AutoLoginViewModel(app) {
    var loginResultCallback: ((isWxLogin: Boolean) -> Unit)? = null

    // 拦截回调
    var interceptCallback: ((refreshState: () -> Unit) -> Unit)? = null

    var successCallback: ((success: Boolean, user: User?, errorCode: Int?, errorMsg: String?) -> Unit)? =
        null

    val stateLoading = MutableLiveData(false)

    val microText = MutableLiveData("")

    @DrawableRes
    val imageResId = MutableLiveData<Int>()

    // 登录方式列表
    open val loginChannelList = bundle.getStringArrayList("login_channel_list")!!.map {
        LoginChannel.valueOf(it)
    }.filter {
        PlatformManager.isLoginChannelAvailable(it)
    }

    companion object {
        @BindingAdapter("tintPrimaryColor")
        @JvmStatic
        fun applyPrimaryTint(imageView: ImageView, enabled: Boolean) {
            if (enabled) {
                try {
                    val typedArray = imageView.context.obtainStyledAttributes(intArrayOf(R.attr.colorPrimary))
                    // Falls back to green when the theme does not resolve colorPrimary.
                    val colorPrimary = typedArray.getColor(0, Color.GREEN)
                    imageView.imageTintList = ColorStateList.valueOf(colorPrimary)
                    typedArray.recycle()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            } else {
                imageView.imageTintList = null
            }
        }
    }

    open fun handleLoginCheck(isWxLogin: Boolean) {
        PlatformManager.pauseBackgroundSplashAd()
        if (isWxLogin) {
            startWechatLogin()
        } else {
            requireLogin()
        }
    }

    fun onLoginClick(view: View) {
        stateLoading.value = true
    }

    fun onChannelClick(channel: LoginChannel) {
        val loading = stateLoading.value ?: false
        // Example: after onLoginClick, tapping WECHAT calls handleLoginCheck(true) and so
        // startWechatLogin. Without onLoginClick, the same tap only invokes
        // loginResultCallback(true).
        if (loading) {
            // 进入登录检测
            handleLoginCheck(channel == LoginChannel.WECHAT)
        } else {
            // 跳过直接回调
            loginResultCallback?.invoke(channel == LoginChannel.WECHAT)
        }
    }

    private fun requireLogin() {
        setStateLoading()
        // The interceptor receives a function that restores normal state, so it decides when
        // loading ends. With no interceptor set, nothing here calls setStateNormal.
        interceptCallback?.invoke { setStateNormal() }
    }

    private fun startWechatLogin() {
        setStateLoading()
        PlatformManager.loginWithWechat { success, user, errorCode, errorMsg ->
            setStateNormal()
            successCallback?.invoke(success, user, errorCode, errorMsg)
        }
    }

}
