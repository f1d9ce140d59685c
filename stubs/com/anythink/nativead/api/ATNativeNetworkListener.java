// Stand-in for the TopOn ad SDK (closed): no ad ever fills; failure callbacks fire.
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

public interface ATNativeNetworkListener {
    void onNativeAdLoaded();
    void onNativeAdLoadFail(AdError error);
}
