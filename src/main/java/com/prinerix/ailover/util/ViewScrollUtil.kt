/*
 * Lets a scrollable TextView inside a scrolling parent keep the touch while it can still scroll in
 * the drag direction. It gives the touch back to the parent at the top or bottom edge. On down,
 * the parent is told not to intercept. On each move beyond 10px, interception is allowed again
 * once the TextView cannot scroll further that way. On up, interception is restored. lastTouchY is
 * a single shared field, so it tracks one gesture at a time.
 */
package com.prinerix.ailover.util

import android.view.MotionEvent
import android.widget.TextView
import com.zenlenix.lib.ext.util.logInfo

object ViewScrollUtil {

    private const val TAG = "ViewUtil"

    /**
     * Set on ACTION_DOWN and compared on each move. It is not updated during the move.
     */
    private var lastTouchY = 0f

    // 是否还能继续滚动，down 为 true 时判断向下，否则判断向上
    private fun canScroll(v: TextView, down: Boolean): Boolean {
        // Scrolling up is possible whenever scrollY is not 0. Scrolling down compares scrollY with
        // the overflow height.
        val scrollDistance = v.scrollY // 滚动距离
        return if (down) {
            val realHeight = v.layout.height // 控件内容的总高度
            val showHeight = v.height - v.compoundPaddingTop - v.compoundPaddingBottom // 实际显示高度（去除padding后）

            // For example, with content 800 and visible 500, diff is 300. At scrollY 300 the
            // bottom is reached, so scrolling down returns false.
            val diff = realHeight - showHeight // 相差
            "控件内容的总高度 $realHeight  实际显示高度 $showHeight 相差$diff 滚动距离 $scrollDistance".logInfo(TAG)
            if (diff < 0) { // 内容未超出显示区域，无需滚动
                false
            } else scrollDistance != diff
        } else scrollDistance != 0
    }

    fun handleTouchEvent(event: MotionEvent, v: TextView) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = event.y // 记录触摸时的y
                // 禁止父View拦截事件
                v.parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                // 偏移量超过10时，按能否继续滚动决定是否禁止父View拦截
                // 当前y小于点击时的y表示手指向上移动
                if (lastTouchY - event.y > 10) {
                    // A finger moved up by more than 10px drags the content toward its end. Moves
                    // within ±10px leave the current setting unchanged.
                    v.parent.requestDisallowInterceptTouchEvent(canScroll(v, true))
                } else if (lastTouchY - event.y < -10) {
                    // 当前y大于点击时的y表示手指向下移动
                    v.parent.requestDisallowInterceptTouchEvent(canScroll(v, false))
                }
            }
            // Hands interception back to the parent once the finger lifts.
            MotionEvent.ACTION_UP -> {
                // 允许父View拦截事件
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            else -> {}
        }
    }
}
