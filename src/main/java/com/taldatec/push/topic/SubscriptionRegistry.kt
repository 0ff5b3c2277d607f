/*
 * Records each topic bean whose subscription succeeded and forwards every result to the callback
 * registered for that bean; defaultCallback is the shared entry point. A bean reported successful
 * twice is listed twice.
 */
package com.taldatec.push.topic

/** 已订阅的topic及其回调 */
class SubscriptionRegistry {

    val beans = ArrayList<TopicBean>()

    val callbacks = HashMap<TopicBean, TopicCallback>()

    val defaultCallback: TopicCallback = object : TopicCallback {
        override fun onResult(bean: TopicBean, success: Boolean) {
            if (success) {
                beans.add(bean)
            }
            callbacks[bean]?.onResult(bean, success)
        }
    }
}
