// Stand-in for Android-PickerView (com.bigkoo.pickerview), not served here: a two-level options picker. The second
// wheel follows the first; items show IPickerViewData text, or toString().
package com.bigkoo.pickerview.view

import android.content.Context
import android.view.View
import android.widget.NumberPicker
import com.bigkoo.pickerview.builder.PickerOptions
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.contrarywind.interfaces.IPickerViewData

class OptionsPickerView<T>(
    context: Context,
    options: PickerOptions,
    private val listener: OnOptionsSelectListener
) : BasePickerView(context, options) {
    private var options1Items: List<T> = emptyList()
    private var options2Items: List<List<T>>? = null
    private val wheel1: NumberPicker = createWheel()
    private var wheel2: NumberPicker? = null

    fun setPicker(options1Items: List<T>, options2Items: List<List<T>>?) {
        this.options1Items = options1Items
        this.options2Items = options2Items
        fill(wheel1, options1Items, options.option1)
        if (options2Items != null && wheel2 == null) {
            wheel2 = createWheel()
        }
        wheel1.setOnValueChangedListener { _, _, newVal -> fillSecond(newVal, 0) }
        fillSecond(wheel1.value, options.option2)
    }

    private fun fillSecond(option1: Int, option2: Int) {
        val wheel = wheel2 ?: return
        fill(wheel, options2Items?.getOrNull(option1).orEmpty(), option2)
    }

    private fun fill(wheel: NumberPicker, items: List<T>, selected: Int) {
        // 先清空显示值，避免新的范围小于旧的显示数组
        wheel.displayedValues = null
        wheel.minValue = 0
        wheel.maxValue = (items.size - 1).coerceAtLeast(0)
        wheel.displayedValues = if (items.isEmpty()) arrayOf("") else items.map { textOf(it) }.toTypedArray()
        wheel.value = selected.coerceIn(0, wheel.maxValue)
    }

    private fun textOf(item: T): String = if (item is IPickerViewData) item.getPickerViewText() else item.toString()

    override fun onSubmit(v: View) {
        if (options1Items.isEmpty()) return
        // options3 is always 0 here because there is no third wheel, whereas Android-PickerView
        // also has a three-level setPicker that fills it.
        listener.onOptionsSelect(wheel1.value, wheel2?.value ?: 0, 0, v)
    }
}
