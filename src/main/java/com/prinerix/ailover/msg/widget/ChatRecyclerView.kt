/*
 * Draws the list into an offscreen layer and masks it with a vertical alpha gradient, so only a
 * band at the bottom shows fully. setShow stores the band and fade heights and redraws the view.
 * draw falls back to a plain draw when the band is negative or covers the whole height.
 */
package com.prinerix.ailover.msg.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * 聊天列表：可以只显示底部一段高度的消息，上方的内容渐隐，露出聊天背景；
 * 用户向上翻看时恢复为全部显示
 */
class ChatRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /** 底部完整显示的高度（px），小于 0 表示整个列表都显示 */
    private var showHeight = -1f

    /** 渐隐区域的高度（px） */
    private var fadeLength = 0f

    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // DST_IN scales the list's pixels by the mask's alpha, so the transparent parts of the
        // mask erase the list.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    /**
     * @param height  底部完整显示的高度，-1 表示全部显示
     * @param fade    显示区域上沿渐隐的高度
     */
    fun setShow(height: Float, fade: Float) {
        if (showHeight == height && fadeLength == fade) return
        showHeight = height
        fadeLength = fade
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        val h = height.toFloat()
        if (showHeight < 0f || showHeight >= h || width == 0) {
            super.draw(canvas)
            return
        }
        // The separate layer limits the masking to this view's own pixels instead of whatever is
        // already on the canvas.
        val count = canvas.saveLayer(0f, 0f, width.toFloat(), h, null)
        super.draw(canvas)
        // 显示区域上沿：其上完全透明，往下 fadeLength 内从透明渐变到不透明
        val top = h - showHeight
        // Example: with a height of 1000, showHeight 400 and fade 100, top is 600. Rows 0 to 600
        // are hidden by the clamped transparent color, rows 600 to 700 fade in, and rows 700 to
        // 1000 stay fully visible.
        maskPaint.shader = LinearGradient(
            0f, top, 0f, top + fadeLength,
            0x00000000, 0xFF000000.toInt(), Shader.TileMode.CLAMP
        )
        canvas.drawRect(0f, 0f, width.toFloat(), h, maskPaint)
        canvas.restoreToCount(count)
    }
}
