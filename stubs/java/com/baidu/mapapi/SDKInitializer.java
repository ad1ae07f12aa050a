// Stand-in for the Baidu Map SDK's SDKInitializer (SDK not served by any registry): there is no map
// engine to start, so initialising does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }
}
