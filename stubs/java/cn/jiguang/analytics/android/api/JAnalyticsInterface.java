// Stand-in for JAnalytics' JAnalyticsInterface (SDK not served by any registry): there is no
// analytics service, so nothing is collected.
package cn.jiguang.analytics.android.api;

import android.content.Context;

public final class JAnalyticsInterface {

    private JAnalyticsInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }
}
