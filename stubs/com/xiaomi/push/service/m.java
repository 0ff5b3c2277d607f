// Stand-in for the MiPush service settings (not available here): reads switches and runs background tasks.
package com.xiaomi.push.service;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class m {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static m instance;
    private final Context context;

    private m(Context context) {
        this.context = context;
    }

    public static synchronized m b(Context context) {
        if (instance == null) {
            instance = new m(context);
        }
        return instance;
    }

    public boolean g(String key, boolean def) {
        return context.getSharedPreferences("mipush", Context.MODE_PRIVATE).getBoolean(key, def);
    }

    public void f(Runnable r) {
        EXECUTOR.execute(r);
    }
}
