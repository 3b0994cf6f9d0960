package com.prinerix.ailover.msg.voice

import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.msg.voice.player.VoicePlayer

class IMVoiceListener(private val manager: IMVoiceManager) :
    VoicePlayer.PlayerListener {

    override fun onPause() {
    }

    override fun onStart() {
        appViewModel.voiceStateChanged.value = true
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
    }

    override fun onReady() {
        appViewModel.voiceStateChanged.value = true
        manager.playNext()
    }

    override fun onCompletion() {
    }

    override fun onError(e: Exception) {
        appViewModel.voiceStateChanged.value = true
    }

    override fun onProgress(currentPosition: Long, duration: Long) {

    }

    override fun onBuffering() {
    }
}
