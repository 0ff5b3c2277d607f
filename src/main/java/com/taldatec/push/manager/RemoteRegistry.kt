/*
 * A nullable listener map, left null until assigned, so every lookup must allow for null.
 */
package com.taldatec.push.manager

import com.taldatec.push.parse.PushListener

/** 透传消息监听器, keyed by channel */
class RemoteRegistry {
    var listeners: HashMap<String, PushListener>? = null
}
