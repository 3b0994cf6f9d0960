/*
 * SVGA view that stops its animation when it is detached from the window.
 */
package com.prinerix.ailover.msg.widget

import android.content.Context
import android.util.AttributeSet
import com.opensource.svgaplayer.SVGAImageView

/**
 * 列表条目里的 SVGA 动画（如文字转语音的加载动画）：离开窗口时停止并清空动画，
 * 避免被复用的条目继续播放上一条消息的动画
 */
class AutoCleanAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SVGAImageView(context, attrs, defStyleAttr) {

    override fun onDetachedFromWindow() {
        // The true argument also clears the current frames, so a reused row shows nothing until a
        // new animation is set.
        stopAnimation(true)
        super.onDetachedFromWindow()
    }
}
