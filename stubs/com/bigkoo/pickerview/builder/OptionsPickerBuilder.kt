// Stand-in for Android-PickerView (com.bigkoo.pickerview), not served here: builds an OptionsPickerView.
package com.bigkoo.pickerview.builder

import android.content.Context
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView

class OptionsPickerBuilder(private val context: Context, private val listener: OnOptionsSelectListener) {
    private val options = PickerOptions()

    fun setSubmitColor(color: Int) = apply { options.submitColor = color }
    fun setCancelColor(color: Int) = apply { options.cancelColor = color }
    fun setDividerColor(color: Int) = apply { options.dividerColor = color }
    fun setTextColorOut(color: Int) = apply { options.textColorOut = color }
    fun setTextColorCenter(color: Int) = apply { options.textColorCenter = color }
    fun setContentTextSize(size: Int) = apply { options.contentTextSize = size }
    fun setBgColor(color: Int) = apply { options.bgColor = color }
    fun setTitleBgColor(color: Int) = apply { options.titleBgColor = color }
    fun setSelectOptions(option1: Int, option2: Int) = apply {
        options.option1 = option1
        options.option2 = option2
    }

    fun <T> build(): OptionsPickerView<T> = OptionsPickerView(context, options, listener)
}
