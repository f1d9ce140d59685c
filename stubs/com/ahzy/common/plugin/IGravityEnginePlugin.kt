// Stand-in for the maker's common app library (closed): the ad/launch/pay reporting plug-in slot (nothing
// registers one here).
package com.ahzy.common.plugin

interface IGravityEnginePlugin {
    enum class AdType { Splash, Interstitial, Reward, Banner, Native }
    enum class AdPlatform { Gdt, Csj, Baidu, Ks, Mint }
    enum class AdEvent

    fun reportAdEvent(
        adNetwork: String, placementId: String, adSourceId: String, platform: AdPlatform, type: AdType,
        event: AdEvent, ecpm: Float?, duration: Int?, isPlayOver: Boolean?,
    )
    fun flush()
    fun reportLaunch()
    fun reportResume()
    fun reportLogout()
    fun reportPay(price: Int, orderId: String, reason: String, method: String)
}
