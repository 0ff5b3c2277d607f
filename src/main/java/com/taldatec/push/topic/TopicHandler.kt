/*
 * Subscribes one topic bean and reports the outcome through the given callback.
 */
package com.taldatec.push.topic

interface TopicHandler {
    fun handle(bean: TopicBean, callback: TopicCallback)
}
