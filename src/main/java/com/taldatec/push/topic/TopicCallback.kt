/*
 * Receives a topic bean together with whether its subscription succeeded.
 */
package com.taldatec.push.topic

interface TopicCallback {
    fun onResult(bean: TopicBean, success: Boolean)
}
