/*
 * Opens FourDActivity with a new explicit intent, dropping any extras it was launched with, then
 * finishes so back does not return here.
 */
package com.norvenor.live.wallpapers.fourdwallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** The launcher: opens the main screen and finishes. */
public class StartActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    startActivity(new Intent(this, FourDActivity.class));
    finish();
  }
}
