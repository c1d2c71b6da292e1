// Stand-in for the Mi ad-mediation SDK (an ad service, not rebuilt): called members only.
package com.xiaomi.ad.common.util;

import android.util.Log;

public class MLog {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
