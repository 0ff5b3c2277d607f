// Stand-in for the MiPush push manager (not available here): holds the context, config and aggregate switch.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class l0 {
    private static l0 instance;
    public Context a_4;
    public m b;
    public boolean c_3;

    public static synchronized l0 b(Context context) {
        if (instance == null) {
            instance = new l0();
            instance.a_4 = context;
        }
        return instance;
    }
}
