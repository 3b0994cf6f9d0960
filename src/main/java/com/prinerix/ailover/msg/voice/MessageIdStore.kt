/*
 * Holds message IDs in a lazily created list shared across the app. After clear drops the list,
 * contains returns false and remove does nothing until add recreates it.
 */
package com.prinerix.ailover.msg.voice

//单例管理器
object MessageIdStore {
    var msgIds: MutableList<String>? = null

    // 添加ID到列表
    fun add(msgId: String) {
        if (msgIds == null) {
            msgIds = ArrayList()  // 创建列表
        }
        msgIds?.add(msgId)
    }

    // 清空列表
    fun clear() {
        msgIds?.clear()
        msgIds = null  // 释放列表引用
    }

    fun contains(msgId: String): Boolean {
        return msgIds?.contains(msgId) ?: false
    }

    fun remove(msgId: String) {
        msgIds?.remove(msgId)
    }
}
