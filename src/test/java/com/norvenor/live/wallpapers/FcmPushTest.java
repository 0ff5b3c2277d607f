/*
 * Robolectric tests that feed data maps to FCMService and check the notification posted with tag
 * "fcm" and id 1025. They check its small-view texts, its optional big view, and the intent it
 * opens. A message without an image, or one sent with notifications disabled, posts nothing.
 */
package com.norvenor.live.wallpapers;

import static com.norvenor.live.wallpapers.TestUtil.PNG;
import static com.norvenor.live.wallpapers.TestUtil.idleMainUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.norvenor.live.wallpapers.fourdwallpaper.FourDActivity;
import com.pixel4d.wallpaper.background.hd.livewallpapers3d.R;
import com.taldatec.firebase.FCMService;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

/** An FCM message becomes the "fcm"/1025 notification through the "gcm" listener. */
@RunWith(RobolectricTestRunner.class)
public class FcmPushTest {
  /**
   * JUnit makes a new instance for each test, so each test gets a fresh service.
   */
  private final FCMService service = Robolectric.setupService(FCMService.class);
  private final NotificationManager notifications = MyApp.instance.getSystemService(NotificationManager.class);
  private final ShadowNotificationManager manager = shadowOf(notifications);

  private Notification receive(String imageUrl, String bigImageUrl) throws Exception {
    Map<String, String> data = new HashMap<>();
    data.put("title", "Aurora");
    data.put("subtitle", "A new live scene");
    data.put("imageUrl", imageUrl);
    data.put("bigImageUrl", bigImageUrl);
    data.put("itemPosition", "7");
    // Clearing first makes the wait below see only this message's notification, not one left by an
    // earlier call.
    notifications.cancelAll();
    service.onMessageReceived(new RemoteMessage(data));
    // Posting follows an image load off the calling path, so the looper runs until the
    // notification appears; a timeout leaves null for the caller's assertions.
    idleMainUntil(() -> manager.getNotification("fcm", 1025) != null);
    return manager.getNotification("fcm", 1025);
  }

  @Test
  public void messageWithImageBecomesTheCustomNotification() throws Exception {
    Notification notification = receive(PNG, null);
    // Inflating the RemoteViews lets the test read the texts the notification shows.
    View small = notification.contentView.apply(MyApp.instance, null);
    assertEquals("Aurora", ((TextView) small.findViewById(R.id.main_txt)).getText().toString());
    assertEquals("A new live scene", ((TextView) small.findViewById(R.id.sub_txt)).getText().toString());
    assertNull(notification.bigContentView);
    // The saved intent is the one the PendingIntent would fire when tapped.
    Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
    assertEquals(FourDActivity.class.getName(), intent.getComponent().getClassName());
    // The itemPosition value "7" arrives as this string extra.
    assertEquals("7", intent.getStringExtra("remote_fcm_push_item_postion"));

    // A bigImageUrl adds the expanded view, and sending the first message again drops it, so
    // nothing carries over between messages.
    assertNotNull(receive(PNG, PNG).bigContentView);
    assertNull(receive(PNG, null).bigContentView);
  }

  @Test
  public void noImageOrNotificationsOffShowsNothing() throws Exception {
    // With an empty imageUrl nothing is posted once the looper has drained.
    service.onMessageReceived(new RemoteMessage(Map.of("title", "Aurora", "imageUrl", "")));
    shadowOf(android.os.Looper.getMainLooper()).idle();
    assertEquals(0, manager.size());
    // With notifications disabled, even a valid image posts nothing.
    manager.setNotificationsEnabled(false);
    service.onMessageReceived(new RemoteMessage(Map.of("title", "Aurora", "imageUrl", PNG)));
    // The pause lets work off the main thread post back before idle runs it, so a late
    // notification would still be counted.
    Thread.sleep(500);
    shadowOf(android.os.Looper.getMainLooper()).idle();
    assertEquals(0, manager.size());
  }
}
