/*
 * Describes the app's key, id, version code, package hash and debug flag.
 */
package app.account

interface AppInfo {
    fun getAppKey(): String = "YOUR_APP_KEY"

    fun getAppId(): String

    fun getVersionCode(): Int

    fun getPacketSha(): String

    fun isDebug(): Boolean
}
