/*
 * Keeps one process-wide AnyThink interstitial for the insertAd placement and reloads it on
 * demand, on a timer, right after each show, and when a show is asked for before an ad is ready.
 * Loads run only while GrayStatus.isAdOn() is true and pass the static activity field, which
 * callers assign apart from the instance. getInstance creates the single instance lazily with
 * double-checked locking; the constructor attaches the listener that logs results and reloads
 * after a show.
 */
package com.norvenor.live.wallpapers.external;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.norvenor.live.wallpapers.MyApp;
import com.norvenor.live.wallpapers.network.entity.GrayStatus;
import com.norvenor.live.wallpapers.utils.tracker.EventTracker;

import java.util.Timer;
import java.util.TimerTask;

public class InterstitialAdManager {
  public static InterstitialAdManager instance;
  public ATInterstitial interstitialAd = null;

  /**
   * Static and shared by every load call; each load passes whatever was last assigned, which may
   * still be null.
   */
  public static Activity activity;

  public static InterstitialAdManager getInstance() {
    if (instance == null) {
      synchronized (InterstitialAdManager.class) {
        if (instance == null) {
          instance = new InterstitialAdManager();
        }
      }
    }
    return instance;
  }

  public InterstitialAdManager() {
    AdConfig.AdUnit adUnit = AdConfig.insertAd;
    interstitialAd = new ATInterstitial(MyApp.instance, adUnit.placementId);
    interstitialAd.setAdListener(new ATInterstitialListener() {
      @Override
      public void onInterstitialAdLoaded() {
        Log.d("ad-request", "onInterstitialAdLoaded: success! placementID:" + adUnit.placementId);
      }

      @Override
      public void onInterstitialAdLoadFail(AdError adError) {
        Log.d("ad-request", "InterstitialAd LoadFail" + adUnit.placementId + " errCode " + adError.getCode() + " " + adError.getDesc());
      }

      @Override
      public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
      }

      @Override
      public void onInterstitialAdShow(ATAdInfo atAdInfo) {
        // Loading the next ad as soon as one is shown lets it be ready for the next showIfReady;
        // this path skips the ready and loading checks.
        if (interstitialAd != null && GrayStatus.isAdOn()) {
          EventTracker.getInstance().logEvent("ins_load");
          interstitialAd.load(activity);
        }
      }
      @Override
      public void onInterstitialAdClose(ATAdInfo atAdInfo) {

      }

      @Override
      public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

      }

      @Override
      public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

      }

      @Override
      public void onInterstitialAdVideoError(AdError adError) {

      }
    });
  }

  /*
   * 开始定期（30m）检测加载广告
   * */
  public void startPeriodicLoad() {
    // initial load
    loadIfNeeded();

    // Each timer run re-checks state, so it loads only when nothing is ready or loading.
    TimerTask task = new TimerTask() {
      @Override
      public void run() {
        loadIfNeeded();
      }
    };

    Timer timer = new Timer();
    // The first run is 300 s (5 minutes) after the call, then every 1800 s (30 minutes).
    timer.scheduleAtFixedRate(task, 300 * 1000L, 1800 * 1000L);
  }

  public void loadIfNeeded() {
    if (interstitialAd != null && GrayStatus.isAdOn()) {
      // Skipping when ready or already loading keeps a cached ad and avoids a duplicate request.
      if (!interstitialAd.isAdReady() && !interstitialAd.checkAdStatus().isLoading()) {
        // 加载广告
        EventTracker.getInstance().logEvent("ins_load");
        Log.d("ad-request", "run:task,loadInterstitial ");
        interstitialAd.load(activity);
      }
    }
  }

  /*
   * 如果当前可以显示广告
   * */
  public boolean showIfReady(Activity activity) {
    // Showing does not check isAdOn, so a ready ad is shown regardless; false tells the caller
    // nothing was shown.
    if (interstitialAd != null && interstitialAd.isAdReady()) {
      interstitialAd.show(activity);
      return true;
    } else {
      if (interstitialAd!=null && GrayStatus.isAdOn()) {
        EventTracker.getInstance().logEvent("ins_load");
        // Loads with the static activity field, not the activity passed in.
        interstitialAd.load(InterstitialAdManager.activity);
      }
      return false;
    }
  }
}
