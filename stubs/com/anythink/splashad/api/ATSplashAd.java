// Stand-in for the TopOn ad SDK (closed): no ad ever fills; failure callbacks fire.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATSDK;
import java.util.Map;

/** A splash ad. loadAd finds no ad and reports onNoAdError on the main thread. */
public class ATSplashAd {
    private ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int timeoutMillis, String defaultConfig) {
        this.listener = listener;
    }

    public boolean isAdReady() { return false; }

    public void loadAd() {
        // The listener is read when the report runs, so one cleared by release hears nothing.
        ATSDK.post(() -> { if (listener != null) listener.onNoAdError(ATSDK.noFill()); });
    }

    /** Nothing is ever ready, so there is nothing to show. */
    public void show(Activity activity, ViewGroup container) {}

    public void show(Activity activity, ViewGroup container, ATSplashSkipInfo skipInfo) {}

    public void setLocalExtra(Map<String, Object> extra) {}

    public void setAdListener(ATSplashAdListener listener) { this.listener = listener; }

    public void setAdDownloadListener(Object listener) {}

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {}

    public static void entryAdScenario(String placementId, String scenario) {}
}
