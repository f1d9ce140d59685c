package nativead

import android.app.Activity
import android.view.View
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeNetworkListener
import logging.AppLogger

/**
 * Fills a native ad slot: the ad is drawn into the slot when one loads; with no ad the slot is
 * hidden.
 */
class NativeAdHelper(private val activity: Activity) {
    private var atNative: ATNative? = null

    fun showNativeAd(placementId: String, adView: ATNativeAdView) {
        atNative = ATNative(activity, placementId, object : ATNativeNetworkListener {
            override fun onNativeAdLoaded() {
                val ad = atNative?.nativeAd ?: return
                adView.visibility = View.VISIBLE
                ad.renderAdContainer(adView, null)
            }

            override fun onNativeAdLoadFail(error: AdError?) {
                AppLogger.log("onNativeAdLoadFail: ${error?.fullErrorInfo}")
                adView.visibility = View.GONE
            }
        }).also { it.makeAdRequest() }
    }
}
