// Stand-in for the TopOn ad SDK (closed): no ad ever fills; failure callbacks fire.
package com.anythink.core.api;

public class AdError {
    private final String desc;

    public AdError(String desc) { this.desc = desc; }

    public String getFullErrorInfo() { return desc; }

    @Override
    public String toString() { return desc; }
}
