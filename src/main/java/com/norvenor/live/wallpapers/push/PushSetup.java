/*
 * A process-wide singleton whose initialize first registers the app with MiPush and then
 * subscribes its topics, both through PushHelper.
 */
package com.norvenor.live.wallpapers.push;

import android.content.Context;

/** Registers MiPush and subscribes its topics at app start. */
public class PushSetup {
    public static final PushSetup instance = new PushSetup();

    public void initialize(Context context) {
        PushHelper.registerMiPush(context);
        PushHelper.subscribeMiPushTopics(context);
    }
}
