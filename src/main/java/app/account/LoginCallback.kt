/*
 * Receives the loaded login channels together with the object that supplied them.
 */
package app.account

import com.ahzy.common.data.bean.LoginChannel

interface LoginCallback {
    fun onChannelsLoaded(source: Any, channels: List<LoginChannel>)
}
