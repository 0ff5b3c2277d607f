/*
 * Builds the PendingIntent a push notification fires: a view intent for the url, or an explicit
 * StartActivity intent when the url is null or empty.
 */
package com.norvenor.live.wallpapers.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.norvenor.live.wallpapers.fourdwallpaper.StartActivity;

public class PushIntentFactory {
    /** Opens the url, or the app's launcher screen when the url is empty. */
    public static PendingIntent getPendingIntent(Context context, String url, int requestCode) {
        Intent intent = TextUtils.isEmpty(url)
                ? new Intent(context, StartActivity.class)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK is needed because the PendingIntent starts the activity from outside any
        // activity task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT reuses an existing PendingIntent with a matching request code and
        // intent, updating its extras, so the request code keeps notifications with the same url
        // apart.
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
