/*
 * Implements VoicePlayer on an ExoPlayer instance. setDataSource builds a source, routing http
 * URLs through MediaPlayerManager's caching proxy and parsing anything else as a local URI, then
 * attaches PlayerEventListener, prepares and autoplays. That listener maps player state changes
 * onto PlayerListener callbacks and starts ProgressTimer when playback becomes ready; the timer
 * then reports position and duration every second. release stops the timer and detaches the
 * listeners before releasing ExoPlayer.
 */
package com.prinerix.ailover.msg.voice.player

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.view.TextureView
import com.zenlenix.lib.base.BaseApp
import com.zenlenix.lib.base.appContext
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.prinerix.ailover.msg.voice.MediaPlayerManager
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoListener
import java.lang.ref.WeakReference

class AndroidExoPlayer(context: Context) : VoicePlayer {
    companion object {
        const val TAG = "AndroidExoPlayer"
    }

    /**
     * Set only by a pause that found the player playing, and cleared by play and stop.
     * VoicePlayerDelegate.togglePlayback reads it to choose between resuming and reloading.
     */
    private var paused = false
    private var listener: VoicePlayer.PlayerListener? = null

    private val exoPlayer: SimpleExoPlayer = SimpleExoPlayer.Builder(context).build()
    private val dataSourceFactory: com.google.android.exoplayer2.upstream.DataSource.Factory =
        DefaultDataSourceFactory(context, Util.getUserAgent(context, appContext.getString(com.lihang.R.string.app_name)))
    /**
     * Built with the player, so its Handler binds to the Looper of the constructing thread, and
     * progress callbacks run there.
     */
    private val progressTimer = ProgressTimer(exoPlayer) { position, duration ->
        listener?.onProgress(position, duration)
    }

    private var eventListener = PlayerEventListener()

    override fun setListener(listener: VoicePlayer.PlayerListener?) {
        this.listener = listener
    }

    override fun setDataSource(uriString: String) {

        // Any string starting with http, which includes https, goes through the cache proxy.
        // Everything else, such as file or content URIs, uses the plain data source factory.
        val mediaSource = if (uriString.startsWith("http")) {
            // 远程音频/视频
            MediaPlayerManager.getInstance().createMediaSource(
                BaseApp.instance,
                uriString
            )
        } else {
            // 本地资源
            val uri: Uri = Uri.parse(uriString)
            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
        }
        exoPlayer.addListener(eventListener) // 添加事件监听
        exoPlayer.addVideoListener(eventListener)
        exoPlayer.prepare(mediaSource) // 设置播放源
        // With playWhenReady true, playback starts as soon as the ready state is reached, which
        // fires onStart and starts the timer through state 3.
        exoPlayer.setPlayWhenReady(true) // 自动播放
    }

    override fun setVideoTextureView(textureView: TextureView) {
        exoPlayer.setVideoTextureView(textureView)
    }

    override fun setRepeatEnabled(enabled: Boolean) {
        // 2 and 0 are ExoPlayer's Player.REPEAT_MODE_ALL and REPEAT_MODE_OFF, so enabling it loops
        // the whole source.
        exoPlayer.setRepeatMode(if (enabled) 2 else 0)
    }

    override fun setVolume(volume: Float) {
        exoPlayer.setVolume(volume)
    }

    override fun isPaused(): Boolean = paused

    override fun isPlaying(): Boolean {
        return exoPlayer.isPlaying()
    }

    override fun play() {
        if (!isPlaying()) {
            paused = false
            exoPlayer.setPlayWhenReady(true)
            progressTimer.start()
        }
    }

    override fun pause() {
        if (isPlaying()) {
            paused = true
            exoPlayer.setPlayWhenReady(false)
            progressTimer.stop()
        }
    }

    override fun stop() {
        paused = false
        // stop(true) also resets the player and drops the prepared source, so playing again needs
        // setDataSource. onReady is reported so listeners return to their idle state.
        exoPlayer.stop(true)
        progressTimer.stop()
        listener?.onReady()
    }

    override fun seekTo(position: Long) {
        exoPlayer.seekTo(position)
    }

    override fun release() {
        progressTimer.stop()
        exoPlayer.removeVideoListener(eventListener)
        exoPlayer.removeListener(eventListener) // 移除事件监听
        exoPlayer.release()
        exoPlayer.clearVideoSurface()
    }

    //播放事件监听
    inner class PlayerEventListener : Player.EventListener, VideoListener {
        /**
         * wl is playWhenReady. States 1 to 4 are ExoPlayer's STATE_IDLE, STATE_BUFFERING,
         * STATE_READY and STATE_ENDED. Reaching the end reports onReady rather than onCompletion.
         * With wl false, only the ready state is reported, as onPause.
         */
        override fun onPlayerStateChanged(wl: Boolean, mPlaybackState: Int) {
            if (wl) {
                // 准备就绪且可见状态
                when (mPlaybackState) {
                    1 -> listener?.onReady()
                    2 -> listener?.onBuffering() // 缓存中
                    3 -> {
                        listener?.onStart()
                        progressTimer.start()
                    }// 播放中，记录播放监听
                    4 -> listener?.onReady() // 播放结束
                }
            } else {
                // 停止状态（初始化、加载中、播放中、加载完成但不可见）
                if (mPlaybackState == 3) {
                    listener?.onPause()
                }
            }
        }

        override fun onRenderedFirstFrame() {
            listener?.onRenderedFirstFrame()
        }

        override fun onPlayerError(error: ExoPlaybackException) {
            listener?.onError(Exception(error))
        }

        override fun onVideoSizeChanged(width: Int, height: Int, degrees: Int, ratio: Float) {
            listener?.onVideoSizeChanged(width, height)
        }
    }

    /**
     * Once started it reposts itself every intervalMs (1000 ms), even while the player is paused,
     * but it invokes block only while isPlaying is true. The player is held weakly; once it is
     * gone, run returns without reposting and the loop ends.
     */
    class ProgressTimer(
        realPlayer: SimpleExoPlayer,
        private val block: (position: Long, duration: Long) -> Unit
    ) : Handler(), Runnable {
        private val intervalMs: Long = 1000
        private var stopped = false
        private val playerRef: WeakReference<SimpleExoPlayer>

        init {
            playerRef = WeakReference(realPlayer)
        }


        fun stop() {
            stopped = true
            removeCallbacksAndMessages(null)
        }

        fun start() {
            // Clearing pending posts first means a repeated start never runs two loops at once.
            removeCallbacksAndMessages(null)
            stopped = false
            post(this)
        }


        override fun run() {
            if (stopped) {
                return
            }
            val player = playerRef.get()
            if (player == null) {
                return
            }
            if (player.isPlaying()) {
                val position: Long = player.getCurrentPosition() //当前进度
                val duration: Long = player.getDuration() //视频总时间
                block.invoke(position, duration)
            }
            postDelayed(this, intervalMs)
        }
    }
}
