/*
 * Process-wide holder that configures the ad SDK and keeps one global callback. Call init once
 * with the application, app id and key. It stores the optional channel and sub-channel and pushes
 * them to ATSDK. In debug builds it also turns on SDK diagnostics. The callback is held separately
 * and returned unchanged by getCallback.
 */
package app.topon

import android.app.Application
import android.os.Build
import android.webkit.WebView
import com.ahzy.topon.TopOnGlobalCallBack
import com.anythink.core.api.ATSDK
import com.anythink.network.toutiao.TTATInitManager

object TopOnManager {
    private var callback: TopOnGlobalCallBack? = null
    private var channel: String? = null
    private var subChannel: String? = null

    /**
     * From API 28 on, any process whose name differs from the package name gets its own WebView
     * data directory suffix, and this must happen before that process creates a WebView. Below API
     * 28 it does nothing.
     */
    fun fixWebViewDataDirectory(application: Application) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()
            if (application.packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
    }

    fun init(
        application: Application,
        appId: String,
        appKey: String,
        debug: Boolean = false,
        channel: String? = null,
        subChannel: String? = null
    ) {
        // Direct download is switched off before ATSDK.init runs.
        TTATInitManager.getInstance().setIsOpenDirectDownload(false)
        ATSDK.init(application, appId, appKey)
        this.channel = channel
        this.subChannel = subChannel
        // Channels are stored first so applyChannels can read them; a null value is skipped, so no
        // channel call is made for it.
        applyChannels()
        // Debug mode turns on network logging and the integration check, and hands the test-mode
        // device info to logDeviceInfo.
        if (debug) {
            ATSDK.setNetworkLogDebug(true)
            ATSDK.integrationChecking(application)
            ATSDK.testModeDeviceInfo(application) { deviceInfo ->
                logDeviceInfo(deviceInfo)
            }
        }
    }

    private fun applyChannels() {
        channel?.let { ATSDK.setChannel(it) }
        subChannel?.let { ATSDK.setSubChannel(it) }
    }

    fun setCallback(callback: TopOnGlobalCallBack) {
        this.callback = callback
    }

    fun getCallback(): TopOnGlobalCallBack? = callback

    private fun logDeviceInfo(deviceInfo: String?) {
        // The message is only built; nothing outputs it.
        "deviceInfo: $deviceInfo"
    }
}
