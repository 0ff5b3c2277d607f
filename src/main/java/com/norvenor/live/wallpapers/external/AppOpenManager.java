/*
 * Shows an app-open ad when the whole process returns to the foreground, combining process-level
 * lifecycle events with per-activity callbacks. The constructor registers both, so each new
 * instance adds another pair of observers. Activity callbacks keep currentActivity pointing at the
 * most recently started or resumed activity; process ON_START uses it to launch OpenAdActivity.
 * Process ON_PAUSE preloads a splash ad, and ON_START also tops up the interstitial and rewarded
 * managers. Both process handlers do nothing while GrayStatus.isAdOn() is false.
 */
package com.norvenor.live.wallpapers.external;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.adjust.sdk.Adjust;
import com.anythink.splashad.api.ATSplashAd;
import com.norvenor.live.wallpapers.MyApp;
import com.norvenor.live.wallpapers.fourdwallpaper.OpenAdActivity;
import com.norvenor.live.wallpapers.fourdwallpaper.StartActivity;
import com.norvenor.live.wallpapers.network.entity.GrayStatus;
import com.norvenor.live.wallpapers.utils.AppFlags;
import com.norvenor.live.wallpapers.utils.tracker.EventTracker;
import com.pixel4d.wallpaper.background.hd.livewallpapers3d.R;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
  public Activity currentActivity;
  public final MyApp app;

  public AppOpenManager(MyApp app) {
    this.app = app;
    app.registerActivityLifecycleCallbacks(this);

    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  public void onPause() {
    Log.d("AppOpenManager", "LifecycleEven onPause");
    if (!GrayStatus.isAdOn()) {
      return;
    }
    // A new splash ad and a new SplashAdListener bound to this manager are created on every
    // background transition, passing 5000 and OpenAdActivity's default source config.
    ATSplashAd atSplashAd = new ATSplashAd(app, app.getString(R.string.topon_openid), new SplashAdListener(this), 5000, OpenAdActivity.defaultAdSourceConfig);
    ATSplashAd.entryAdScenario(app.getString(R.string.topon_openid), "");
    atSplashAd.loadAd();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onStart() {
    Log.d("AppOpenManager", "LifecycleEvent onStart");
    if (!GrayStatus.isAdOn()) {
      return;
    }
    // The interstitial and rewarded top-up waits until this flag is set; both loadIfNeeded calls
    // skip when an ad is already ready or loading.
    if (AppFlags.adsInitialized) {
      InterstitialAdManager.getInstance().loadIfNeeded();
      RewardedAdManager.getInstance().loadIfNeeded();
    }
    // Null after the tracked activity was destroyed, in which case no open ad is launched.
    if (currentActivity != null) {
      Intent intent = new Intent(currentActivity, OpenAdActivity.class);
      currentActivity.startActivity(intent);

      String className = currentActivity.getClass().getSimpleName();
      // The event is logged on every foreground return except when the top activity is
      // StartActivity, compared by simple class name.
      if (!className.equals(StartActivity.class.getSimpleName())) {
        EventTracker.getInstance().logEvent("hot_open_ad_show");
      }
    }
  }


  @Override
  public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
  }

  @Override
  public void onActivityStarted(@NonNull Activity activity) {
    currentActivity = activity;
  }

  @Override
  public void onActivityResumed(@NonNull Activity activity) {
    currentActivity = activity;
    // Adjust session tracking follows each activity resume and pause.
    Adjust.onResume();
  }

  @Override
  public void onActivityPaused(@NonNull Activity activity) {
    Adjust.onPause();
  }


  @Override
  public void onActivityStopped(@NonNull Activity activity) {

  }

  @Override
  public void onActivitySaveInstanceState(
      @NonNull Activity activity, @NonNull Bundle outState) {}

  @Override
  public void onActivityDestroyed(@NonNull Activity activity) {
    // Cleared on any destroy, even of an activity that is no longer current, so onStart may see
    // null until another activity starts.
    currentActivity = null;
  }

}
