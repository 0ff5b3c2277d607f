/*
 * A lazily created singleton around the app_flags SharedPreferences, built from MyApp.instance on
 * first use. prefs and shareData point to the same object, so a write through either is seen by
 * both. It stores the acquisition status that GrayStatus reads, and it holds the adsInitialized
 * flag that AppInitializer sets.
 */
package com.norvenor.live.wallpapers.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvenor.live.wallpapers.MyApp;

/**
 * The app's flags, kept in one SharedPreferences file that serves as both prefs and shareData.
 */
public class AppFlags {
  public static AppFlags instance;
  /** Set once the ad managers have started their periodic loading. */
  public static volatile boolean adsInitialized = false;

  public final SharedPreferences prefs;
  public final SharedPreferences shareData;

  public static AppFlags getInstance() {
    // The unlocked check skips the lock once the instance exists, and the locked check stops two
    // threads from each creating one; tests set instance to null to force a rebuild.
    if (instance == null) {
      synchronized (AppFlags.class) {
        if (instance == null) {
          // MyApp.instance must already be set, or the constructor fails on a null context.
          instance = new AppFlags(MyApp.instance);
        }
      }
    }
    return instance;
  }

  public AppFlags(Context context) {
    prefs = context.getSharedPreferences("app_flags", Context.MODE_PRIVATE);
    shareData = prefs;
  }

  /**
   * The acquisition status: -1 until decided, then 0 for organic or 1 for non-organic. It is kept
   * across launches.
   */
  public int getAdjustStatus() {
    return prefs.getInt("adjust_status", -1);
  }

  public void setAdjustStatus(int status) {
    // apply writes to disk in the background, but getAdjustStatus sees the new value at once.
    prefs.edit().putInt("adjust_status", status).apply();
  }
}
