/*
 * A ClickableSpan base that forwards a click to onThrottledClick only when at least one second has
 * passed since the last accepted click.
 */
package com.prinerix.ailover.util

import android.os.SystemClock
import android.text.style.ClickableSpan
import android.view.View

abstract class ThrottledClickableSpan : ClickableSpan() {
    private val clickInterval = 1000L
    private var lastClickTime = 0L

    override fun onClick(widget: View) {
        val now = SystemClock.uptimeMillis()
        // Dropped clicks do not move lastClickTime: taps at 5000, 5600 and 6100 ms run, drop (600
        // < 1000) and run (1100).
        if (now - lastClickTime < clickInterval) {
            return
        }
        lastClickTime = now
        onThrottledClick(widget)
    }

    abstract fun onThrottledClick(widget: View?)
}
