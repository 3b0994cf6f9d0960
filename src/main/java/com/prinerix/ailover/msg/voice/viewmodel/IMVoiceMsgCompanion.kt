/*
 * Room row that stores a voice message's local file path and read flag, plus playback flags that
 * stay in memory and are not saved.
 */
package com.prinerix.ailover.msg.voice.viewmodel

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * 语音消息的本地伴随信息：下载后的本地路径与已读状态，按发送者与时间戳（秒）查找
 */
@Entity(tableName = "voice_msg_companion")
data class IMVoiceMsgCompanion(
    // 消息id
    @PrimaryKey var id: String,
    var sender: String? = null,
    var timestamp: Int = 0,
    // 下载到本地的语音文件路径，未下载时为空
    var path: String = "",
    // 0 未读，1 已读
    var read: Int = 0
) {
    // 播放状态只在内存中，不入库，也不参与相等比较
    @Ignore
    var playing = false

    @Ignore
    var loading = false

    @Ignore
    var autoPlay = false
}
