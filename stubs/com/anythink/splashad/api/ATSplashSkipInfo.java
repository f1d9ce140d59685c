// Stand-in for the TopOn ad SDK (closed): no ad ever fills; failure callbacks fire.
package com.anythink.splashad.api;

import android.view.View;

/** A custom skip view and its listener, used while a splash ad shows (none shows here). */
public class ATSplashSkipInfo {
    public ATSplashSkipInfo(View skipView, ATSplashSkipAdListener listener) {}
}
