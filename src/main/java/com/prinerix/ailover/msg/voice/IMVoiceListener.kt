package com.prinerix.ailover.msg.voice

import com.prinerix.ailover.getAppViewModel
import com.prinerix.ailover.msg.voice.player.VoicePlayer

class IMVoiceListener(private val manager: IMVoiceManager) :
    VoicePlayer.PlayerListener {

    override fun onPause() {
    }

    override fun onStart() {
        getAppViewModel().voiceStateChanged().value = true
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
    }

    override fun onReady() {
        getAppViewModel().voiceStateChanged().value = true
        manager.playNext()
    }

    override fun onCompletion() {
    }

    override fun onError2(e: Exception) {
        getAppViewModel().voiceStateChanged().value = true
    }

    override fun onProgress(currentPosition: Long, duration: Long) {

    }

    override fun onBuffering() {
    }
}
