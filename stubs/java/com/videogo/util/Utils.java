// Stand-in for the EZVIZ SDK's Utils (SDK not served by any registry): dp to pixel conversion.
package com.videogo.util;

import android.content.Context;

public final class Utils {

    private Utils() {
    }

    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
