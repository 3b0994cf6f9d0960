package com.prinerix.ailover.msg.voice

import android.content.Context
import android.media.AudioManager
import com.zenlenix.lib.base.appContext
import com.zenlenix.lib.ext.util.logError
import com.zenlenix.lib.util.ResourceUtils
import com.prinerix.ailover.ext.toImageUrl
import com.prinerix.ailover.msg.beans.ChatMsgBean
import com.prinerix.ailover.msg.beans.NativeStates
import com.prinerix.ailover.msg.tim.TimDelegate
import com.prinerix.ailover.msg.voice.player.VoicePlayerDelegate
import com.torletor.chatbot.R

class IMVoiceManager {

    val mVoicePlayer: VoicePlayerDelegate by lazy {
        VoicePlayerDelegate(appContext).apply {
            setListener(IMVoiceListener(this@IMVoiceManager))
        }
    }

    var currentUrl: String? = null
    var currentIndex: Int = -1
    var currentUserId: String? = null
    private var messages: java.util.ArrayList<ChatMsgBean>? = null
    var silentWarned = false

    fun getMusicVolume(): Int {
        val audioManager: AudioManager =
            appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    }

    fun reset() {
        if (mVoicePlayer.isPlaying()) {
            mVoicePlayer.stop()
        }
        currentIndex = -1
        currentUrl = null
        currentUserId = null
        messages = null
    }

    fun play(
        message: ChatMsgBean?,
        messages: java.util.ArrayList<ChatMsgBean>? = null,
        isThirdParty: Boolean = false
    ) {
        this.messages = messages
        var audioUrl: String? = null
        if (message == null) return
        val imMessage = message.imMsg ?: return
        val selfId = imMessage.userID ?: return
        currentUserId = selfId
        audioUrl = if (isThirdParty) {
            message.customMsgBean?.nativeStates?.text2AudioUrl
        } else {
            message.customMsgContent?.audioUrl
        }
        if (audioUrl == null) return
        if (!silentWarned && getMusicVolume() == 0) {
            silentWarned = true
            ResourceUtils.showToast(R.string.the_phone_is_currently_in_a_silent_state)
        }
        if (mVoicePlayer.isPlaying() && audioUrl == currentUrl) {
            reset()
        } else {
            if (message.imMsg.isSelf() || message.customMsgBean?.nativeStates?.audioReadState == 1 || isThirdParty) {
                if (mVoicePlayer.isPlaying()) {
                    mVoicePlayer.stop()
                }
                currentIndex = -1
                currentUrl = audioUrl
                mVoicePlayer.restart(if (message.imMsg.isSelf()) audioUrl else audioUrl.toImageUrl())
            } else {
                if (mVoicePlayer.isPlaying()) {
                    mVoicePlayer.stop()
                }
                messages?.apply {
                    for (i in indices.reversed()) {
                        if (this[i] == message) {
                            currentIndex = i
                        }
                    }
                }
                currentUrl = audioUrl
                mVoicePlayer.restart(audioUrl.toImageUrl())
                //更新已读
                if (message.customMsgBean?.nativeStates == null) {
                    message.customMsgBean?.nativeStates = NativeStates(audioReadState = 1)
                } else {
                    message.customMsgBean!!.nativeStates!!.audioReadState = 1
                }
                val customElem = message.imMsg.customElem
                customElem.data = message.customMsgBean?.toByte()
                TimDelegate.modifyMessage(message) { code, msg, data ->
                    if (msg != null) msg.logError()
                }
            }
        }
    }

    // Continues with the next unread incoming voice message, skipping all others
    fun playNext() {
        if (currentIndex < 0) {
            currentUrl = null
            return
        }
        currentIndex++
        messages?.let {
            if (it.isNotEmpty() && currentIndex + 1 <= it.size) {
                val customMsg = it[currentIndex].customMsgBean
                if (
                    !it[currentIndex].imMsg.isSelf()
                    && customMsg != null
                    && customMsg.isVoiceMsg()
                    && customMsg.nativeStates?.audioReadState != 1
                ) {
                    play(it[currentIndex], messages)
                } else {
                    playNext()
                }
            } else {
                currentUrl = null
            }
        }
    }

    fun release() {
        mVoicePlayer.stop()
        mVoicePlayer.release()
    }

}
