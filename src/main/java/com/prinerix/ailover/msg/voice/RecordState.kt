package com.prinerix.ailover.msg.voice

import java.io.File

/**
 * 录音结果：时长（秒）与录音文件
 */
data class RecordState(val duration: Long, val file: File)
