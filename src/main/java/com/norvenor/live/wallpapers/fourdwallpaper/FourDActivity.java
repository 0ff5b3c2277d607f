package com.norvenor.live.wallpapers.fourdwallpaper;

import android.app.Activity;

/** The main screen; push notifications open it. */
public class FourDActivity extends Activity {
}
