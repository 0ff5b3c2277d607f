/*
 * Identifies a push topic by name and type. Equality and the hash (31 × type hash + topic hash)
 * both use the two mutable fields, so changing mTopic changes the hash.
 */
package com.taldatec.push.topic

/** 通用广播数据 */
class TopicBean(var mTopic: String, var mType: String) {

    override fun equals(other: Any?): Boolean {
        return other is TopicBean && mType == other.mType && mTopic == (other.mTopic)
    }

    override fun hashCode(): Int {
        var result: Int = mTopic.hashCode()
        result = 31 * mType.hashCode() + result
        return result
    }

    override fun toString(): String {
        return "TopicBean(mTopic=$mTopic, mType=$mType)"
    }

}
