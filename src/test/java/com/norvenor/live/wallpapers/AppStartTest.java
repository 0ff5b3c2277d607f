/*
 * Checks the state after Robolectric has created MyApp. Start-up must have initialized ads through
 * the StandInAdInitializer registered under "standin", set adsInitialized, and logged app_open
 * once. It must also have wired FCM's "gcm" listener and topic, and registered MiPush with the
 * app's keys and topics. StartActivity must then forward to FourDActivity.
 */
package com.norvenor.live.wallpapers;

import static com.norvenor.live.wallpapers.TestUtil.idleMainUntil;
import static com.norvenor.live.wallpapers.TestUtil.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ad.mobo.base.init.StandInAdInitializer;
import ad.mobo.base.manager.AdManager;
import android.content.SharedPreferences;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;
import com.norvenor.live.wallpapers.fourdwallpaper.FourDActivity;
import com.norvenor.live.wallpapers.fourdwallpaper.StartActivity;
import com.norvenor.live.wallpapers.push.PushHelper;
import com.norvenor.live.wallpapers.push.fcm.FcmPushListener;
import com.norvenor.live.wallpapers.utils.AppFlags;
import com.pixel4d.wallpaper.background.hd.livewallpapers3d.R;
import com.taldatec.push.manager.TopicManager;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The app's start and the push set-up it does, as Robolectric starts the app. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
  @Test
  public void startSetsUpAdsTrackingAndPush() throws Exception {
    MyApp app = MyApp.instance;
    // The initializer registered under "standin" records each call it receives and the context it
    // was given.
    StandInAdInitializer initer =
        (StandInAdInitializer) AdManager.instance.initRegistry.initializers.get("standin");
    // containsAll is used, so extra calls and the order of calls do not matter.
    assertTrue(initer.calls.containsAll(Arrays.asList("initAd", "registerComponent")));
    assertSame(app, initer.context);
    assertTrue(AppFlags.adsInitialized);
    // Exactly one app_open, so start-up must log it once per process.
    assertEquals(1, logged("EventTracker", "app_open"));
    // FCMService.onMessageReceived delivers to this listener, and without it FCM messages are
    // dropped.
    assertTrue(TopicManager.INSTANCE.getRemoteRegistry().getListeners().get("gcm") instanceof FcmPushListener);
    // FcmTopic.ACTIVE is subscribed as the package name followed by .active.
    assertTrue(FirebaseMessaging.getInstance().topics.contains(app.getPackageName() + ".active"));

    // MiPush registers with the app's id and key and subscribes the six topics, as Firebase does
    SharedPreferences mipush = app.getSharedPreferences("mipush", 0);
    // MiPush data is written off the calling path, so the main looper runs until app_id appears;
    // the assertion fails if it never does.
    assertTrue(idleMainUntil(() -> mipush.contains("app_id")));
    assertEquals(app.getString(R.string.mi_push_app_id), mipush.getString("app_id", null));
    assertEquals(app.getString(R.string.mi_push_app_key), mipush.getString("app_key", null));
    List<String> topics = Arrays.asList("all", "version_1.0.0", "language_en", "country_US",
        "group_" + PushHelper.getPushGroup(), "brand_robolectric");
    // The topics are compared as sets, so their order is free, but none may be missing or extra.
    assertEquals(Set.copyOf(topics), mipush.getStringSet("topics", null));
    // Firebase must also hold every MiPush topic, in addition to the .active one.
    assertTrue(FirebaseMessaging.getInstance().topics.containsAll(topics));

    ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).create();
    Intent next = shadowOf(start.get()).getNextStartedActivity();
    assertEquals(FourDActivity.class.getName(), next.getComponent().getClassName());
    // StartActivity finishes itself in onCreate after starting the main screen.
    assertTrue(start.get().isFinishing());
    start.destroy();
  }
}
