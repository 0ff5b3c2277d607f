/*
 * Receives FCM data messages, copies six known keys into a PushBean, and hands the bean to the
 * listener registered under "gcm" in TopicManager's remote registry. The companion's initialize
 * must run at app start. It sets TopicManager's context, parses the topic meta-data from the
 * manifest, and registers FcmTopicHandler as the "gcm" handler in the fallback registry.
 */
package com.taldatec.firebase

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.taldatec.push.manager.TopicManager
import com.taldatec.push.parse.PushBean
import com.taldatec.push.topic.TopicBean
import com.taldatec.push.topic.TopicCallback
import com.taldatec.push.topic.TopicHandler

class FCMService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        val bean = PushBean().apply {
            // An absent key becomes a null field; no key is required.
            title = data["title"]
            subtitle = data["subtitle"]
            imageUrl = data["imageUrl"]
            bigImageUrl = data["bigImageUrl"]
            itemPosition = data["itemPosition"]
            remark = data["remark"]
        }
        // With no listener map or no "gcm" entry, the message is dropped without notice.
        TopicManager.remoteRegistry.listeners?.get("gcm")?.onPushReceived(bean)
    }

    /** 内置 "gcm" Handler: subscribes the topic with FCM and reports success at once. */
    private object FcmTopicHandler : TopicHandler {
        override fun handle(bean: TopicBean, callback: TopicCallback) {
            FirebaseMessaging.getInstance().subscribeToTopic(bean.mTopic)
            callback.onResult(bean, true)
        }
    }

    companion object {
        fun initialize(context: Context) {
            TopicManager.mContext = context
            TopicManager.parser.parse(context)
            val registry = TopicManager.fallbackRegistry
            // The map is created only when absent, so handlers put there earlier survive.
            if (registry.handlers == null) {
                registry.handlers = HashMap()
            }
            registry.handlers?.put("gcm", FcmTopicHandler)
        }
    }
}
