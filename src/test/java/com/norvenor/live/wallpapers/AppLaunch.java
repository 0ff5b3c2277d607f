/*
 * A smoke test with no assertions. It passes if the launch path runs without throwing: the startup
 * provider, then StartActivity and FourDActivity, then the delayed work on the main looper.
 */
package com.norvenor.live.wallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.norvenor.live.wallpapers.fourdwallpaper.FourDActivity;
import com.norvenor.live.wallpapers.fourdwallpaper.StartActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android would, and no more: Robolectric has created MyApp from the manifest,
 * then the startup provider runs, the launcher opens, and the main looper runs past MyApp's 5 s
 * Adjust check. Run with -Drobolectric.logging=stdout to see the app's log.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLaunch {
  @Test
  public void start() {
    // The authority is the application id followed by .androidx-startup, the form androidx.startup
    // uses for its provider.
    Robolectric.setupContentProvider(InitializationProvider.class,
        "com.pixel4d.wallpaper.background.hd.livewallpapers3d.androidx-startup");
    StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
    // Builds the main screen from the exact intent that StartActivity fired.
    Robolectric.buildActivity(FourDActivity.class, shadowOf(start).getNextStartedActivity()).setup();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
  }
}
