// Stand-in for the TopOn interstitial ad (not available here): loads at once and shows a blank ad.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ATInterstitial {
  static final Set<String> ready = Collections.synchronizedSet(new HashSet<>());
  final String placementId;
  ATInterstitialListener listener;

  public ATInterstitial(Context context, String placementId) {
    this.placementId = placementId;
  }

  public void setAdListener(ATInterstitialListener listener) {
    this.listener = listener;
  }

  /**
   * Marks the placement ready and calls back before it returns. TopOn fetches the ad over the
   * network and reports later.
   */
  public void load(Context context) {
    ready.add(placementId);
    ATInterstitialListener l = listener;
    if (l != null) {
      l.onInterstitialAdLoaded();
    }
  }

  public boolean isAdReady() {
    return ready.contains(placementId);
  }

  public ATAdStatusInfo checkAdStatus() {
    return new ATAdStatusInfo(false);
  }

  public void show(Activity activity) {
    if (!ready.remove(placementId)) {
      return;
    }
    ATInterstitialListener l = listener;
    if (l != null) {
      ATAdInfo info = new ATAdInfo();
      l.onInterstitialAdShow(info);
      l.onInterstitialAdClose(info);
    }
  }
}
