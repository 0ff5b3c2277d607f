/*
 * Resolves ad placement strings from app resources once, when the class is first loaded, through
 * MyApp.instance, which must already be set by then or class initialization fails. Static fields
 * run in textual order: defaultConfig, then the two AdUnit constants, then the static block, whose
 * lookups fail early if any listed resource id is missing. The two AdUnit constants are what
 * InterstitialAdManager and RewardedAdManager read to build their ads.
 */
package com.norvenor.live.wallpapers.external;

import com.norvenor.live.wallpapers.MyApp;
import com.pixel4d.wallpaper.background.hd.livewallpapers3d.R;

public class AdConfig {
  public static final String defaultConfig = MyApp.instance.getResources()
      .getString(R.string.defaultConfig);


  public static class AdUnit {
    public String placementId;

    /**
     * Only the resource id is used: moboId is ignored, and placementId holds the string resolved
     * at construction.
     */
    public AdUnit(int admobId, String moboId) {
      this.placementId = MyApp.instance.getResources().getString(admobId);
    }
  }

  /**
   * Both units pass null for moboId, which the constructor never reads.
   */
  public static final AdUnit insertAd = new AdUnit(R.string.sD3_insert, null);
  public static final AdUnit rewardAd = new AdUnit(R.string.sD3_reward, null);

  // These ids are resolved when the class loads, but their values are not kept.
  static {
    MyApp.instance.getResources().getString(R.string.sNative_setting);
    MyApp.instance.getResources().getString(R.string.sNative_3d);
    MyApp.instance.getResources().getString(R.string.sNative_4k);
    MyApp.instance.getResources().getString(R.string.sNative_live);
    MyApp.instance.getResources().getString(R.string.sNativeClock);

    MyApp.instance.getResources().getString(R.string.d3_mobo_native_ad_H);
    MyApp.instance.getResources().getString(R.string.k4_mobo_native_ad_H);
    MyApp.instance.getResources().getString(R.string.live_mobo_native_ad_H);
    MyApp.instance.getResources().getString(R.string.clock_mobo_native_ad_H);

    MyApp.instance.getResources().getString(R.string.d3_mobo_native_ad_V);
    MyApp.instance.getResources().getString(R.string.k4_mobo_native_ad_V);
    MyApp.instance.getResources().getString(R.string.live_mobo_native_ad_V);
    MyApp.instance.getResources().getString(R.string.clock_mobo_native_ad_V);
  }
}
