// Stand-in for the TopOn rewarded video ad (not available here): loads at once and rewards on show.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ATRewardVideoAd {
  static final Set<String> ready = Collections.synchronizedSet(new HashSet<>());
  final String placementId;
  ATRewardVideoListener listener;

  public ATRewardVideoAd(Context context, String placementId) {
    this.placementId = placementId;
  }

  public void setAdListener(ATRewardVideoListener listener) {
    this.listener = listener;
  }

  public void load(Context context) {
    ready.add(placementId);
    ATRewardVideoListener l = listener;
    if (l != null) {
      l.onRewardedVideoAdLoaded();
    }
  }

  public boolean isAdReady() {
    return ready.contains(placementId);
  }

  public ATAdStatusInfo checkAdStatus() {
    return new ATAdStatusInfo(false);
  }

  /**
   * Start, reward and close all fire in this one call. In TopOn, close comes only when the user
   * dismisses the video.
   */
  public void show(Activity activity) {
    if (!ready.remove(placementId)) {
      return;
    }
    ATRewardVideoListener l = listener;
    if (l != null) {
      ATAdInfo info = new ATAdInfo();
      l.onRewardedVideoAdPlayStart(info);
      l.onReward(info);
      l.onRewardedVideoAdClosed(info);
    }
  }
}
