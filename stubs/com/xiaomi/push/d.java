// Stand-in for the MiPush task scheduler (not available here): holds a single-thread scheduled executor.
package com.xiaomi.push;

import android.content.Context;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class d {
    private static d instance;
    public final ScheduledExecutorService a_4 = Executors.newSingleThreadScheduledExecutor();

    public static synchronized d a(Context context) {
        if (instance == null) {
            instance = new d();
        }
        return instance;
    }
}
