// Stand-in for the TopOn splash listener (not available here): splash ad callbacks.
package com.anythink.splashad.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public interface ATSplashAdListener {
  void onAdLoaded(boolean isTimeout);

  void onNoAdError(AdError adError);

  void onAdShow(ATAdInfo atAdInfo);

  void onAdDismiss(ATAdInfo atAdInfo);
}
