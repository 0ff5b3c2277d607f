/*
 * Builds an ATSplashAd for the topon_openid placement and checks its readiness right after
 * construction, without waiting for a load. A ready ad is shown into a bare FrameLayout; a load
 * error or a dismissal finishes the screen, and a not-ready ad finishes it at once. Only an ad
 * already loaded for that placement can therefore ever appear.
 */
package com.norvenor.live.wallpapers.fourdwallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.pixel4d.wallpaper.background.hd.livewallpapers3d.R;

/**
 * Shows the app-open ad that AppOpenManager preloaded, and finishes when it is dismissed or when
 * none is ready.
 */
public class OpenAdActivity extends Activity {
  /**
   * Passed to every ATSplashAd built for this placement, here and in the tests' splash() helper.
   */
  public static String defaultAdSourceConfig = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The ad is rendered into this container, which is the whole content view.
    FrameLayout container = new FrameLayout(this);
    setContentView(container);
    ATSplashAd splashAd = new ATSplashAd(this, getString(R.string.topon_openid), new ATSplashAdListener() {
      @Override
      public void onAdLoaded(boolean isTimeout) {
      }

      @Override
      public void onNoAdError(AdError adError) {
        // Closing on a load error keeps the user from being left on the empty container.
        finish();
      }

      @Override
      public void onAdShow(ATAdInfo atAdInfo) {
        Log.d("ad-request", "open ad show");
      }

      @Override
      public void onAdDismiss(ATAdInfo atAdInfo) {
        finish();
      }
    }, 5000, defaultAdSourceConfig);
    // Readiness is checked only once; when it is false the activity ends instead of waiting for
    // the load.
    if (splashAd.isAdReady()) {
      splashAd.show(this, container);
    } else {
      finish();
    }
  }
}
