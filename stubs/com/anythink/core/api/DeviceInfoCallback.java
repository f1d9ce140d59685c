// Stand-in for the TopOn ad SDK (closed): no ad ever fills; failure callbacks fire.
package com.anythink.core.api;

public interface DeviceInfoCallback {
    void deviceInfo(String info);
}
