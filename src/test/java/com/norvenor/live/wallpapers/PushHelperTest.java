/*
 * Robolectric tests for PushHelper: the push group number, the brand topics sent to MiPush and
 * Firebase, and notifications built from a PushMessage. Notifications are read back through the
 * shadow NotificationManager. With an icon, the notification is posted only after the image load
 * finishes, so that test idles the paused main looper until the notification appears instead of
 * reading it at once.
 */
package com.norvenor.live.wallpapers;

import static com.norvenor.live.wallpapers.TestUtil.PNG;
import static com.norvenor.live.wallpapers.TestUtil.idleMainUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.norvenor.live.wallpapers.push.PushHelper;
import com.norvenor.live.wallpapers.push.PushMessage;
import com.pixel4d.wallpaper.background.hd.livewallpapers3d.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** MiPush and Firebase topic rules, push notifications from a PushMessage. */
@RunWith(RobolectricTestRunner.class)
public class PushHelperTest {
  private final MyApp app = MyApp.instance;
  private final NotificationManager manager = app.getSystemService(NotificationManager.class);

  @Test
  public void pushGroupIsKeptAndBrandSpacesBecomeUnderscores() {
    int group = PushHelper.getPushGroup();
    // The group must fall in 1..100.
    assertTrue(group >= 1 && group <= 100);
    // A second call must return the same value, so the group is not drawn anew on each call.
    assertEquals(group, PushHelper.getPushGroup());
    // BRAND is a final static field, so it is set by reflection. The space in it must come out as
    // an underscore in the topic name.
    ReflectionHelpers.setStaticField(Build.class, "BRAND", "Some Brand");
    PushHelper.subscribeMiPushTopics(app);
    PushHelper.subscribeFirebaseTopics(app);
    // The MiPush stub keeps its topics in the mipush preferences under topics, which is where the
    // test reads them back.
    assertTrue(app.getSharedPreferences("mipush", 0).getStringSet("topics", null).contains("brand_Some_Brand"));
    // The Firebase stub records topics in a public set, so the same brand topic must show up
    // there.
    assertTrue(FirebaseMessaging.getInstance().topics.contains("brand_Some_Brand"));
  }

  private static PushMessage message() {
    PushMessage message = new PushMessage();
    message.setShort_desc("New wallpapers");
    message.setDetail_desc("Ten new 3D scenes");
    return message;
  }

  @Test
  public void plainNotificationWithoutIconOrBanner() {
    PushHelper.showNotification(app, null);
    // A null message must post nothing.
    assertEquals(0, shadowOf(manager).size());
    PushHelper.showNotification(app, message());
    // The notification is read under id 1, the id the helper posts under.
    Notification notification = shadowOf(manager).getNotification(1);
    // Without an icon or a banner, the title is the app name, the body is the detail text and the
    // ticker is the short text.
    assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
    assertEquals("Ten new 3D scenes", notification.extras.getString(Notification.EXTRA_TEXT));
    assertEquals("New wallpapers", notification.tickerText);
  }

  @Test
  public void iconLoadsIntoTheCustomLayout() throws Exception {
    PushMessage message = message();
    // A real file path, so the image load can succeed.
    message.setIcon(PNG);
    PushHelper.showNotification(app, message);
    // Waits up to ten seconds, because the notification only appears after the icon load.
    assertTrue(idleMainUntil(() -> shadowOf(manager).getNotification(1) != null));
    Notification notification = shadowOf(manager).getNotification(1);
    // With an icon, the custom layout replaces the plain notification.
    assertEquals(R.layout.layout_push_notification, notification.contentView.getLayoutId());
    // Inflates the remote views so their contents can be checked.
    View view = notification.contentView.apply(app, null);
    // The short text goes into tv_title, and the loaded image must reach iv_icon.
    assertEquals("New wallpapers", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
    assertNotNull(((ImageView) view.findViewById(R.id.iv_icon)).getDrawable());
  }
}
