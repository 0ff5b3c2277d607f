/*
 * Starts the periodic loading of both ad managers, then raises AppFlags.adsInitialized, so a
 * reader that sees true knows both starts have returned.
 */
package com.norvenor.live.wallpapers.utils;

import com.norvenor.live.wallpapers.MyApp;
import com.norvenor.live.wallpapers.external.InterstitialAdManager;
import com.norvenor.live.wallpapers.external.RewardedAdManager;

public class AppInitializer {
  /** Starts the periodic ad loading, after which AppOpenManager may top ads up. */
  public static void initialize(MyApp app) {
    InterstitialAdManager.getInstance().startPeriodicLoad();
    RewardedAdManager.getInstance().startPeriodicLoad();
    AppFlags.adsInitialized = true;
  }
}
