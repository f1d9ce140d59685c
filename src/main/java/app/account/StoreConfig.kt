/*
 * Holds mutable store options: update-dialog resource ids, a level, an enabled flag and a login
 * callback. It also produces the StoreApi used for account calls. StoreApiImpl forwards each call
 * to an AhzyApi looked up through ServiceLocator.
 */
package app.account

import com.ahzy.common.data.bean.LoginReq
import com.ahzy.common.data.bean.LoginResp
import com.ahzy.common.data.bean.StoreType
import com.ahzy.common.data.bean.User
import com.ahzy.common.net.AhzyApi
import inject.ServiceLocator

open class StoreConfig(
    storeType: StoreType = StoreType.HCJ,
    var updateLayoutId: Int? = null,
    var updateTopImageId: Int? = null,
    var updateConfirmBackgroundId: Int? = null,
    var level: Int? = null,
    var enabled: Boolean = false,
    var callback: LoginCallback? = null
) {

    /**
     * Subclasses can override this to supply their own StoreApi; the default builds a fresh
     * StoreApiImpl on every call.
     */
    open fun newApi(): StoreApi = StoreApiImpl()

    class StoreApiImpl : StoreApi {
        override suspend fun login(req: LoginReq): LoginResp<User>? {
            return ServiceLocator.lazyResolve(AhzyApi::class.java).value.a(req)
        }

        override suspend fun fetchUser(): User? {
            return ServiceLocator.lazyResolve(AhzyApi::class.java).value.b()
        }

        override suspend fun logout(): Any? {
            return ServiceLocator.lazyResolve(AhzyApi::class.java).value.c()
        }
    }
}
