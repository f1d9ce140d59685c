/*
 * Holds the stored user and an update flag as LiveData; the flag is checked once, asynchronously,
 * when the view model is built. refreshUser sets the value directly, so it must be called on the
 * main thread.
 */
package app.mine

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.account.PlatformManager
import app.login.AutoLoginViewModel
import com.ahzy.common.data.bean.User

/**
 * Mine 页面共用数据层：维护 user / updateAvailable LiveData，
 * 并提供 refreshUser 方法。
 */
open class MineViewModel(application: Application) : AutoLoginViewModel(application) {

    val userLiveData = MutableLiveData<User>(PlatformManager.loadUser(application))
    val updateAvailable = MutableLiveData(false)

    init {
        // A null result from the check is stored as false, so the flag is never null.
        execute {
            PlatformManager.hasUpdateAvailable()
        }.setOnSuccess { hasUpdate ->
            updateAvailable.value = hasUpdate ?: false
        }
    }

    fun refreshUser() {
        userLiveData.value = PlatformManager.loadUser(getApplication())
    }

}
