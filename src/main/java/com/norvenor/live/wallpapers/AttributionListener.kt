/*
 * Adjust's attribution callback lands here and goes, with the stored MyApp, to the static
 * handleAttribution; the listener keeps no other state.
 */
package com.norvenor.live.wallpapers

import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener

/** Hands each attribution that Adjust reports to MyApp.handleAttribution. */
class AttributionListener(private val app: MyApp) : OnAttributionChangedListener {

    override fun onAttributionChanged(attribution: AdjustAttribution) {
        MyApp.handleAttribution(app, attribution)
    }
}
