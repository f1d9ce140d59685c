// Stand-in for the TopOn ad SDK (closed): no ad ever fills; failure callbacks fire.
package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** SDK entry. There is no ad network behind it, so the settings change nothing. */
public final class ATSDK {
    private ATSDK() {}

    public static void init(Context context, String appId, String appKey) {}

    public static void setNetworkLogDebug(boolean on) {}

    public static void integrationChecking(Context context) {}

    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
        post(() -> callback.deviceInfo(""));
    }

    public static void setChannel(String value) {}

    public static void setSubChannel(String value) {}

    /** Stand-in internal: the SDK reports its results later on the main thread. */
    public static void post(Runnable task) { new Handler(Looper.getMainLooper()).post(task); }

    /** Stand-in internal: the error every load ends with. */
    public static AdError noFill() { return new AdError("code:4001, desc:no fill"); }
}
