/*
 * Helpers shared by the Robolectric tests: an image path, a polling wait on the main looper, and a
 * count of captured log lines.
 */
package com.norvenor.live.wallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

final class TestUtil {
  /** A real PNG on disk, for the image loads. */
  static final String PNG = "src/main/res/drawable/icon_home_3d.png";

  /** Idles the paused main looper until cond holds; background threads get real time to run. */
  static boolean idleMainUntil(BooleanSupplier cond) throws InterruptedException {
    // Ten second ceiling. A false result means cond never held in that time.
    long end = System.currentTimeMillis() + 10_000;
    while (System.currentTimeMillis() < end) {
      // Runs the queued main-thread work on each pass, so that callbacks posted from background
      // threads get handled.
      shadowOf(Looper.getMainLooper()).idle();
      if (cond.getAsBoolean()) {
        return true;
      }
      // The short sleep gives background threads real time between checks.
      Thread.sleep(10);
    }
    return false;
  }

  /** How often the app logged msg under tag in this test. */
  static long logged(String tag, String msg) {
    // Prefix match, so a message with trailing text still counts.
    return org.robolectric.shadows.ShadowLog.getLogsForTag(tag).stream()
        .filter(item -> item.msg.startsWith(msg)).count();
  }
}
