// Stand-in for SVGAPlayer (com.opensource.svgaplayer), not served here: an ImageView that "plays"
// an SVGADrawable by timing it. Each round takes the entity's duration; with loops > 0 the view
// reports onRepeat between rounds and onFinished after the last one, with loops <= 0 it repeats
// until stopped. Nothing is drawn.
package com.opensource.svgaplayer

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

open class SVGAImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    var loops: Int = 0
    var callback: SVGACallback? = null

    var isAnimating: Boolean = false
        private set

    private var playedRounds = 0
    private val roundEnd = Runnable { onRoundEnd() }

    fun setVideoItem(videoItem: SVGAVideoEntity?) {
        setImageDrawable(videoItem?.let { SVGADrawable(it) })
    }

    fun startAnimation() {
        val drawable = drawable as? SVGADrawable ?: return
        removeCallbacks(roundEnd)
        isAnimating = true
        playedRounds = 0
        postDelayed(roundEnd, drawable.videoItem.durationMillis)
    }

    /**
     * onStep fires only once per round, for the last frame at 1.0. SVGAPlayer instead reports
     * every frame as it advances through the animation.
     */
    private fun onRoundEnd() {
        val drawable = drawable as? SVGADrawable
        if (!isAnimating || drawable == null) return
        playedRounds++
        val item = drawable.videoItem
        drawable.currentFrame = (item.frames - 1).coerceAtLeast(0)
        callback?.onStep(drawable.currentFrame, 1.0)
        if (loops > 0 && playedRounds >= loops) {
            isAnimating = false
            callback?.onFinished()
        } else {
            callback?.onRepeat()
            // onRepeat 中可能已停止或清空
            if (isAnimating && this.drawable is SVGADrawable) {
                postDelayed(roundEnd, item.durationMillis)
            }
        }
    }

    fun pauseAnimation() {
        removeCallbacks(roundEnd)
        isAnimating = false
        callback?.onPause()
    }

    /** 停止并清空画面 */
    fun stopAnimation() {
        stopAnimation(true)
    }

    fun stopAnimation(clear: Boolean) {
        removeCallbacks(roundEnd)
        isAnimating = false
        if (clear) {
            setImageDrawable(null)
        }
    }

    fun clear() {
        stopAnimation(true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(roundEnd)
        isAnimating = false
    }
}
