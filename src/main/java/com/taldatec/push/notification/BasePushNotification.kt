/*
 * Turns a received push into a notification with custom layouts that opens FourDActivity.
 * onPushReceived fills a small view with the title and subtitle, then loads the image with Glide.
 * When the image arrives, the notification is posted at once; if a big image URL is set, a big
 * view is built instead and BigImageTarget posts after the second load. showNotification reads
 * smallView and bigView from the instance at the moment it runs, sets up the channel and posts
 * under a fixed tag and id.
 */
package com.taldatec.push.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.taldatec.push.R
import com.taldatec.push.parse.PushBean
import com.taldatec.push.parse.PushListener
import com.norvenor.live.wallpapers.fourdwallpaper.FourDActivity

/**
 * 通知栏推送显示模版 SmallView BigView
 */
abstract class BasePushNotification(val mContext: Context) : PushListener {

    var smallView: BasePushSmallView? = null

    var bigView: BasePushBigView? = null

    /**
     * Pushes are dropped when notifications are disabled or imageUrl is empty. Nothing is posted
     * unless the image load succeeds, since only onResourceReady leads to showNotification.
     */
    override fun onPushReceived(bean: PushBean) {
        if (!NotificationManagerCompat.from(mContext).areNotificationsEnabled()) {
            return
        }
        if (TextUtils.isEmpty(bean.imageUrl)) {
            return
        }
        smallView = BasePushSmallView(mContext)
        // Cleared so that a big view left from an earlier push is not reused when this push has no
        // big image.
        bigView = null
        val title = bean.title
        val content = bean.subtitle
        smallView?.setTextViewText(R.id.main_txt, title)
        smallView?.setTextViewText(R.id.sub_txt, content)

        Glide.with(mContext).asBitmap().load(bean.imageUrl).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                smallView?.setImageViewBitmap(R.id.right_img, resource)
                if (TextUtils.isEmpty(bean.bigImageUrl)) {
                    showNotification(this@BasePushNotification, bean.itemPosition, bean.remark)
                } else {
                    bigView = BasePushBigView(mContext)
                    bigView?.setTextViewText(R.id.main_txt, title)
                    bigView?.setTextViewText(R.id.sub_txt, content)
                    // The big view starts with the small image, which BigImageTarget replaces with
                    // the big one before posting.
                    bigView?.setImageViewBitmap(R.id.right_img, resource)
                    Glide.with(mContext).asBitmap().load(bean.bigImageUrl).into(BigImageTarget(this@BasePushNotification, bean))
                }
            }
        })

    }

    /**
     * Second stage of a two-image push: if the big image never loads, the notification for this
     * push is not shown.
     */
    class BigImageTarget(private val pushNotification: BasePushNotification, private val bean: PushBean) : SimpleTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            pushNotification.bigView?.setImageViewBitmap(R.id.right_img, resource)
            showNotification(pushNotification, bean.itemPosition, bean.remark)
        }
    }


    companion object {
        fun showNotification(pushNotification: BasePushNotification, itemPosition: String?, remark: String?) {
            val context = pushNotification.mContext

            val smallView = pushNotification.smallView
            val bigView = pushNotification.bigView

            val resultIntent = Intent(context, FourDActivity::class.java)
            resultIntent.putExtra("remote_fcm_push_enter", true)
            resultIntent.putExtra("remote_fcm_push_item_postion", itemPosition)

            // The fixed request code 102 with FLAG_CANCEL_CURRENT cancels the previous intent, so
            // a tap only reaches the latest push's itemPosition.
            val resultPendingIntent = PendingIntent.getActivity(
                context,
                102,
                resultIntent,
                PendingIntent.FLAG_CANCEL_CURRENT
            )


            // 创建 Android 8.0（API 级别 26）及更高版本上支持通知渠道
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelId = "fcm-channel"
                val channelName = "fcm-channel"
                // Creating a channel that already exists doesn't change its sound or vibration, so
                // the settings below only take effect the first time.
                val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)


                // 设置通道的详细信息
                channel.enableLights(true)


                val soundUri = "android.resource://com.taldatec.push/raw/" + R.raw.notification_sound
                val audioAttributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
                channel.setSound(Uri.parse(soundUri), audioAttributes)

                channel.enableVibration(true)
                channel.vibrationPattern = VibrationPattern.pattern

                // 在设备上创建通道
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }

            val builder = NotificationCompat.Builder(context, "fcm-channel")
                .setSmallIcon(com.pixel4d.wallpaper.background.hd.livewallpapers3d.R.drawable.fcm_icon)
                .setWhen(System.currentTimeMillis())
                .setOngoing(true)
                .setAutoCancel(resultPendingIntent == null)
                .setPriority(NotificationCompat.PRIORITY_MAX) //这个的作用是 控制它是否能以 heads-up 样式出现（也就是屏幕顶部出现一个小横幅通知）
                    .setVibrate(VibrationPattern.pattern)
                .setSound(Uri.parse("android.resource://com.taldatec.push/raw/" + R.raw.notification_sound))


            // The decorated style, which keeps the system header around the custom views, is used
            // only when both views exist.
            if (smallView != null && bigView != null) {
                builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
            }
            if (smallView != null) {
                builder.setCustomContentView(smallView)
                builder.setCustomHeadsUpContentView(smallView)
            }
            if (bigView != null) {
                builder.setCustomBigContentView(bigView)
            }

            if (resultPendingIntent != null) {
                builder.setContentIntent(resultPendingIntent)
            } else {
                builder.setContentIntent(PendingIntent.getActivity(context, 0, Intent(), 0))
            }

            val notification = builder.build()

            val manager = pushNotification.mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The tag and id are fixed, so each new push replaces the notification already shown
            // rather than adding another.
            manager.notify("fcm", 1025, notification)
        }
    }

}
