/*
 * A process-wide isDebug switch, false unless code sets it at run time.
 */
package com.taldatec.push

object PushConfig {
    var isDebug = false
}
