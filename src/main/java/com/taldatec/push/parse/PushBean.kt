/*
 * Six nullable push fields, null until set; FCMService fills them from the message's data keys.
 */
package com.taldatec.push.parse

/** 推送数据 */
class PushBean {
    var title: String? = null
    var subtitle: String? = null
    var imageUrl: String? = null
    var bigImageUrl: String? = null
    var itemPosition: String? = null
    var remark: String? = null
}
