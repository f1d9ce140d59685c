/*
 * Singleton holding shared process-wide state: an optional API session, one Gson instance, the
 * application context and a retry count.
 */
package app.config

import android.app.Application
import app.http.BaseApi
import app.net.ClientConfig
import com.google.gson.Gson

object ProviderHolder {

    var session: BaseApi? = null
    val gson: Gson = Gson()
    var isEnabled: Boolean = true
        private set
    lateinit var context: Application
    var retryCount = 4
    init {
        ClientConfig()
        arrayListOf<BaseApi>()
    }
}
