/*
 * Keeps a view swinging in an endless loop of four linear one-second translations, each starting
 * where the previous one ended. startSwing plays one segment from swingOffsets, and its
 * SwingListener starts the following segment when that one ends, wrapping to the first after the
 * last. Nothing in this object stops the loop once started.
 */
package com.prinerix.ailover.util

import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation

object SwingAnimator {

    /**
     * Each row is fromX, toX, fromY, toY in pixels; the rows trace (0,0) to (15,-15) to (30,-15)
     * to (15,0) and back to (0,0), closing the path.
     */
    private var swingOffsets: Array<FloatArray> = arrayOf(
            floatArrayOf(0f, 15f, 0f, -15f),
            floatArrayOf(15f, 2 * 15f, -15f, -15f),
            floatArrayOf(2f * 15f, 15f, -15f, 0f),
            floatArrayOf(15f, 0f, 0f, 0f))
    private const val SWING_OFFSET = 15f

    /**
     * index must be 0 to 3, or the row lookup throws.
     */
    fun startSwing(view: View, index: Int = 0) {
        val translateAnimation = TranslateAnimation(
                Animation.ABSOLUTE, swingOffsets[index][0],
                Animation.ABSOLUTE, swingOffsets[index][1],
                Animation.ABSOLUTE, swingOffsets[index][2],
                Animation.ABSOLUTE, swingOffsets[index][3])
        translateAnimation.interpolator = LinearInterpolator()
        //设置动画时长
        translateAnimation.duration = 1000
        //如果 定义为false那么会在动画结束后回到初始位置
        translateAnimation.fillAfter = true

        // A fresh listener per segment carries that segment's index to choose the next one.
        translateAnimation.setAnimationListener(SwingListener(index,view))
        view.startAnimation(translateAnimation)
    }
    class SwingListener(private val index: Int, private val view: View) : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation?) {}

        override fun onAnimationEnd(animation: Animation?) {
            // 依次播放下一段，最后一段结束后从头开始
            if (index + 1 < swingOffsets.size) {
                startSwing(view, index + 1)
            } else {
                startSwing(view, 0)
            }
        }

        override fun onAnimationRepeat(animation: Animation?) {}
    }
}
