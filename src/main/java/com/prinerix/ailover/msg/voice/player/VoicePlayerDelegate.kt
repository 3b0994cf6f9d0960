/*
 * Forwards every VoicePlayer call to a wrapped player, an AndroidExoPlayer unless another is
 * passed in, and adds flows built from those calls. The flows call the overridable methods, so
 * subclasses such as ManagedVoicePlayer change their behaviour too. Companion helpers act on the
 * system AudioManager.
 */
package com.prinerix.ailover.msg.voice.player

import android.content.Context
import android.media.AudioManager
import android.view.TextureView
import com.zenlenix.lib.base.BaseApp

open class VoicePlayerDelegate @JvmOverloads constructor(
    context: Context,
    private val player: VoicePlayer =
        AndroidExoPlayer(context)
) : VoicePlayer {

    /**
     * Resumes only when an earlier pause left the player paused. Otherwise it reloads the uri from
     * the start, even if that clip is already playing.
     */
    fun togglePlayback(uriString: String) {
        if (isPaused()) {
            play()
        } else {
            setDataSource(uriString)
        }
    }

    /**
     * Acts as a toggle for one clip: a playing clip is stopped, and any other state, whether idle,
     * paused or ended, is loaded fresh.
     */
    fun playOrStop(uriString: String) {
        if (isPlaying()) {
            stop()
        } else {
            setDataSource(uriString)
        }
    }

    /**
     * Always ends with a fresh load. Stopping first resets the current clip and fires onReady
     * before the new source starts.
     */
    fun restart(uriString: String) {
        if (isPlaying()) {
            stop()
        }
        setDataSource(uriString)
    }

    override fun seekTo(position: Long) {
        player.seekTo(position)
    }

    override fun setVolume(volume: Float) {
        player.setVolume(volume)
    }

    override fun setListener(listener: VoicePlayer.PlayerListener?) {
        player.setListener(listener)
    }

    override fun play() {
        player.play()
    }

    override fun setRepeatEnabled(enabled: Boolean) {
        player.setRepeatEnabled(enabled)
    }

    override fun setDataSource(uriString: String) {
        player.setDataSource(uriString)
    }

    override fun setVideoTextureView(textureView: TextureView) {
        player.setVideoTextureView(textureView)
    }

    override fun isPaused() = player.isPaused()

    override fun isPlaying() = player.isPlaying()

    override fun pause() {
        player.pause()
    }

    override fun release() {
        player.release()
    }

    override fun stop() {
        player.stop()
    }


    companion object {
        /**
         * Yields null if the service lookup is not an AudioManager; every helper below then does
         * nothing or returns false.
         */
        fun getAudioManager(): AudioManager? =
            BaseApp.instance.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

        fun isHeadsetWired(): Boolean {
            val audioManager = getAudioManager()
            return audioManager?.isWiredHeadsetOn ?: false
        }

        /**
         * Moves the music stream one step down and shows the system volume panel; increaseVolume
         * does the same upward.
         */
        fun decreaseVolume() {
            val audioManager = getAudioManager()
            audioManager?.adjustStreamVolume(
                AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_LOWER,
                AudioManager.FLAG_SHOW_UI
            )
        }

        fun increaseVolume() {
            val audioManager = getAudioManager()
            audioManager?.adjustStreamVolume(
                AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_RAISE,
                AudioManager.FLAG_SHOW_UI
            )
        }

        fun setAudioMode(mode: Int) {
            val audioManager = getAudioManager()
            audioManager?.setMode(mode)
        }
    }
}
