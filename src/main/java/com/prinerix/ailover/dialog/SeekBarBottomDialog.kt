/*
 * Shows a bottom sheet with a range seek bar for picking one integer value between min and max in
 * steps of step, and reports the choice through block. inflateContent receives the base dialog's
 * shared binding, keeps currentValue in sync with the left thumb, and enables the shared confirm
 * button only when the value counts as changed.
 */
package com.prinerix.ailover.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.jaygoo.widget.RangeSeekBar
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.DialogBottomBinding
import com.torletor.chatbot.databinding.DialogBottomSeekbarBinding
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.jaygoo.widget.OnRangeChangedListener

class SeekBarBottomDialog(
    context: Context,
    val initialProgress: Float,
    val unit: String,
    val max: Float = 100f,
    val min: Float = 30f,
    val step: Float = 1f,
    val requireChange: Boolean = true,
    val title: String? = null,
    val block: (value: Int) -> Unit // 回调方法
) : BaseButtomDialog(context) {

    /**
     * Holds the seek bar's float value. It starts at initialProgress, so confirming without moving
     * returns initialProgress truncated, for example 52.8 gives 52.
     */
    var currentValue = initialProgress // 当前中间值
    override fun inflateContent(dialogBottomBinding: DialogBottomBinding): ViewBinding {
        val binding = DialogBottomSeekbarBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.dialog_bottom_seekbar, null)
        )

        binding.seekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                currentValue = leftValue // 更新当前值
                val leftValueInt = leftValue.toInt()
                binding.tvValue.setText("${leftValueInt}${unit}")
                // With requireChange, confirm is enabled only when the integer part differs from
                // the start. An initial 50.7 and a thumb at 50.2 both give 50, so it stays
                // disabled. Without requireChange, user drags enable it and programmatic changes
                // disable it.
                val limit = if (requireChange) leftValueInt != initialProgress.toInt() else isFromUser
                dialogBottomBinding.tvConfirm.isEnabled = limit
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {

            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {

            }
        })
        // The listener is attached before the range and progress are set, so any change these
        // calls report already updates the label and confirm state.
        binding.seekBar.setRange(min, max, step)
        binding.seekBar.setProgress(initialProgress)
        dialogBottomBinding.tvConfirm.setOnSafeClickListener {
            // toInt truncates toward zero, so 45.9 is reported as 45.
            block(currentValue.toInt()) // 调用方法，传递中间值
            this.dismiss()
        }
        // A null title sets empty text on the shared title view.
        dialogBottomBinding.tvTitle.text = title
        return binding
    }
}
