/*
 * Robolectric tests of the interstitial and rewarded ad managers, and of how ad placements are
 * read from string resources. Both managers are singletons that outlive a test, so @Before empties
 * whatever an earlier test left ready. Each test reads event counts as differences from a value
 * taken at its start. Ads are on (status 1) unless a test sets 0.
 */
package com.norvenor.live.wallpapers;

import static com.norvenor.live.wallpapers.TestUtil.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ad.mobo.base.bean.a;
import ad.mobo.base.bean.e;
import android.app.Activity;

import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.norvenor.live.wallpapers.external.AdConfig;
import com.norvenor.live.wallpapers.external.AdmobNativeAds;
import com.norvenor.live.wallpapers.external.InterstitialAdManager;
import com.norvenor.live.wallpapers.external.RewardedAdManager;
import com.norvenor.live.wallpapers.fourdwallpaper.FourDActivity;
import com.norvenor.live.wallpapers.utils.AppFlags;
import com.pixel4d.wallpaper.background.hd.livewallpapers3d.R;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Interstitial and rewarded ads, ad placements. */
@RunWith(RobolectricTestRunner.class)
public class AdManagersTest {
  /**
   * The activity is built but never created; tests use it only as the host passed to show calls.
   */
  private final Activity activity = Robolectric.buildActivity(FourDActivity.class).get();

  @Before
  public void adsOnWithNothingReady() {
    // Cleared so getInstance rebuilds AppFlags from this test's MyApp.instance, not from an
    // earlier one.
    AppFlags.instance = null;
    AppFlags.getInstance().setAdjustStatus(0); // shows without reloading
    // With status 1 each show refills the ad, as the interstitial test asserts, so these loops end
    // only because status is 0 here.
    while (InterstitialAdManager.getInstance().showIfReady(activity)) {
    }
    while (RewardedAdManager.getInstance().isReady()) {
      RewardedAdManager.getInstance().show(activity);
    }
    // Turned back on only after draining, so each test starts with ads on and nothing ready.
    AppFlags.getInstance().setAdjustStatus(1);
  }

  @Test
  public void interstitialLoadsWhenNotReadyAndReloadsOnShow() {
    InterstitialAdManager manager = InterstitialAdManager.getInstance();
    // A baseline count, so loads logged by earlier tests do not skew the result.
    long loads = logged("EventTracker", "ins_load");
    // The miss returns false but starts a load, which is complete by the next line.
    assertFalse(manager.showIfReady(activity));
    assertTrue(manager.interstitialAd.isAdReady());
    assertTrue(manager.showIfReady(activity));
    assertTrue(manager.interstitialAd.isAdReady());
    // Two loads in total: one started by the miss and one by the refill after the show.
    assertEquals(loads + 2, logged("EventTracker", "ins_load"));
    manager.loadIfNeeded(); // ready: no request
    assertEquals(loads + 2, logged("EventTracker", "ins_load"));
  }

  @Test
  public void rewardedForwardsEventsAndReloadsOnPlayStart() {
    RewardedAdManager manager = RewardedAdManager.getInstance();
    List<String> heard = new ArrayList<>();
    // A dynamic proxy records each listener method's name in call order; the boolean from add is
    // ignored for these void callbacks.
    manager.listener = (ATRewardVideoListener) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {ATRewardVideoListener.class}, (proxy, method, args) -> heard.add(method.getName()));
    long shows = logged("EventTracker", "video_unlock_reward_ad_show");
    manager.loadIfNeeded();
    assertTrue(manager.isReady());
    // With a null activity the ad stays ready and no show event is logged.
    manager.show(null);
    assertTrue(manager.isReady());
    manager.show(activity);
    assertTrue(manager.isReady());
    // Both load callbacks come before onReward and onRewardedVideoAdClosed, and show(null) adds no
    // event.
    assertEquals(Arrays.asList("onRewardedVideoAdLoaded", "onRewardedVideoAdLoaded", "onReward",
        "onRewardedVideoAdClosed"), heard);
    // The count rises by one, from the show with a real activity only.
    assertEquals(shows + 1, logged("EventTracker", "video_unlock_reward_ad_show"));
    // Reset so later tests using the singleton do not append to this list.
    manager.listener = null;
  }

  @Test
  public void adsOffLoadsNothing() {
    // Set after @Before drained both managers, so any ready ad would have to come from a load
    // under status 0.
    AppFlags.getInstance().setAdjustStatus(0);
    assertFalse(InterstitialAdManager.getInstance().showIfReady(activity));
    RewardedAdManager.getInstance().loadIfNeeded();
    // The showIfReady miss above started no load, unlike under status 1.
    assertFalse(InterstitialAdManager.getInstance().interstitialAd.isAdReady());
    assertFalse(RewardedAdManager.getInstance().isReady());
  }

  @Test
  public void placementsFromStringResources() {
    MyApp app = MyApp.instance;
    // AdConfig's placement ids must equal these resources, so changing a resource changes the
    // placement.
    assertEquals(app.getString(R.string.sD3_insert), AdConfig.insertAd.placementId);
    assertEquals(app.getString(R.string.sD3_reward), AdConfig.rewardAd.placementId);
    e native3d = AdmobNativeAds.native3d.buildAdResponse(app);
    // The 3D slot has two sources in order, admob then moboapps; the clock slot below has admob
    // only.
    assertEquals(2, native3d.a.size());
    assertSource(native3d.a.get(0), "admob", app.getString(R.string.Admob_native_3d));
    assertSource(native3d.a.get(1), "moboapps", "1002");
    e clock = AdmobNativeAds.nativeClock.buildAdResponse(app);
    assertEquals(1, clock.a.size());
    assertSource(clock.a.get(0), "admob", app.getString(R.string.Admob_native_clock));
  }

  /**
   * Compares one entry's network and code with the expected pair.
   */
  private static void assertSource(a source, String network, String code) {
    assertEquals(network, source.network);
    assertEquals(code, source.code);
  }
}
