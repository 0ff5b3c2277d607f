/*
 * Logs how the app-open ad load ended under the "ad-request" tag: on load, whether it finished
 * after a timeout; on failure, the error's code and description. Show and dismiss callbacks do
 * nothing here, and no callback retries or starts another load.
 */
package com.norvenor.live.wallpapers.external;

import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAdListener;

/** Listens to the app-open ad that AppOpenManager preloads when the app goes to the background. */
public class SplashAdListener implements ATSplashAdListener {
  public final AppOpenManager appOpenManager;

  public SplashAdListener(AppOpenManager appOpenManager) {
    this.appOpenManager = appOpenManager;
  }

  @Override
  public void onAdLoaded(boolean isTimeout) {
    Log.d("ad-request", "onSplashAdLoaded isTimeout:" + isTimeout);
  }

  @Override
  public void onNoAdError(AdError adError) {
    // adError is read without a null check, so the SDK must always pass an error object here.
    Log.d("ad-request", "SplashAd LoadFail errCode " + adError.getCode() + " " + adError.getDesc());
  }

  @Override
  public void onAdShow(ATAdInfo atAdInfo) {
  }

  @Override
  public void onAdDismiss(ATAdInfo atAdInfo) {
  }
}
