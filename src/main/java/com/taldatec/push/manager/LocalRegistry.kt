/*
 * Holds a nullable handler map that stays null until someone assigns it.
 */
package com.taldatec.push.manager

import com.taldatec.push.topic.TopicHandler

/** 内置Handler, keyed by topic type */
class LocalRegistry {
    var handlers: HashMap<String, TopicHandler>? = null
}
