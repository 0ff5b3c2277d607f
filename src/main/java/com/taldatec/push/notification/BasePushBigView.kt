/*
 * RemoteViews inflated from the push_big_view layout in the app's own package.
 */
package com.taldatec.push.notification

import android.content.Context
import android.widget.RemoteViews
import com.taldatec.push.R

class BasePushBigView(context: Context) : RemoteViews(context.packageName, R.layout.push_big_view)
