/*
 * Turns press, drag and release on this text view into a series of integer recording statuses,
 * reported through onStatusChanged. A press sets STATUS_START and arms a Timer. Dragging upward
 * past getCancelDistance() switches between STATUS_PRE_CANCEL and STATUS_RECORDING, and a release
 * or cancel maps the current status to its final one. If the timer fires first, it reports
 * STATUS_TIMEOUT and injects an ACTION_CANCEL, which runs the same release path. windowFocus, set
 * by onWindowFocusChanged or setWindowFocus, gates all touch handling.
 */
package com.prinerix.ailover.msg.widget

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.util.Log
import android.view.InputDevice
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import com.zenlenix.lib.ext.util.dp2px
import com.torletor.chatbot.R
import java.util.Timer
import java.util.TimerTask

class VoiceTextView : AppCompatTextView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    companion object {

        private const val TAG = "VoiceTextView"

        // VoiceView also reads these values to switch its panel. setStatus never reports
        // STATUS_NONE.
        const val STATUS_NONE = -1

        const val STATUS_START = 1

        const val STATUS_PRE_CANCEL= 2

        const val STATUS_RECORDING= 3

        const val STATUS_STOP_PENDING= 4

        const val STATUS_END = 5

        const val STATUS_CLICK= 6

        const val STATUS_TIMEOUT = 7

        private const val STATUS_DELAY_MS = 100L

        private val CANCEL_DISTANCE = 75.dp2px()

        fun getCancelDistance(): Int {
            return CANCEL_DISTANCE
        }
    }

    /**
     * A new timer is made on each press and cancelled by disposeTimer on release, cancel or
     * detach.
     */
    var timer: Timer? = null

    /**
     * Starts at STATUS_NONE, and no shown call sets it back, so the click branch in onTouchEvent
     * runs only while no press has been handled yet.
     */
    private var status = STATUS_NONE

    //窗口是否有焦点
    private var windowFocus: Boolean = false
    private var pressTime: Long = 0

    private var downX = 0
    private var downY = 0

    /**
     * Asked on ACTION_DOWN; a true result stops the press from starting.
     */
    var onPermissionListener: (() -> Boolean)? = null

    var onStatusChanged: ((Int) -> Unit)? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Cancels a pending timeout so its task does not fire for a detached view.
        disposeTimer()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without window focus the event is refused: the status becomes STATUS_STOP_PENDING, the
        // label is reset and false leaves the event unhandled.
        if (!windowFocus) {
            setStatus(STATUS_STOP_PENDING)
            setText(R.string.hold_to_speak)
            return false
        }
        val action = event.action

        //未授权时
        if (action==MotionEvent.ACTION_DOWN && onPermissionListener?.invoke()==true){
            return false
        }

        // After a timeout or end, moves are ignored so a late drag cannot switch the status back
        // to recording or pre-cancel.
        if ((status == STATUS_TIMEOUT || status == STATUS_END )&& action == MotionEvent.ACTION_MOVE) {
            return false
        }

        // Keeps parent views from intercepting the rest of the gesture, for example to scroll.
        parent.requestDisallowInterceptTouchEvent(true)

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                Log.d(TAG, "onTouchEvent() called with: event = ACTION_DOWN")
                pressTime = System.currentTimeMillis()
                downX = event.rawX.toInt()
                downY = event.rawY.toInt()
                setStatus(STATUS_START)
                // Cancels any timer left from an earlier press before a new one replaces it.
                disposeTimer()
                //录音超时后派发取消事件结束本次按压
                timer = Timer().apply {
                    schedule(object : TimerTask() {
                        override fun run() {
                            setStatus(STATUS_TIMEOUT)

                            post {
                                val now = SystemClock.uptimeMillis()
                                // The synthetic ACTION_CANCEL goes through the release branch
                                // below, where STATUS_TIMEOUT leads to STATUS_END one second
                                // later.
                                val event2 = MotionEvent.obtain(
                                    now,
                                    now,
                                    MotionEvent.ACTION_CANCEL,
                                    0f,
                                    0f,
                                    0
                                )
                                event2.source = InputDevice.SOURCE_TOUCHSCREEN
                                dispatchTouchEvent(event2)
                                event2.recycle()
                            }
                        }
                    }, 30500)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Upward drag is measured from the press point in screen pixels. Pressing at y
                // 1000 and moving to y 900 gives 100, which yields STATUS_PRE_CANCEL only if it
                // exceeds getCancelDistance(). Moving back down gives STATUS_RECORDING.
                setStatus(if (downY - event.rawY > getCancelDistance()) {
                    STATUS_PRE_CANCEL
                } else {
                    STATUS_RECORDING
                })
            }

            else -> {
                setText(R.string.hold_to_speak)
                Log.d(TAG, "onTouchEvent() called with: event = ACTION_ELSE status: $status")

                // END, STOP_PENDING and CLICK have no case here, so a release in those statuses
                // only resets the label and cancels the timer.
                when (status) {
                    STATUS_NONE -> {
                        setStatus(STATUS_CLICK)
                        performClick()
                    }
                    STATUS_START -> {
                        setStatus(STATUS_END)
                    }
                    STATUS_RECORDING -> {
                        setStatus(STATUS_END)
                    }
                    STATUS_PRE_CANCEL -> {
                        setStatus(STATUS_STOP_PENDING)
                    }
                    STATUS_TIMEOUT -> {
                        // STATUS_TIMEOUT stays current for one more second before STATUS_END is
                        // reported.
                        postOnAnimationDelayed({
                            setStatus(STATUS_END)
                        }, 1000L)
                    }
                }

                disposeTimer()
            }
        }

        return true
    }



    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        Log.d(TAG, "onWindowFocusChanged() called with: hasWindowFocus = $hasWindowFocus")
        windowFocus = hasWindowFocus
    }

    private fun setStatus(newStatus: Int) {
        // Repeats are dropped, so many ACTION_MOVE events with the same result report only once.
        if (status == newStatus) {
            return
        }
        status = newStatus
        if (newStatus == STATUS_NONE) {
            return
        }
        onStatusChanged?.invoke(newStatus)
    }

    fun disposeTimer() {
        Log.d(TAG, "disposeTimer() called")
        // The reference is kept after cancelling.
        timer?.cancel()
    }

    fun isWindowFocus(): Boolean {
        return windowFocus
    }

    /**
     * Sets the same flag that onWindowFocusChanged keeps, which onTouchEvent checks.
     */
    fun setWindowFocus(windowFocus: Boolean) {
        this.windowFocus = windowFocus
    }
}
