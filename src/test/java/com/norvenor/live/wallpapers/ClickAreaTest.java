/*
 * Checks ClickArea's toString: the five untouched flags read true, and clearing only
 * clickButtonArea shows up at its fixed place among the six.
 */
package com.norvenor.live.wallpapers;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.openadsdk.core.clicks.ClickArea;

import org.junit.Test;

/** ClickArea's flags and text. */
public class ClickAreaTest {
  @Test
  public void toStringListsTheSixFlags() {
    ClickArea area = new ClickArea();
    area.clickButtonArea = false;
    assertEquals("ClickArea{clickUpperContentArea=true, clickUpperNonContentArea=true, "
        + "clickLowerContentArea=true, clickLowerNonContentArea=true, clickButtonArea=false, "
        + "clickVideoArea=true}", area.toString());
  }
}
