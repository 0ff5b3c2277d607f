/*
 * Keeps one process-wide AnyThink rewarded video for the rewardAd placement and forwards load,
 * fail, close and reward events to the optional listener field. getInstance builds the instance
 * lazily with double-checked locking. loadAd is the only method here that calls load on the ad; it
 * checks GrayStatus.isAdOn() and logs rv_load. loadIfNeeded and the timer call it only when no ad
 * is ready or loading. Playback start at once requests the next rewarded ad and tops up the
 * interstitial manager.
 */
package com.norvenor.live.wallpapers.external;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.norvenor.live.wallpapers.MyApp;
import com.norvenor.live.wallpapers.network.entity.GrayStatus;
import com.norvenor.live.wallpapers.utils.tracker.EventTracker;

import java.util.Timer;
import java.util.TimerTask;

public class RewardedAdManager {
  public static RewardedAdManager instance;
  public ATRewardVideoAd rewardVideoAd;
  /**
   * One listener at a time: assigning replaces the previous one, and null drops the forwarded
   * events.
   */
  public ATRewardVideoListener listener;

  public static Activity activity;

  public static RewardedAdManager getInstance() {
    if (instance == null) {
      synchronized (RewardedAdManager.class) {
        if (instance == null) {
          instance = new RewardedAdManager();
        }
      }
    }
    return instance;
  }

  public RewardedAdManager() {
    rewardVideoAd = new ATRewardVideoAd(MyApp.instance, AdConfig.rewardAd.placementId);
    rewardVideoAd.setAdListener(new ATRewardVideoListener() {
      @Override
      public void onRewardedVideoAdLoaded() {
        Log.d("ad-request", "onRewardedAdLoaded " + AdConfig.rewardAd.placementId);
        if (listener != null) {
          listener.onRewardedVideoAdLoaded();
        }
      }

      @Override
      public void onRewardedVideoAdFailed(AdError adError) {
        Log.d("ad-request",
            "onRewardedAdFailedToLoad:" + AdConfig.rewardAd.placementId + ": code" + adError.getCode() + " " + adError.getDesc());
        if (listener != null) {
          listener.onRewardedVideoAdFailed(adError);
        }
      }

      @Override
      public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
        // Loading at play start instead of close lets the next ad fetch while this one plays;
        // loadAd itself does not check ready or loading state.
        loadAd();
        InterstitialAdManager.getInstance().loadIfNeeded();
      }

      @Override
      public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {

      }

      @Override
      public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
      }

      @Override
      public void onRewardedVideoAdClosed(ATAdInfo entity) {
        if (listener != null) {
          listener.onRewardedVideoAdClosed(entity);
        }
      }

      @Override
      public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
      }

      @Override
      public void onReward(ATAdInfo entity) {
        if (listener != null) {
          listener.onReward(entity);
        }
      }
    });
  }

  /*
   * 开始定期（30m）检测加载广告
   * */
  public void startPeriodicLoad() {
    // initial load
    loadAd();

    // The first load above skips the ready and loading check; timer runs use loadIfNeeded, first
    // after 300 s and then every 1800 s, on a new Timer for each call.
    TimerTask task = new TimerTask() {
      @Override
      public void run() {
        loadIfNeeded();
      }
    };

    Timer timer = new Timer();
    timer.scheduleAtFixedRate(task, 300 * 1000L, 1800 * 1000L);
  }

  // 尝试去加载
  public void loadIfNeeded() {
    if (rewardVideoAd != null) {
      // The isAdOn check is left to loadAd.
      if (!rewardVideoAd.isAdReady() && !rewardVideoAd.checkAdStatus().isLoading()) {
        // 加载广告
        Log.d("ad-request", "run:task,loadReward ");
        loadAd();
      }
    }
  }

  /**
   * True only when the ad object exists and the SDK reports a cached ad; it never triggers a load.
   */
  public boolean isReady() {
    return rewardVideoAd != null && rewardVideoAd.isAdReady();
  }

  public final void loadAd() {
    if (rewardVideoAd != null && GrayStatus.isAdOn()) {
      EventTracker.getInstance().logEvent("rv_load");
      rewardVideoAd.load(activity);
    }
  }

  public void show(Activity activity) {
    // A null activity does nothing and logs nothing; otherwise the show event is logged after show
    // without checking readiness.
    if (rewardVideoAd != null && activity != null) {
        rewardVideoAd.show(activity);
      EventTracker.getInstance().logEvent("video_unlock_reward_ad_show");
    }
  }

}
