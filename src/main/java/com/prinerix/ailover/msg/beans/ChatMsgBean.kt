/*
 * Wraps an IM message and parses its custom data once at construction through MsgUtils. It then
 * decodes that data's msgContent JSON into CustomMsgContent, and both stay null for messages
 * without custom data.
 */
package com.prinerix.ailover.msg.beans

import com.blankj.utilcode.util.GsonUtils
import com.tencent.imsdk.v2.V2TIMMessage
import com.prinerix.ailover.msg.util.MsgUtils

/**
 * 聊天消息：IM消息及其解析出的自定义数据
 *
 * customMsgBean is parsed once and the same instance is changed and written back by callers;
 * equality stays by reference, so list removal finds this exact message.
 */
class ChatMsgBean(val imMsg: V2TIMMessage) {

    /**
     * 自定义消息数据，非自定义消息为null
     */
    val customMsgBean: CustomMsgBean? = MsgUtils.parseCustomMsg(imMsg)

    /**
     * 自定义消息内容，msgContent 的 JSON 解析结果
     */
    val customMsgContent: CustomMsgContent? = customMsgBean?.msgContent?.let {
        // A JSON parse failure gives null instead of throwing, so a malformed message still binds
        // with an empty summary.
        try {
            GsonUtils.fromJson(it, CustomMsgContent::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
