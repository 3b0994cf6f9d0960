// Stand-in for Android-PickerView (com.bigkoo.pickerview), not served here: builds a TimePickerView.
package com.bigkoo.pickerview.builder

import android.content.Context
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Calendar

class TimePickerBuilder(private val context: Context, private val listener: OnTimeSelectListener) {
    private val options = PickerOptions()

    fun setType(type: BooleanArray) = apply { options.type = type }
    fun setCancelText(text: String) = apply { options.cancelText = text }
    fun setSubmitText(text: String) = apply { options.submitText = text }
    fun setOutSideCancelable(cancelable: Boolean) = apply { options.outSideCancelable = cancelable }
    fun setSubmitColor(color: Int) = apply { options.submitColor = color }
    fun setCancelColor(color: Int) = apply { options.cancelColor = color }
    fun setDividerColor(color: Int) = apply { options.dividerColor = color }
    fun setTextColorOut(color: Int) = apply { options.textColorOut = color }
    fun setTextColorCenter(color: Int) = apply { options.textColorCenter = color }
    fun setContentTextSize(size: Int) = apply { options.contentTextSize = size }
    fun setDate(date: Calendar?) = apply { options.date = date }
    fun setTitleBgColor(color: Int) = apply { options.titleBgColor = color }
    fun setBgColor(color: Int) = apply { options.bgColor = color }
    fun setRangDate(startDate: Calendar?, endDate: Calendar?) = apply {
        options.startDate = startDate
        options.endDate = endDate
    }

    fun setLabel(year: String?, month: String?, day: String?, hours: String?, mins: String?, seconds: String?) = apply {
        options.labels = arrayOf(year, month, day, hours, mins, seconds)
    }

    fun isDialog(isDialog: Boolean) = apply { options.isDialog = isDialog }

    fun build(): TimePickerView = TimePickerView(context, options, listener)
}
