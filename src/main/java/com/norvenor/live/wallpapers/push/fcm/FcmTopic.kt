/*
 * The single FCM topic ACTIVE, pairing the name "active" with type "gcm".
 */
package com.norvenor.live.wallpapers.push.fcm

import com.taldatec.push.topic.TopicBean

enum class FcmTopic(val topicBean: TopicBean) {
    ACTIVE(TopicBean("active", "gcm"))
}
