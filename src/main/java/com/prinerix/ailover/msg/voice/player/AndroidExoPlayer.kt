package com.prinerix.ailover.msg.voice.player

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.view.TextureView
import com.zenlenix.lib.base.BaseApp
import com.zenlenix.lib.base.appContext
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.source.o_2
import com.google.android.exoplayer2.upstream.c_2
import com.prinerix.ailover.msg.voice.MediaPlayerManager
import e4.p0_2
import e4.w0_2
import u5.o0_2
import v5.i_2
import java.lang.ref.WeakReference

class AndroidExoPlayer(context: Context) : VoicePlayer {
    companion object {
        const val TAG = "AndroidExoPlayer"
    }

    private var paused = false
    private var listener: VoicePlayer.PlayerListener? = null

    /**
     * Each wrapper owns one player instance; release must be called to free it.
     */
    private val exoPlayer: w0_2 = w0_2.b(context).a()
    private val dataSourceFactory: com.google.android.exoplayer2.upstream.a_2.a_3 =
        c_2(context, o0_2.n0(context, appContext.getString(com.lihang.R.string.app_name)))
    /**
     * Progress is reported once per second while playing.
     */
    private val progressTimer = ProgressTimer(exoPlayer) { position, duration ->
        listener?.onProgress(position, duration)
    }

    private var eventListener = PlayerEventListener()

    override fun setListener(listener: VoicePlayer.PlayerListener?) {
        this.listener = listener
    }

    override fun setDataSource(uriString: String) {

        // Only strings starting with "http" go through the shared cache; anything else is parsed
        // as a local URI.
        val mediaSource = if (uriString.startsWith("http")) {
            // 远程音频/视频
            MediaPlayerManager.getInstance().createMediaSource(
                BaseApp.instance,
                uriString
            )
        } else {
            // 本地资源
            val uri: Uri = Uri.parse(uriString)
            o_2.a_2(dataSourceFactory).c(uri)
        }
        // Listeners are added on every call, so repeated calls register the same listener again;
        // release removes it once.
        exoPlayer.T(eventListener) // 添加事件监听
        exoPlayer.U(eventListener)
        exoPlayer.l0(mediaSource) // 设置播放源
        // Playback starts as soon as the source is prepared.
        exoPlayer.V(true) // 自动播放
    }

    override fun setVideoTextureView(textureView: TextureView) {
        exoPlayer.C0(textureView)
    }

    override fun setRepeatEnabled(enabled: Boolean) {
        exoPlayer.m0(if (enabled) 2 else 0)
    }

    override fun setVolume(volume: Float) {
        exoPlayer.c(volume)
    }

    override fun isPaused(): Boolean = paused

    override fun isPlaying(): Boolean {
        return exoPlayer.isPlaying()
    }

    override fun play() {
        // Repeated play calls do not restart the timer while already playing.
        if (!isPlaying()) {
            paused = false
            exoPlayer.V(true)
            progressTimer.start()
        }
    }

    override fun pause() {
        if (isPlaying()) {
            paused = true
            exoPlayer.V(false)
            progressTimer.stop()
        }
    }

    override fun stop() {
        paused = false
        exoPlayer.r(true)
        progressTimer.stop()
        // Listeners get onReady after a stop, the same signal as reaching the end.
        listener?.onReady()
    }

    override fun seekTo(position: Long) {
        exoPlayer.b(position)
    }

    override fun release() {
        // The timer is stopped before the player is released so run never polls a released player.
        progressTimer.stop()
        exoPlayer.I0(eventListener)
        exoPlayer.O(eventListener) // 移除事件监听
        exoPlayer.release()
        exoPlayer.P()
    }

    //播放事件监听
    inner class PlayerEventListener : p0_2.d_2, i_2 {
        /**
         * wl is the play-when-ready flag; with it off, state 3 is reported as a pause.
         */
        override fun C(wl: Boolean, mPlaybackState: Int) {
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

        override fun d() {
            listener?.onCompletion()
        }

        override fun i(error: ExoPlaybackException) {
            listener?.onError(Exception(error))
        }

        override fun c(width: Int, height: Int, degrees: Int, ratio: Float) {
            listener?.onVideoSizeChanged(width, height)
        }
    }

    class ProgressTimer(
        realPlayer: w0_2,
        private val block: (position: Long, duration: Long) -> Unit
    ) : Handler(), Runnable {
        private val intervalMs: Long = 1000
        private var stopped = false
        /**
         * Weak reference lets the player be collected even if a callback is still queued.
         */
        private val playerRef: WeakReference<w0_2>

        init {
            playerRef = WeakReference(realPlayer)
        }


        fun stop() {
            stopped = true
            removeCallbacksAndMessages(null)
        }

        fun start() {
            // Clearing queued callbacks first prevents two polling loops running at once.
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
            // While paused or buffering the loop keeps polling but reports nothing.
            if (player.isPlaying()) {
                val position: Long = player.getCurrentPosition() //当前进度
                val duration: Long = player.getDuration() //视频总时间
                block.invoke(position, duration)
            }
            postDelayed(this, intervalMs)
        }
    }
}
