// Stand-in for the MiPush logger (not available here): logs errors.
package com.xiaomi.channel.commonutils.logger;

import android.util.Log;

public class c {
    public static void d(Throwable t) {
        Log.e("MiPush", "error", t);
    }
}
