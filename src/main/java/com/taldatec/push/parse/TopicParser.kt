/*
 * Collects the application meta-data entries whose keys begin with keyPrefix and stores each full
 * key with its class name in handlerClasses.
 */
package com.taldatec.push.parse

import android.content.Context
import android.content.pm.PackageManager

/** Reads topic handler class names from the manifest meta-data. */
class TopicParser {

    val keyPrefix = "com.taldatec.push.topic."

    /** Full meta-data key -> handler class name */
    var handlerClasses: HashMap<String, String>? = null

    fun parse(context: Context) {
        val bundle = try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        } catch (e: PackageManager.NameNotFoundException) {
            null
        } ?: return
        for (key in bundle.keySet()) {
            if (key.startsWith(keyPrefix)) {
                // A value that is not a string gives null from getString and is skipped.
                val clzName = bundle.getString(key) ?: continue
                // The map is created on the first match and kept across calls, so a repeated parse
                // adds and overwrites entries but never clears them.
                handlerClasses = handlerClasses ?: HashMap()
                handlerClasses?.put(key, clzName)
            }
        }
    }
}
