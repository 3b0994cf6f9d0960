/*
 * Defines the playback contract that AndroidExoPlayer and the delegates wrapping it implement,
 * plus the callbacks that listeners receive.
 */
package com.prinerix.ailover.msg.voice.player

import android.view.TextureView

interface VoicePlayer {

    fun play()

    fun pause()

    fun stop()

    fun release()

    fun setRepeatEnabled(enabled: Boolean)

    fun setDataSource(uriString: String)
    fun setVideoTextureView(textureView: TextureView)

    fun isPaused(): Boolean

    fun isPlaying(): Boolean

    fun seekTo(position: Long)
    fun setVolume(volume: Float)

    fun setListener(listener: PlayerListener?)

    interface PlayerListener {

        fun onBuffering()
        fun onCompletion()
        fun onStart()
        fun onError(e: Exception)
        fun onProgress(position: Long, duration: Long)
        fun onVideoSizeChanged(width: Int, height: Int)
        fun onPause()
        fun onReady()

        /** 视频第一帧已渲染到画面上 */
        fun onRenderedFirstFrame() {}
    }

    /**
     * The empty bodies let a listener override only the callbacks it needs. onRenderedFirstFrame
     * keeps the interface's default empty body.
     */
    open class PlayerListenerAdapter : PlayerListener {
        override fun onCompletion() {
        }

        override fun onProgress(position: Long, duration: Long) {
        }

        override fun onError(e: Exception) {
        }

        override fun onBuffering() {
        }

        override fun onReady() {
        }

        override fun onVideoSizeChanged(width: Int, height: Int) {
        }

        override fun onPause() {
        }

        override fun onStart() {
        }

    }
}
