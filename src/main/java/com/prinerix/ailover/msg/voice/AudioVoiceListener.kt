package com.prinerix.ailover.msg.voice

import com.prinerix.ailover.msg.voice.player.VoicePlayer

class AudioVoiceListener(private val manager: AudioPlayerManager) :
    VoicePlayer.PlayerListener {

    override fun onPause() {

    }

    override fun onStart() {
        manager.listener?.onStart()
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
    }

    override fun onReady() {
        manager.listener?.onComplete()
        manager.playNext()
    }

    override fun onCompletion() {
    }

    override fun onError(e: Exception) {
        manager.playNext()
    }

    override fun onProgress(currentPosition: Long, duration: Long) {

    }

    override fun onBuffering() {

    }

}
