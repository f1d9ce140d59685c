// Stand-in for the TopOn ad SDK (closed): no ad ever fills; failure callbacks fire.
package com.anythink.core.api;

public class ATAdStatusInfo {
    /** The ad that would show next: none, since nothing loads. */
    public ATAdInfo getATTopAdInfo() { return null; }
}
