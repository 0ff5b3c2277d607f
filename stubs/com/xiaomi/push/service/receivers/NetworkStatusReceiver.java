// Stand-in for the MiPush connectivity receiver (not available here): marks itself registered and logs changes.
package com.xiaomi.push.service.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class NetworkStatusReceiver extends BroadcastReceiver {
    public static boolean g;

    public NetworkStatusReceiver(Object o) {
        g = true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("MiPush", "network status changed: " + intent.getAction());
    }
}
