/*
 * Shared vibration timings; the whole pattern spans 0 + 300 + 200 + 300 = 800 ms.
 */
package com.taldatec.push.notification

object VibrationPattern {
    /** Delay, vibrate, pause, vibrate (ms) */
    val pattern = longArrayOf(0, 300, 200, 300)
}
