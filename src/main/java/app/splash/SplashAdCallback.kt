/*
 * Gives every ATSplashAdListener method an empty default body, so callers override only the splash
 * events they need. SplashAdController forwards its SDK events to an optional instance of this.
 */
package app.splash

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener

/**
 * 开屏广告事件回调接口，定义广告生命周期的各类事件
 * 所有回调默认空实现，可选择性重写需要关注的事件
 */
interface SplashAdCallback : ATSplashAdListener {
    override fun onAdClick(adInfo: ATAdInfo?) {}

    override fun onAdDismiss(adInfo: ATAdInfo?, extraInfo: ATSplashAdExtraInfo?) {}

    override fun onAdLoadTimeout() {}

    /**
     * @param isTimeout 是否超时 true：超时，false：未超时
     */
    override fun onAdLoaded(isTimeout: Boolean) {}

    override fun onAdShow(adInfo: ATAdInfo?) {}

    override fun onNoAdError(adError: AdError?) {}
}
