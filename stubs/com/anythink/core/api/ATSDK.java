// Stand-in for the TopOn SDK entry point (not available here): keeps the init values and logs.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {
  public static String channel;
  public static String appId;
  public static String appKey;

  /**
   * Empty here. The real TopOn SDK turns on its network debug logging with this.
   */
  public static void setNetworkLogDebug(boolean debug) {
  }

  public static String getSDKVersionName() {
    return "stand-in";
  }

  public static void integrationChecking(Context context) {
    Log.d("ATSDK", "integrationChecking: stand-in, nothing to check");
  }

  public static void setChannel(String channel) {
    ATSDK.channel = channel;
  }

  public static void init(Context context, String appId, String appKey) {
    ATSDK.appId = appId;
    ATSDK.appKey = appKey;
    Log.d("ATSDK", "init appId=" + appId + " channel=" + channel);
  }
}
