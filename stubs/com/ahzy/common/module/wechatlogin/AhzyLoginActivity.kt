// Stand-in for the maker's common app library (closed): its sign-in screen entry. Sign-in is
// refused here: the result launcher is registered, but no sign-in ever completes.
package com.ahzy.common.module.wechatlogin

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ahzy.common.module.mine.vip.p_2

class AhzyLoginActivity {

    /** Holds the launcher for the sign-in screen's result while its owner is alive. */
    class LoginResultLauncherLifecycleObserver(private val registry: ActivityResultRegistry) : DefaultLifecycleObserver {
        var launcher: ActivityResultLauncher<android.content.Intent>? = null

        override fun onCreate(owner: LifecycleOwner) {
            launcher = registry.register("ahzy_login", owner, ActivityResultContracts.StartActivityForResult()) {}
        }
    }

    /** Starts sign-in (then the pending purchase [callback]): refused, so the purchase does not go on. */
    object a_2 {
        fun a(observer: LoginResultLauncherLifecycleObserver, context: Context, extra: Any?, callback: p_2, flags: Int) {
            WeChatLoginActivity.start(context)
        }
    }

    companion object {
        val w = a_2
    }
}
