/*
 * Registers the app with MiPush, subscribes it to push topics on MiPush and Firebase Messaging,
 * and turns PushMessage data into system notifications. showNotification takes one of three paths.
 * With neither an icon nor a banner URL it posts a plain notification. With only a banner it
 * downloads the banner through showBannerNotification. With an icon it has Glide load that icon
 * into an IconLoadTarget. The banner path always ends in showCustomNotification, whether or not
 * the download succeeds. Both topic methods build the same six topic names from the app version,
 * locale, device brand and the stored random group returned by getPushGroup.
 */
package com.norvenor.live.wallpapers.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.google.firebase.messaging.FirebaseMessaging;
import com.norvenor.live.wallpapers.utils.AppFlags;
import com.pixel4d.wallpaper.background.hd.livewallpapers3d.R;
import com.xiaomi.mipush.sdk.l0;
import com.xiaomi.mipush.sdk.m;
import com.xiaomi.mipush.sdk.m0;
import com.xiaomi.push.e5;
import com.xiaomi.push.k7;
import com.xiaomi.push.service.receivers.NetworkStatusReceiver;

import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Holds only static methods and no fields; each method works from the Context its caller passes
 * in.
 */
public class PushHelper {
    public static void registerMiPush(Context context) {
        Context applicationContext = context.getApplicationContext();
        String appId = context.getString(R.string.mi_push_app_id);
        String appKey = context.getString(R.string.mi_push_app_key);
        m config = new m();
        // MiPush registration: check arguments, set up the SDK context, watch connectivity, then schedule the register task
        com.xiaomi.mipush.sdk.h.g(applicationContext, "context");
        com.xiaomi.mipush.sdk.h.g(appId, "appID");
        com.xiaomi.mipush.sdk.h.g(appKey, "appToken");
        // The SDK keeps this context in a static field, so the application context is preferred,
        // because a stored Activity would otherwise stay alive; the given context is kept only
        // when getApplicationContext returns null.
        if ((com.xiaomi.mipush.sdk.h.a_4 = applicationContext.getApplicationContext()) == null) {
            com.xiaomi.mipush.sdk.h.a_4 = applicationContext;
        }
        Context sdkContext = com.xiaomi.mipush.sdk.h.a_4;
        k7.a = sdkContext.getApplicationContext();
        // The connectivity receiver is registered only while NetworkStatusReceiver.g is false, so
        // repeated calls need not add more receivers.
        if (!NetworkStatusReceiver.g) {
            Context receiverContext = com.xiaomi.mipush.sdk.h.a_4;
            try {
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                filter.addCategory("android.intent.category.DEFAULT");
                receiverContext.getApplicationContext().registerReceiver(new NetworkStatusReceiver(null), filter);
            } catch (Throwable e) {
                com.xiaomi.channel.commonutils.logger.c.d(e);
            }
        }
        l0 pushManager = l0.b(com.xiaomi.mipush.sdk.h.a_4);
        pushManager.b = config;
        pushManager.c_3 = com.xiaomi.push.service.m.b(pushManager.a_4).g(e5.AggregatePushSwitch.s, true);
        m pushConfig = pushManager.b;
        // config is created above with no field set, so whether this branch runs depends only on
        // the default values of those three flags.
        if (pushConfig.b || pushConfig.c || pushConfig.d) {
            com.xiaomi.push.service.m.b(pushManager.a_4).f(new m0(pushManager, 101, "assemblePush"));
        }
        com.xiaomi.push.d pushExecutor = com.xiaomi.push.d.a(sdkContext);
        com.xiaomi.mipush.sdk.c registerTask = new com.xiaomi.mipush.sdk.c(appId, appKey, null, null);
        // The zero-second delay runs registration as soon as the executor picks it up, but in that
        // task, not in this call, so registerMiPush returns before registration has finished.
        pushExecutor.a_4.schedule(registerTask, 0, TimeUnit.SECONDS);
    }

    public static void showNotification(final Context context, final PushMessage pushMessage) {
        // A null message is ignored and no notification is shown.
        if(pushMessage == null) return;

        // This is the plain path, taken only when both the icon URL and the banner URL are null or
        // empty; it needs no download.
        if(TextUtils.isEmpty(pushMessage.getIcon()) && TextUtils.isEmpty(pushMessage.getBanner())){
            PendingIntent pendingIntent = PushIntentFactory.getPendingIntent(context,pushMessage.getUrl(), 16);
            String title = pushMessage.getShort_desc();
            String content = pushMessage.getDetail_desc();
            Bitmap bitmapLarge = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_home_3d);
            String id = context.getString(R.string.app_name);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(context,id);
            // The visible title is the app name rather than the message; short_desc is used only
            // as the ticker, and detail_desc as the body text.
            notifyBuilder.setContentTitle(id)
                    .setContentText(content)
                    .setContentIntent(pendingIntent)
                    .setTicker(title)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setSmallIcon(R.drawable.icon_home_3d)
                    .setLargeIcon(bitmapLarge);

            // From Android O on, a notification whose channel does not exist is not shown.
            // Creating a channel with an ID that already exists does not add a second one, so
            // calling this on every push is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(id, id, NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }
            // Both builders post with the fixed ID 1, so each new push replaces any notification
            // still showing from an earlier one.
            notificationManager.notify(1, notifyBuilder.build());
            return;
        }
        // At this point at least one URL is set, so an empty icon means a banner is present.
        if(TextUtils.isEmpty(pushMessage.getIcon())){
            showBannerNotification(context,pushMessage);
            return;
        }
        // This path is taken whenever an icon URL is set, whether or not a banner URL is set too.
        Glide.with(context).asBitmap().load(pushMessage.getIcon()).into(new IconLoadTarget(pushMessage,context));
    }

    public static void showBannerNotification(final Context context, final PushMessage pushMessage){
        // Glide delivers the result asynchronously, so the notification appears only after the
        // download succeeds or fails.
        Glide.with(context).asBitmap().load(pushMessage.getBanner()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable placeholder) {
                // When the download fails the notification is still shown, only without a banner
                // image.
                Log.d("d","show banner download failed");
                showCustomNotification(context, pushMessage);
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                Log.d("d","show banner download finish");
                // The bitmap is stored on the message because showCustomNotification reads the
                // images from the message, not from arguments.
                pushMessage.setBannerBitmap(resource);
                showCustomNotification(context, pushMessage);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    public static void showCustomNotification(final Context context, final PushMessage pushMessage){
        // Fills the custom layout from the message. The text always comes from short_desc and
        // detail_desc; the images come from whatever bitmaps earlier downloads left on the
        // message.
        RemoteViews push = new RemoteViews(context.getPackageName(),R.layout.layout_push_notification);
        push.setTextViewText(R.id.tv_title, pushMessage.getShort_desc());

        push.setTextViewText(R.id.tv_content, pushMessage.getDetail_desc());
        // A null bitmap leaves that view as the layout defines it, so a failed download gives no
        // empty or broken image.
        if(pushMessage.getIconBitmap()!=null)
            push.setImageViewBitmap(R.id.iv_icon, pushMessage.getIconBitmap());
        if(pushMessage.getBannerBitmap()!=null)
            push.setImageViewBitmap(R.id.iv_banner, pushMessage.getBannerBitmap());

        PendingIntent pendingIntent = PushIntentFactory.getPendingIntent(context,pushMessage.getUrl(), 16);
        // Inside the custom layout only the banner view is clickable; the same intent is also set
        // as the content intent for the notification as a whole.
        push.setOnClickPendingIntent(R.id.iv_banner,pendingIntent);

        String title = pushMessage.getShort_desc();
        String id = context.getString(R.string.app_name);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(context,id);
        notifyBuilder.setCustomContentView(push);
        // DecoratedCustomViewStyle puts the custom view inside the standard system header, which
        // shows the small icon.
        notifyBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setContentIntent(pendingIntent)
                .setTicker(title)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.drawable.icon_home_3d);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(id, id, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(1, notifyBuilder.build());
    }

    public static void subscribeMiPushTopics(Context context) {
        try {
            String versionName = ad.mobo.base.CommonUtils.getVersionName(context);
            // Hyphens become underscores and brand spaces become underscores, so a brand "Redmi
            // Note" gives the topic "brand_Redmi_Note".
            String language = Locale.getDefault().getLanguage().replaceAll("-", "_");
            String country = Locale.getDefault().getCountry().replaceAll("-", "_");
            String brand = Build.BRAND.replaceAll( " ","_");
            int group = getPushGroup();
            // All six subscriptions sit in one try block, so an exception thrown by any call skips
            // every subscription after it.
            com.xiaomi.mipush.sdk.h.L(context, "all", null);
            com.xiaomi.mipush.sdk.h.L(context, "version_" + versionName, null);
            com.xiaomi.mipush.sdk.h.L(context, "language_" + language, null);
            com.xiaomi.mipush.sdk.h.L(context, "country_" + country, null);
            com.xiaomi.mipush.sdk.h.L(context, "group_" + getPushGroup(),null);
            com.xiaomi.mipush.sdk.h.L(context, "brand_" + brand,null);
            Log.d("d", "subscribeToTopic:"+"\n"+
                    "all,"+"\n"+
                    "version_" + versionName+",\n" +
                    "language_" + language+",\n" +
                    "country_" + country+",\n" +
                    "group_" + group+",\n" +
                    "brand_" + brand);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void subscribeFirebaseTopics(Context context) {
        try {
            String versionName = ad.mobo.base.CommonUtils.getVersionName(context);
            String language = Locale.getDefault().getLanguage().replaceAll("-", "_");
            String country = Locale.getDefault().getCountry().replaceAll("-", "_");
            String brand = Build.BRAND.replaceAll( " ","_");
            int group = getPushGroup();
            // subscribeToTopic returns a Task that is not awaited here, so a subscription that
            // fails later is not reported by this catch block.
            FirebaseMessaging.getInstance().subscribeToTopic("all");
            FirebaseMessaging.getInstance().subscribeToTopic("version_" + versionName);
            FirebaseMessaging.getInstance().subscribeToTopic("language_" + language);
            FirebaseMessaging.getInstance().subscribeToTopic("brand_" + brand);
            FirebaseMessaging.getInstance().subscribeToTopic("country_" + country);
            FirebaseMessaging.getInstance().subscribeToTopic("group_" + group);
            Log.d("d", "subscribeToTopic:"+"\n"+
                    "all,"+"\n"+
                    "version_" + versionName+",\n" +
                    "language_" + language+",\n" +
                    "country_" + country+",\n" +
                    "group_" + group+",\n" +
                    "brand_" + brand);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each install gets a fixed group from 1 to 100, which lets messages target a share of users
     * through the group_ topic.
     */
    public static int getPushGroup(){
        int group = AppFlags.getInstance().shareData.getInt("push_group",-1);
        // -1 marks that no group has been stored yet, since a stored group is never below 1.
        if(group == -1){
            // nextInt(100) returns 0 to 99, so adding 1 gives 1 to 100; a roll of 0 gives group 1.
            group = new Random().nextInt(100)+1;
            // apply writes to disk asynchronously but updates the in-memory preferences at once,
            // so a later call reads the same group back.
            AppFlags.getInstance().shareData.edit().putInt("push_group",group).apply();
        }
        return group;
    }
}
