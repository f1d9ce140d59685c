// Stand-in for the maker's TopOn helper library (closed).
package com.ahzy.topon;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/** App-wide ad event hook: a loaded, b shown, c clicked, d video end, e reward, f video start, g failed, h closed. */
public interface TopOnGlobalCallBack {
    enum AdType { SPLASH, INTERSTITIAL, REWARD, BANNER, NATIVE }

    void a(AdType type, ATAdInfo info);
    void b(AdType type, ATAdInfo info);
    void c(AdType type, ATAdInfo info);
    void d(AdType type, ATAdInfo info, boolean completed);
    void e(ATAdInfo info);
    void f(AdType type, ATAdInfo info);
    void g(AdType type, AdError error);
    void h(AdType type, ATAdInfo info);
}
