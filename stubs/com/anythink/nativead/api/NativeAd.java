// Stand-in for the TopOn ad SDK (closed): no ad ever fills; failure callbacks fire.
package com.anythink.nativead.api;

import android.view.View;

/** A loaded native ad; never made here, since nothing fills. */
public class NativeAd {
    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {}
}
