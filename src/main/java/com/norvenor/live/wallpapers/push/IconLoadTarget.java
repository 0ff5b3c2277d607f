/*
 * A Glide target for the push icon bitmap. On success it stores the bitmap in the PushMessage
 * before the display step; on failure it runs the same step with the message unchanged. PushHelper
 * then builds the notification, reading whatever bitmaps the message holds. Either callback runs
 * the display step once per load.
 */
package com.norvenor.live.wallpapers.push;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Receives the push icon, then goes on to the banner when there is one, else to the custom
 * notification. A failed load goes on without the icon.
 */
public class IconLoadTarget extends CustomTarget<Bitmap> {
    private final PushMessage pushMessage;
    private final Context context;

    public IconLoadTarget(PushMessage pushMessage, Context context) {
        this.pushMessage = pushMessage;
        this.context = context;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // Stored before next() so the notification builders can read it from the message.
        pushMessage.setIconBitmap(resource);
        next();
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // A failed load leaves iconBitmap as it was, so the notification is built without it.
        next();
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    private void next() {
        // TextUtils.isEmpty treats null and "" alike; for example, a banner of null goes to the
        // custom notification, while a set banner url goes to the banner path.
        if (TextUtils.isEmpty(pushMessage.getBanner())) {
            PushHelper.showCustomNotification(context, pushMessage);
        } else {
            PushHelper.showBannerNotification(context, pushMessage);
        }
    }
}
