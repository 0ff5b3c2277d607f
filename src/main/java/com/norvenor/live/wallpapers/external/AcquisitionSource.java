/*
 * Declares three constant values, Organic, Adcam and Notsure, with no further state.
 */
package com.norvenor.live.wallpapers.external;

public enum AcquisitionSource {
  Organic,
  Adcam,
  Notsure,
  ;

  private AcquisitionSource() {
  }
}
