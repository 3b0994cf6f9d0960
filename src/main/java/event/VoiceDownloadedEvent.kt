package event

import com.prinerix.ailover.msg.voice.viewmodel.IMVoiceMsgCompanion

/**
 * 语音文件下载完成，companion.path 为本地路径。
 */
data class VoiceDownloadedEvent(val companion: IMVoiceMsgCompanion)
