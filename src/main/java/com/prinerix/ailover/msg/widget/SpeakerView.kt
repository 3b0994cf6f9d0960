/*
 * Draws a speaker icon made of a dot and up to two arcs, and animates it by cycling how many arcs
 * are drawn. startAnim posts a repeating task that advances the level every 300 ms. stopAnim and
 * detaching from the window cancel that task, and stopAnim also restores both arcs.
 */
package com.prinerix.ailover.msg.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 语音气泡里的喇叭图标：一个圆点加两道弧线，播放时弧线依次点亮
 */
class SpeakerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFFFFFFF.toInt()
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val arcRect = RectF()

    /** 当前点亮的弧线数：0..2，不播放时为 2（全部显示） */
    private var level = ARC_COUNT

    private var isAnimating = false

    private val stepTask = object : Runnable {
        override fun run() {
            // Cycles through 0, 1, 2, 0 and so on, which is ARC_COUNT + 1 states, including the
            // dot alone.
            level = (level + 1) % (ARC_COUNT + 1)
            invalidate()
            postDelayed(this, STEP_MS)
        }
    }

    /**
     * 开始播放动画
     */
    fun startAnim() {
        if (isAnimating) return
        isAnimating = true
        level = 0
        // Removing the task first keeps only one pending copy, so the loop never runs twice as
        // fast.
        removeCallbacks(stepTask)
        postDelayed(stepTask, STEP_MS)
        invalidate()
    }

    /**
     * 停止动画，恢复静止图标
     */
    fun stopAnim() {
        isAnimating = false
        removeCallbacks(stepTask)
        level = ARC_COUNT
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(stepTask)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Example with size 100: a filled dot of radius 10 at left + 20, a stroke width of 10, and
        // arcs of radius 45 and 70 centered on the dot.
        val size = minOf(width, height).toFloat()
        if (size <= 0f) return
        val cy = height / 2f
        val left = (width - size) / 2f
        paint.strokeWidth = size / 10f
        // 圆点
        paint.style = Paint.Style.FILL
        canvas.drawCircle(left + size * 0.2f, cy, size / 10f, paint)
        paint.style = Paint.Style.STROKE
        // 弧线：以圆点为圆心向右展开
        for (i in 1..ARC_COUNT) {
            if (i > level) break
            val r = size * (0.2f + 0.25f * i)
            arcRect.set(left + size * 0.2f - r, cy - r, left + size * 0.2f + r, cy + r)
            // Each arc starts at -45 degrees and sweeps 90, so it is centered on the right side.
            canvas.drawArc(arcRect, -45f, 90f, false, paint)
        }
    }

    companion object {
        private const val ARC_COUNT = 2
        private const val STEP_MS = 300L
    }
}
