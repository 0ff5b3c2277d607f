// Stand-in for the TopOn splash ad (not available here): loads at once and shows a blank view.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ATSplashAd {
  static final Set<String> ready = Collections.synchronizedSet(new HashSet<>());
  final String placementId;
  final ATSplashAdListener listener;

  /**
   * timeoutMs and defaultAdSourceConfig are ignored here, and a load never times out. TopOn
   * applies the timeout to the fetch.
   */
  public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int timeoutMs,
      String defaultAdSourceConfig) {
    this.placementId = placementId;
    this.listener = listener;
  }

  public static void entryAdScenario(String placementId, String scenario) {
    Log.d("ATSplashAd", "entryAdScenario " + placementId + " scenario=" + scenario);
  }

  public void loadAd() {
    ready.add(placementId);
    if (listener != null) {
      listener.onAdLoaded(false);
    }
  }

  public boolean isAdReady() {
    return ready.contains(placementId);
  }

  public void show(Activity activity, ViewGroup container) {
    if (!ready.remove(placementId)) {
      return;
    }
    if (container != null) {
      container.addView(new View(container.getContext()));
    }
    if (listener != null) {
      ATAdInfo info = new ATAdInfo();
      listener.onAdShow(info);
      listener.onAdDismiss(info);
    }
  }
}
