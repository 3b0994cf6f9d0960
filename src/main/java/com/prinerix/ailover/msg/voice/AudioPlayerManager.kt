package com.prinerix.ailover.msg.voice

import com.zenlenix.lib.base.appContext
import com.prinerix.ailover.ext.toImageUrl
import com.prinerix.ailover.msg.voice.player.VoicePlayerDelegate
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AudioPlayerManager() {
    interface PlaybackListener {
        fun onStart()
        fun onComplete()
        fun onText(text: String)
    }

    val queue = LinkedBlockingQueue<AudioBean>()

    private var isPending = false

    val mVoicePlayer: VoicePlayerDelegate by lazy {
        VoicePlayerDelegate(appContext).apply {
            setListener(AudioVoiceListener(this@AudioPlayerManager))
        }
    }

    var listener: PlaybackListener? = null
        private set

    fun isBusy(): Boolean {
        return isPending || mVoicePlayer.isPlaying()
    }

    fun play(audio: AudioBean) {
        if (isPending || mVoicePlayer.isPlaying()) {
            queue.add(audio)
        } else {
//            当前没有正在播放的语音的时候，直接播放加进去的语音
            mVoicePlayer.playOrStop(audio.audioUrl.toImageUrl())
            listener?.onText(audio.audioText)
        }
    }

    fun playNext() {
        val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            listener?.onText("")
            val audio = queue.poll() ?: return@launch
            // Pause for a second between queued clips; isBusy() stays true meanwhile
            isPending = true
            delay(1000)
            isPending = false
            listener?.onText(audio.audioText)
            mVoicePlayer.playOrStop(audio.audioUrl.toImageUrl())
        }
    }

    fun setPlaybackListener(listener: PlaybackListener) {
        this.listener = listener
    }

    fun stop() {
        listener = null
        mVoicePlayer.stop()
        mVoicePlayer.release()
    }

}
