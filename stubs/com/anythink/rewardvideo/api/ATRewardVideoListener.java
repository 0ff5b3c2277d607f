// Stand-in for the TopOn rewarded video listener (not available here): rewarded ad callbacks.
package com.anythink.rewardvideo.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public interface ATRewardVideoListener {
  void onRewardedVideoAdLoaded();

  void onRewardedVideoAdFailed(AdError errCode);

  void onRewardedVideoAdPlayStart(ATAdInfo entity);

  void onRewardedVideoAdPlayEnd(ATAdInfo entity);

  void onRewardedVideoAdPlayFailed(AdError errCode, ATAdInfo entity);

  void onRewardedVideoAdClosed(ATAdInfo entity);

  void onRewardedVideoAdPlayClicked(ATAdInfo entity);

  void onReward(ATAdInfo entity);
}
