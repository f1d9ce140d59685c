// Stand-in for the TopOn ad SDK (closed): no ad ever fills; failure callbacks fire.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATSDK;
import java.util.Map;

/**
 * Auto-loading interstitials. Each init starts a load for its placements; the load finds no ad
 * and reports onInterstitialAutoLoadFail to that init's listener on the main thread.
 */
public final class ATInterstitialAutoAd {
    private ATInterstitialAutoAd() {}

    public static void init(Context context, String[] placementIds, ATInterstitialAutoLoadListener listener) {
        for (String id : placementIds) {
            if (listener != null) ATSDK.post(() -> listener.onInterstitialAutoLoadFail(id, ATSDK.noFill()));
        }
    }

    public static void addPlacementId(String... placementIds) {}

    public static void removePlacementId(String... placementIds) {}

    public static boolean isAdReady(String placementId) { return false; }

    /** Nothing is ever ready, so there is nothing to show. */
    public static void show(Activity activity, String placementId, ATInterstitialAutoEventListener listener) {}

    public static ATAdStatusInfo checkAdStatus(String placementId) { return new ATAdStatusInfo(); }

    public static void setLocalExtra(String placementId, Map<String, Object> extra) {}
}
