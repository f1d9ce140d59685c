package app.auth

import android.app.Application

/**
 * 统计上报契约。
 */
interface AnalyticsReporter {
    /**
     * 初始化统计 SDK。
     */
    fun init(application: Application, token: String)

    /**
     * 上报一次统计事件。
     */
    suspend fun track(event: String, properties: Map<String, Any>?)
}
