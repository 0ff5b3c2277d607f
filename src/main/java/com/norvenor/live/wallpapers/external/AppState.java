/*
 * Holds one mutable static int counter shared process-wide, starting at zero.
 */
package com.norvenor.live.wallpapers.external;

public class AppState {
  public static int counter = 0;
}
