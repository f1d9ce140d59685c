/*
 * Starts the app's process-wide services when the application is created. It records itself in
 * AppContext, restarts Koin with AppModules.allModules, sets up StatisticsManager with a receiver
 * keyed by package name and version code, and starts its upload loop. The same class answers
 * AppInfo queries from the package manager and the application flags.
 */
package com.bririvik.ztht

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import app.account.AppInfo
import app.di4.AppModules
import app.statistics.core.StatisticsConfig
import app.theme.AppContext
import app.statistics.core.StatisticsManager
import com.ahzy.statistics.StatisticsReceiver
import com.ahzy.common.AhzyApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class App : AhzyApplication(), AppInfo {

    override fun onCreate() {
        super.onCreate()
        AppContext.context = this
        // The global Koin context outlives an Application in a reused test process.
        stopKoin()
        startKoin {
            androidContext(this@App)
            modules(AppModules.allModules)
        }
        StatisticsManager.init(this, StatisticsConfig(statisticsHelper = StatisticsReceiver(getAppId(), getVersionCode())))
        StatisticsManager.startUploadLoop()
    }

    override fun getAppId(): String = packageName

    /**
     * Reads versionCode from this package's own info; flags 0 asks for no extra data.
     */
    override fun getVersionCode(): Int = packageManager.getPackageInfo(packageName, 0).versionCode

    /** SHA-1 of the package's signing certificate, in hex; empty when the package is unsigned. */
    override fun getPacketSha(): String {
        val signature = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            .signatures?.firstOrNull() ?: return ""
        // One "%02x" per SHA-1 digest byte gives 40 lowercase hex characters.
        return java.security.MessageDigest.getInstance("SHA-1").digest(signature.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }

    /**
     * The infix `and` binds tighter than `!=`, so this tests the masked debuggable bit.
     */
    override fun isDebug(): Boolean = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
