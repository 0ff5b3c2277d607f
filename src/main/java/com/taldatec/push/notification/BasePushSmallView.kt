/*
 * RemoteViews for the push_small_view layout, resolved in the app's own package.
 */
package com.taldatec.push.notification

import android.content.Context
import android.widget.RemoteViews
import com.taldatec.push.R

class BasePushSmallView(context: Context) : RemoteViews(context.packageName, R.layout.push_small_view)
