/*
 * Derives ad eligibility from the acquisition status stored in AppFlags: only 1 counts, so
 * undecided (-1) and organic (0) both leave ads off.
 */
package com.norvenor.live.wallpapers.network.entity;

import com.norvenor.live.wallpapers.utils.AppFlags;

public class GrayStatus {
  /** True when the kept acquisition status is non-organic (1). */
  public static boolean isAdChannel() {
    return AppFlags.getInstance().getAdjustStatus() == 1;
  }

  /** Ads are on for non-organic users only; organic users get none. */
  public static boolean isAdOn() {
    return isAdChannel();
  }
}
