/*
 * A lazily created singleton that writes each event name to logcat under the "EventTracker" tag
 * and logs the same name to Facebook. Tests count events by that tag and name.
 */
package com.norvenor.live.wallpapers.utils.tracker;

import android.content.Context;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;

/**
 * Logs app events and sends them to Facebook. applicationContext must be set, and the Facebook SDK
 * set up, before the first event.
 */
public class EventTracker {
  public static EventTracker instance;
  public static Context applicationContext;

  public static EventTracker getInstance() {
    if (instance == null) {
      synchronized (EventTracker.class) {
        if (instance == null) {
          instance = new EventTracker();
        }
      }
    }
    return instance;
  }

  public void logEvent(String name) {
    Log.d("EventTracker", name);
    // A new logger is made for every event from the static applicationContext.
    AppEventsLogger.newLogger(applicationContext).logEvent(name);
  }
}
