/*
 * Holds only a static instance field; nothing else is stored or done here.
 */
package com.norvenor.live.wallpapers.utils.tracker;

/** The process-wide holder that MyApp creates once. */
public class EventTrackerHolder {
  public static EventTrackerHolder instance;
}
