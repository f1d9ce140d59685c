// Stand-in for the TopOn ad SDK (closed): no ad ever fills; failure callbacks fire.
package com.anythink.nativead.api;

import android.content.Context;
import com.anythink.core.api.ATSDK;

/** Native ad requests. Each request finds no ad and reports onNativeAdLoadFail on the main thread. */
public class ATNative {
    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void makeAdRequest() {
        ATSDK.post(() -> listener.onNativeAdLoadFail(ATSDK.noFill()));
    }

    public NativeAd getNativeAd() { return null; }
}
