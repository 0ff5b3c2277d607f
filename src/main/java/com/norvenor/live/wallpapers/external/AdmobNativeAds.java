/*
 * Describes native ad slots as a string resource id plus an optional numeric placement. Each spec
 * turns into an ad.mobo.base.bean.e object holding an ordered list of named sources. Four of the
 * five constants use the three-argument constructor and so add a second source; nativeClock does
 * not. buildAdResponse needs a Context because the string id is resolved at call time, not at
 * construction.
 */
package com.norvenor.live.wallpapers.external;

import android.content.Context;

import com.pixel4d.wallpaper.background.hd.livewallpapers3d.R;

import java.util.ArrayList;
import java.util.List;

public class AdmobNativeAds {
  public static class NativeAdSpec {

    public int admobTextId;
    public boolean moboEnabled = false;
    public int moboPlacementId;

    /**
     * moboApp is not stored; moboEnabled stays false, so only the admob entry is built.
     */
    public NativeAdSpec(int admobTextId, String moboApp) {
      this.admobTextId = admobTextId;
    }

    /**
     * moboApp is unused here as well; supplying moboId is what enables the second entry.
     */
    public NativeAdSpec(int admobTextId, int moboId, String moboApp) {
      this.admobTextId = admobTextId;
      this.moboPlacementId = moboId;
      moboEnabled = true;
    }

    /**
     * Example: native3d yields ("admob", resolved Admob_native_3d string) followed by ("moboapps",
     * "1002"); nativeClock yields only the admob entry.
     */
    public ad.mobo.base.bean.e buildAdResponse(Context context){
      List<ad.mobo.base.bean.a> list = new ArrayList<>();
      String admobCode = context.getString(admobTextId);
      list.add(new ad.mobo.base.bean.a("admob", admobCode));
      if(moboEnabled){
        // Appending an empty string turns the int into its decimal text, e.g. 1002 becomes "1002".
        String moboString = moboPlacementId + "";
        list.add(new ad.mobo.base.bean.a("moboapps", moboString));
      }
      ad.mobo.base.bean.e nativeAdResponse = new ad.mobo.base.bean.e(null);
      nativeAdResponse.c = 1;
      nativeAdResponse.b = null;
      nativeAdResponse.a=list;
      return nativeAdResponse;
    }
  }

  public static final NativeAdSpec settingNative = new NativeAdSpec(R.string.Admob_native_setting, 1001,
      null);
  public static final NativeAdSpec native3d = new NativeAdSpec(R.string.Admob_native_3d, 1002, null);
  public static final NativeAdSpec native4k = new NativeAdSpec(R.string.Admob_native_4k, 1003, null);
  public static final NativeAdSpec nativeLive = new NativeAdSpec(R.string.Admob_native_live, 1004,
      null);
  public static final NativeAdSpec nativeClock = new NativeAdSpec(R.string.Admob_native_clock, null);
}
