// Stand-in for the MiPush register task (not available here): saves the app id and key.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class c implements Runnable {
    private final String appId;
    private final String appKey;

    public c(String appId, String appKey, String a, String b) {
        this.appId = appId;
        this.appKey = appKey;
    }

    @Override
    public void run() {
        h.a_4.getSharedPreferences("mipush", Context.MODE_PRIVATE).edit()
                .putString("app_id", appId)
                .putString("app_key", appKey)
                .commit();
    }
}
