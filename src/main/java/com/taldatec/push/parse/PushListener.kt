/*
 * A callback that receives each parsed PushBean; FCMService calls it on delivery.
 */
package com.taldatec.push.parse

interface PushListener {
    fun onPushReceived(bean: PushBean)
}
