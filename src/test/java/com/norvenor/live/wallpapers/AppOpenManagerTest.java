/*
 * Robolectric tests that move ProcessLifecycleOwner between background and foreground. They check
 * when the app-open ad is preloaded and when OpenAdActivity is started. Readiness is read through
 * a new ATSplashAd for the same placement and config, which sees the same preloaded ad. With
 * status 1, going to the background preloads the ad and returning opens the ad screen; with status
 * 0 neither happens.
 */
package com.norvenor.live.wallpapers;

import static com.norvenor.live.wallpapers.TestUtil.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.startup.InitializationProvider;
import androidx.startup.StartupTestHelper;

import com.anythink.splashad.api.ATSplashAd;
import com.norvenor.live.wallpapers.fourdwallpaper.FourDActivity;
import com.norvenor.live.wallpapers.fourdwallpaper.OpenAdActivity;
import com.norvenor.live.wallpapers.fourdwallpaper.StartActivity;
import com.norvenor.live.wallpapers.utils.AppFlags;
import com.pixel4d.wallpaper.background.hd.livewallpapers3d.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The app-open ad as the process goes to the background and comes back. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {
  @Before
  public void startProcessLifecycle() {
    // Forces AppFlags to be rebuilt from this test's MyApp.
    AppFlags.instance = null;
    // Must come before the provider below, or its initializers would not run again for this test.
    StartupTestHelper.reset();
    Robolectric.setupContentProvider(InitializationProvider.class,
        "com.pixel4d.wallpaper.background.hd.livewallpapers3d.androidx-startup");
  }

  /**
   * The listener is null because this instance is only used to ask whether an ad is ready, or to
   * use one up.
   */
  private static ATSplashAd splash() {
    return new ATSplashAd(MyApp.instance, MyApp.instance.getString(R.string.topon_openid), null, 5000,
        OpenAdActivity.defaultAdSourceConfig);
  }

  /** Brings the app to the front with the activity, then sends it to the background. */
  private static <T extends Activity> ActivityController<T> frontThenBack(Class<T> type) {
    return toBackground(Robolectric.buildActivity(type).setup());
  }

  private static <T extends Activity> ActivityController<T> toBackground(ActivityController<T> controller) {
    // ProcessLifecycleOwner waits 700 ms after the last activity stops before it dispatches its
    // own stop, so the idle must reach that delay for the app to count as backgrounded.
    controller.pause().stop();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    return controller;
  }

  @Test
  public void adsOnPreloadsInTheBackgroundAndShowsOnReturn() {
    AppFlags.getInstance().setAdjustStatus(1);
    ActivityController<FourDActivity> main = frontThenBack(FourDActivity.class);
    // Going to the background with status 1 preloaded the ad.
    assertTrue(splash().isAdReady());
    Activity front = main.get();
    shadowOf(front).getNextStartedActivity(); // the open-ad screen of the cold start
    // restart brings the process back to the front, which starts OpenAdActivity from the front
    // activity.
    main.restart();
    Intent open = shadowOf(front).getNextStartedActivity();
    assertEquals(OpenAdActivity.class.getName(), open.getComponent().getClassName());
    // This is an absolute count, not a difference, and it must still be 2 after the StartActivity
    // round below.
    assertEquals(2, logged("EventTracker", "hot_open_ad_show"));

    // create alone runs onCreate, which finds the ad ready and shows it.
    ActivityController<OpenAdActivity> ad = Robolectric.buildActivity(OpenAdActivity.class, open).create();
    // Showing used up the preload, so a new ATSplashAd sees nothing ready.
    assertFalse(splash().isAdReady());
    assertTrue(ad.get().isFinishing());
    ad.destroy();
    // Sending main back again preloads a new ad for the StartActivity round below.
    toBackground(main.resume()).destroy();

    // with StartActivity in front the open-ad screen opens but no hot open is logged
    ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
    assertEquals(OpenAdActivity.class.getName(),
        shadowOf(start.get()).getNextStartedActivity().getComponent().getClassName());
    assertEquals(2, logged("EventTracker", "hot_open_ad_show"));
    toBackground(start).destroy();
  }

  @Test
  public void adsOffDoesNeither() {
    AppFlags.getInstance().setAdjustStatus(0);
    splash().show(null, null); // uses up what an earlier test preloaded
    ActivityController<FourDActivity> main = frontThenBack(FourDActivity.class);
    // With status 0 the background move preloads nothing.
    assertFalse(splash().isAdReady());
    main.restart();
    // Returning to the front starts no activity and logs no hot open.
    assertNull(shadowOf(main.get()).getNextStartedActivity());
    assertEquals(0, logged("EventTracker", "hot_open_ad_show"));
    toBackground(main.resume()).destroy();
  }
}
