// Stand-in for the Umeng analytics SDK (closed): events are accepted and dropped.
package com.umeng.analytics;

import android.content.Context;
import java.util.Map;

public final class MobclickAgent {
    private MobclickAgent() {}

    public static void onEvent(Context context, String eventId, Map<String, String> params) {}
}
