package event

import com.prinerix.ailover.msg.voice.viewmodel.IMVoiceMsgCompanion

/**
 * 语音消息的播放/加载/已读状态变化。
 */
data class CompanionUpdatedEvent(val companion: IMVoiceMsgCompanion)
