// Stand-in for Tencent VAP (com.tencent.qgame.animplayer), not served here: a plain view that
// "plays" an mp4 from the assets. It reads the video's length and size with
// MediaMetadataRetriever where the platform can (a missing asset reports onFailed), reports
// onVideoConfigReady/onVideoStart, and onVideoComplete once that length has passed. Nothing is
// drawn.
package com.tencent.qgame.animplayer

import android.content.Context
import android.content.res.AssetManager
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType

open class AnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var animListener: IAnimListener? = null
    private var scaleType: ScaleType = ScaleType.FIT_XY
    private val handler = Handler(Looper.getMainLooper())
    private var playing = false
    private val complete = Runnable {
        playing = false
        animListener?.onVideoComplete()
        animListener?.onVideoDestroy()
    }

    fun setAnimListener(listener: IAnimListener?) {
        animListener = listener
    }

    /**
     * The scale type is kept but never read, since nothing is drawn; in VAP it sets how the frames
     * fit the view.
     */
    fun setScaleType(type: ScaleType) {
        scaleType = type
    }

    fun isRunning(): Boolean = playing

    fun startPlay(assetManager: AssetManager, assetsPath: String) {
        stopPlay()
        val config = AnimConfig()
        try {
            assetManager.open(assetsPath).close()
        } catch (e: Exception) {
            // 资源不存在
            handler.post { animListener?.onFailed(ERROR_FILE_OPEN, e.message) }
            return
        }
        try {
            assetManager.openFd(assetsPath).use { fd ->
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
                    val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
                    config.width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
                    config.height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
                    // fps is always 25, whatever the file holds.
                    config.fps = DEFAULT_FPS
                    config.totalFrames = (duration * DEFAULT_FPS / 1000).toInt()
                } finally {
                    try {
                        retriever.release()
                    } catch (ignored: Exception) {
                    }
                }
            }
        } catch (e: Exception) {
            // 压缩的资源或无法读取元数据时按默认时长计
        }
        if (config.totalFrames <= 0) {
            config.fps = DEFAULT_FPS
            config.totalFrames = DEFAULT_FPS
        }
        playing = true
        // 回调放到下一轮消息，调用方在 startPlay 之后才设置监听
        handler.post {
            if (!playing) return@post
            if (animListener?.onVideoConfigReady(config) == false) {
                playing = false
                return@post
            }
            animListener?.onVideoStart()
            // onVideoRender comes once, for frame 0 only; VAP calls it for every frame it draws.
            animListener?.onVideoRender(0, config)
            handler.postDelayed(complete, config.totalFrames * 1000L / config.fps)
        }
    }

    fun stopPlay() {
        if (playing) {
            playing = false
            handler.removeCallbacksAndMessages(null)
            animListener?.onVideoDestroy()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopPlay()
    }

    companion object {
        private const val DEFAULT_FPS = 25
        private const val ERROR_FILE_OPEN = 10001
    }
}
