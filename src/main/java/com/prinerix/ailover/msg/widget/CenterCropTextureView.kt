/*
 * Scales video on a TextureView so it fills the view while keeping its aspect ratio, cropping
 * whatever overflows. The transform is recomputed whenever either the video size or the view size
 * changes, and it is applied only once both sizes are known.
 */
package com.prinerix.ailover.msg.widget

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.TextureView

/**
 * 播放视频用的 TextureView：按视频尺寸做 centerCrop 缩放，铺满控件且不变形
 */
class CenterCropTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr) {

    private var videoWidth = 0
    private var videoHeight = 0

    /**
     * 设置视频的原始尺寸（播放器回调 onVideoSizeChanged 时调用）
     */
    fun setVideoSize(width: Int, height: Int) {
        if (width <= 0 || height <= 0) return
        videoWidth = width
        videoHeight = height
        updateTransform()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateTransform()
    }

    private fun updateTransform() {
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        if (videoWidth == 0 || videoHeight == 0 || viewWidth == 0f || viewHeight == 0f) return
        // TextureView 默认把画面拉伸到控件大小，这里先还原比例，再按较大的缩放比铺满
        val scale = maxOf(viewWidth / videoWidth, viewHeight / videoHeight)
        val scaleX = videoWidth * scale / viewWidth
        val scaleY = videoHeight * scale / viewHeight
        val matrix = Matrix()
        matrix.setScale(scaleX, scaleY, viewWidth / 2f, viewHeight / 2f)
        setTransform(matrix)
    }
}
