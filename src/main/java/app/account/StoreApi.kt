/*
 * Suspending login, current-user fetch and logout calls; each result may be null.
 */
package app.account

import com.ahzy.common.data.bean.LoginReq
import com.ahzy.common.data.bean.LoginResp
import com.ahzy.common.data.bean.User

interface StoreApi {
    suspend fun login(req: LoginReq): LoginResp<User>?
    suspend fun fetchUser(): User?
    suspend fun logout(): Any?
}
