// Stand-in for org.kobjects.base64.Base64, shipped inside ksoap2-android (library not served by any
// registry): Base64 encoding, without line breaks, done by android.util.Base64.
package org.a.a;

import android.util.Base64;

public final class a {

    private a() {
    }

    /** encode(byte[]) */
    public static String a(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
