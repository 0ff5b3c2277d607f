/*
 * A BasePushNotification bound to a context, with no behaviour of its own added.
 */
package com.norvenor.live.wallpapers.push.fcm

import android.content.Context
import com.taldatec.push.notification.BasePushNotification

class FcmPushListener(context: Context) : BasePushNotification(context)
