// Stand-in for a MiPush manager task (not available here): logs that the action runs.
package com.xiaomi.mipush.sdk;

import android.util.Log;

public class m0 implements Runnable {
    private final int code;
    private final String action;

    public m0(l0 manager, int code, String action) {
        this.code = code;
        this.action = action;
    }

    @Override
    public void run() {
        Log.d("MiPush", "run " + action + " (" + code + ")");
    }
}
