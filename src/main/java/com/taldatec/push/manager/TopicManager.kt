/*
 * Keeps push topic subscriptions and resolves a handler for each topic type. subscribe skips
 * duplicates, gets the type's handler from getTopicHandler, prefixes the topic with the package
 * name, stores any callback and hands the bean to the handler. Handlers come from a cache first,
 * then from a class named in the parser's config, else from fallbackRegistry.
 */
package com.taldatec.push.manager

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.taldatec.push.PushConfig
import com.taldatec.push.parse.ParseHandler
import com.taldatec.push.parse.TopicParser
import com.taldatec.push.topic.SubscriptionRegistry
import com.taldatec.push.topic.TopicBean
import com.taldatec.push.topic.TopicCallback
import com.taldatec.push.topic.TopicHandler
import java.util.HashMap

/**
 * Topic广播 管理器
 */
object TopicManager {

    /**
     * Must be set before subscribe, because prefixTopicName reads its package name, and reading a
     * lateinit before assignment throws.
     */
    lateinit var mContext: Context

    val parser = TopicParser()
    val handlerRegistry = HandlerRegistry()
    var fallbackRegistry = LocalRegistry()
    var remoteRegistry = RemoteRegistry()
    var subscriptions = SubscriptionRegistry()

    /** Topic 业务解析Handler */
    var topicHandlers: HashMap<String, TopicHandler>? = null
    /** Topic Parse 业务解析Handler */
    var parseHandlers: HashMap<String, ParseHandler>? = null

    var initialized: Boolean = false


    /**
     * Only non-null handlers are cached, so a type with no handler, or whose configured class
     * fails to load, is looked up again on every call. A failed reflective load does not fall back
     * to fallbackRegistry.
     */
    fun getTopicHandler(type: String): TopicHandler? {
        var topicHandler = topicHandlers?.get(type)
        if (topicHandler == null) {
            // 有配置的类名时反射创建，否则使用内置Handler
            val className = parser.handlerClasses?.get("${parser.keyPrefix}$type")
            if (TextUtils.isEmpty(className)) {
                topicHandler = fallbackRegistry.handlers?.get(type)
            } else {
                try {
                    topicHandler = Class.forName(className!!).newInstance() as? TopicHandler
                } catch (ex: Throwable) {
                    val msg = "topic handler ex = $ex"
                    if (PushConfig.isDebug && !TextUtils.isEmpty(msg)) {
                        Log.d("remote-push", msg)
                    }
                }
            }
            if (topicHandler != null) {
                topicHandlers = topicHandlers ?: HashMap()
                topicHandlers?.put(type, topicHandler)
            }
            logDebug(type, "user topic ${if (TextUtils.isEmpty(className)) "def" else "config"}!, topic handler is null ${topicHandler == null}")
        }
        return topicHandler
    }


    fun logDebug(type: String, content: String) {
        val msg = "type $type, $content"
        if (PushConfig.isDebug && !TextUtils.isEmpty(msg)) {
            Log.d("remote-push", msg)
        }
    }

    /**
     * 订阅topic
     * @param callback 订阅回调，可为空
     */
    fun subscribe(bean: TopicBean, callback: TopicCallback?) {
        // The duplicate check uses the bean as passed, before its topic is prefixed. If the type
        // has no handler, nothing is stored and the callback is dropped.
        if (!subscriptions.beans.contains(bean)) {
            val topicHandler = getTopicHandler(bean.mType)
            if (topicHandler != null) {
                prefixTopicName(bean)
                if (callback != null) {
                    // Stored after prefixTopicName, which changes the bean's hash.
                    subscriptions.callbacks[bean] = callback
                }
                topicHandler.handle(bean, subscriptions.defaultCallback)
            }
        } else {
            logDebug(bean.mType, "already subscribe topic ${bean.mTopic}")
        }
    }

    /**
     * Changes the bean in place, so the caller's object keeps the new name: topic "news" in
     * package "a.b" becomes "a.b.news".
     */
    fun prefixTopicName(bean: TopicBean) {
        bean.mTopic = "${mContext.packageName}.${bean.mTopic}"
    }


}
