/*
 * Robolectric tests of the app object: how an Adjust attribution callback sets the Adjust status
 * kept in AppFlags, how the Adjust polling loop logs and then stops, and how the grid column width
 * follows the screen width. Every test starts with the AppFlags singleton cleared, so flags
 * written by one test cannot leak into the next.
 */
package com.norvenor.live.wallpapers;

import static com.norvenor.live.wallpapers.TestUtil.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adjust.sdk.AdjustAttribution;
import com.norvenor.live.wallpapers.network.entity.GrayStatus;
import com.norvenor.live.wallpapers.utils.AppFlags;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Install attribution, Adjust polling, grid column width. */
@RunWith(RobolectricTestRunner.class)
public class MyAppTest {
  @Before
  public void freshFlags() {
    // the singleton outlives the test's app in Robolectric
    AppFlags.instance = null;
  }

  @Test
  public void attributionOrganicInAnyCaseIsZeroElseOne() {
    AttributionListener listener = new AttributionListener(MyApp.instance);
    // Case is ignored for Organic, so both spellings map to 0. Any other network maps to 1, and so
    // does a null one.
    String[] networks = {"Organic", "ORGANIC", "Facebook Installs", null};
    int[] expected = {0, 0, 1, 1};
    for (int i = 0; i < networks.length; i++) {
      AdjustAttribution attribution = new AdjustAttribution();
      attribution.network = networks[i];
      listener.onAttributionChanged(attribution);
      // The network string is the assertion message, so a failure names the input that broke.
      assertEquals(networks[i], expected[i], AppFlags.getInstance().getAdjustStatus());
    }
    // The last callback had a null network, so the stored status is 1. After the flags are
    // dropped, the ad channel and the ad switch are still expected to be on.
    AppFlags.instance = null; // as on the next launch
    assertTrue(GrayStatus.isAdChannel());
    assertTrue(GrayStatus.isAdOn());
  }

  @Test
  public void pollingStopsOnceAStatusIsSet() throws Exception {
    MyApp.instance.startAdjustPolling();
    // Gives the first poll time to run. No status is set yet, so its log line carries -1.
    Thread.sleep(1000);
    assertEquals(1, logged("ad-request", "checkAdjustEvery5Seconds:Notsure, -1"));
    AppFlags.getInstance().setAdjustStatus(0);
    Thread.sleep(10_500); // past the runs at 5 s and 10 s
    // Exactly one log line carrying 0 means one run logged the new status and no later run did.
    assertEquals(1, logged("ad-request", "checkAdjustEvery5Seconds:Notsure, 0"));
  }

  @Test
  @Config(qualifiers = "w360dp-h640dp-xxhdpi")
  public void columnWidthFromTheRealScreenWidth() {
    // At xxhdpi the density is 3, so a width of 360dp gives 1080 px.
    assertEquals(1080, MyApp.instance.getScreenWidth());
    // The expected 328 px is derived from the 1080 px pixel width, not from the dp width.
    assertEquals(328, MyApp.instance.getColumnWidth());
  }
}
