/*
 * Shows the recording panel for the statuses that VoiceTextView produces. Assigning status picks
 * the tip text, the selected state of vRecord, the ripple animations and their tint, and whether
 * the panel is shown or hidden. STATUS_START also starts a per-second counter in vTimes; the
 * ending statuses and STATUS_TIMEOUT dispose of it. playAnimations decodes SVGA assets through two
 * parsers, playing one file on the bottom ripple and the other on both side ripples. Detaching the
 * view stops the animations and the counter.
 */
package com.prinerix.ailover.msg.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.torletor.chatbot.R
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class VoiceView : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // This body runs after the property initializers, so the child views below are looked up
        // lazily, once the layout has been inflated.
        LayoutInflater.from(context).inflate(R.layout.layout_im_voice_record_panel, this)
    }

    companion object {

        private const val TAG = "VoiceView"

    }

    private val vRecord: ImageView by lazy { findViewById(R.id.vRecord) }
    private val vStatusTips: TextView by lazy { findViewById(R.id.vStatusTips) }
    private val vRippleLeft: SVGAImageView by lazy { findViewById(R.id.vRippleLeft) }
    private val vRippleRight: SVGAImageView by lazy { findViewById(R.id.vRippleRight) }
    private val vRippleBottom: SVGAImageView by lazy { findViewById(R.id.vRippleBottom) }
    private val vTimes: TextView by lazy { findViewById(R.id.vTimes) }

    fun resolveColor(@ColorRes colorId: Int): Int {
        return ContextCompat.getColor(context, colorId)
    }

    /**
     * The status setter reads this after its branch. The hiding branch leaves the previous value
     * in place.
     */
    private var currentColor: Int = resolveColor(R.color.color1)

    var status = -1
        set(value) {
            field = value
            // Selected only in the pre-cancel and timeout states.
            vRecord.isSelected = when (value) {
                VoiceTextView.STATUS_TIMEOUT,
                VoiceTextView.STATUS_PRE_CANCEL,
                -> true
                else -> false
            }

            when (value) {
                VoiceTextView.STATUS_START -> {
                    currentColor = resolveColor(R.color.color1)
                    // START starts the counter but leaves visibility unchanged; RECORDING is the
                    // status that makes the panel visible.
                    startTimer()
                    vStatusTips.setText(R.string.im_voice_pannel_tips_normal)
                    playAnimations(
                        "voice_playing_auto_pickup.svga",
                        "im_voice_msg_record_start.svga"
                    )
                }
                VoiceTextView.STATUS_RECORDING -> {
                    currentColor = resolveColor(R.color.color1)
                    visibility = View.VISIBLE
                    vStatusTips.setText(R.string.im_voice_pannel_tips_normal)
                    playAnimations(
                        "voice_playing_auto_pickup.svga",
                        "im_voice_msg_record_start.svga"
                    )
                }
                VoiceTextView.STATUS_PRE_CANCEL -> {
                    currentColor = resolveColor(R.color.color1)
                    vStatusTips.setText(R.string.im_voice_pannel_tips_pre_cancel)
                    playAnimations(
                        "im_voice_msg_record_btn_red.svga",
                        "im_voice_msg_record_pre_cancel.svga"
                    )
                }
                // Statuses that end the press hide the panel and stop the counter, but the ripple
                // animations are not stopped here.
                VoiceTextView.STATUS_STOP_PENDING, VoiceTextView.STATUS_END, VoiceTextView.STATUS_CLICK -> {
                    visibility = View.GONE
                    disposable?.dispose()
                }
                VoiceTextView.STATUS_TIMEOUT -> {
                    currentColor = resolveColor(R.color.color1)
                    // The counter stops at the timeout, so vTimes keeps the last second it showed.
                    disposable?.dispose()
                    vStatusTips.setText(R.string.im_voice_pannel_tips_timeout)
                    playAnimations(
                        "im_voice_msg_record_btn_red.svga",
                        "im_voice_msg_record_pre_cancel.svga"
                    )
                }
                else -> {
                    currentColor = resolveColor(R.color.color1)
                }
            }

            // The tint is applied on every assignment, including the hiding statuses.
            vRippleLeft.setColorFilter(currentColor)
            vRippleRight.setColorFilter(currentColor)
            vRippleBottom.setColorFilter(currentColor)
            vTimes.setTextColor(currentColor)
        }

    private val svgaParser by lazy { SVGAParser(context) }
    /**
     * Each parser decodes one of the two files in a playAnimations call.
     */
    private val svgaParser1 by lazy { SVGAParser(context) }

    fun playAnimations(sAnimation: String, lAnimation: String) {
        // All three are stopped first, so a file whose decode ends in the empty onError leaves its
        // ripples stopped.
        vRippleBottom.stopAnimation(true)
        vRippleLeft.stopAnimation(true)
        vRippleRight.stopAnimation(true)

        this.svgaParser.decodeFromAssets(sAnimation, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                vRippleBottom.visibility = View.VISIBLE
                val drawable = SVGADrawable(videoItem)
                vRippleBottom.setImageDrawable(drawable)
                vRippleBottom.startAnimation()
            }

            override fun onError() {
            }
        })


        this.svgaParser1.decodeFromAssets(lAnimation, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                //left
                vRippleLeft.visibility = View.VISIBLE
                // Left and right each get their own SVGADrawable over the same decoded entity.
                val leftDrawable = SVGADrawable(videoItem)
                vRippleLeft.setImageDrawable(leftDrawable)
                vRippleLeft.startAnimation()

                //right
                vRippleRight.visibility = View.VISIBLE
                val rightDrawable = SVGADrawable(videoItem)
                vRippleRight.setImageDrawable(rightDrawable)
                vRippleRight.startAnimation()
            }

            override fun onError() {
            }
        })
    }

    private var disposable: Disposable? = null

    /**
     * intervalRange(0, 31, 0, 1 s) emits 0 through 30, the first at once and then one per second.
     * vTimes therefore runs from 0'' to 30'', updated on the main thread.
     */
    fun startTimer() {
        disposable = io.reactivex.Observable
            .intervalRange(0L, 31L, 0, 1, TimeUnit.SECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext {
                vTimes.text = "$it''"
            }
            .doOnComplete {

            }.subscribe()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        vRippleBottom.stopAnimation(true)
        vRippleLeft.stopAnimation(true)
        vRippleRight.stopAnimation(true)

        // Stops the counter so it no longer writes to vTimes after detachment.
        disposable?.dispose()
    }
}
