// Stand-in for the TopOn ad SDK (closed): no ad ever fills; failure callbacks fire.
package com.anythink.core.api;

/** Facts about a shown ad. Nothing fills here, so only empty values are ever seen. */
public class ATAdInfo {
    public int getNetworkFirmId() { return 0; }
    public String getTopOnPlacementId() { return ""; }
    public String getAdsourceId() { return ""; }
    public double getEcpm() { return 0; }
}
