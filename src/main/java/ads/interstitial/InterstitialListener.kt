/*
 * Supplies empty handlers for the click, show, close and video callbacks, so a subclass overrides
 * only those it needs; InterstitialLoader forwards these events to it.
 */
package ads.interstitial

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialAutoEventListener

open class InterstitialListener : ATInterstitialAutoEventListener() {
    override fun onInterstitialAdClicked(info: ATAdInfo?) {}
    override fun onInterstitialAdShow(info: ATAdInfo?) {}
    override fun onInterstitialAdClose(info: ATAdInfo?) {}
    override fun onInterstitialAdVideoStart(info: ATAdInfo?) {}
    override fun onInterstitialAdVideoEnd(info: ATAdInfo?) {}
    override fun onInterstitialAdVideoError(e: AdError?) {}
}
