// Stand-in for Android-PickerView (com.bigkoo.pickerview), not served here: a date and time picker within a
// range. Each wheel named by the type array shows its values with the label after them.
package com.bigkoo.pickerview.view

import android.content.Context
import android.view.View
import android.widget.NumberPicker
import com.bigkoo.pickerview.builder.PickerOptions
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.util.Calendar

/**
 * Every wheel whose type flag is set edits one shared Calendar, which is then clamped into the
 * start–end range before refresh() recomputes all wheel bounds. A wheel is bound by the range's
 * start or end only while every wheel above it matches that end. A month or year change keeps the
 * day but caps it at the new month's length, so January 31 becomes February 28 in a non-leap year.
 * The month wheel shows value + 1, and the date sent on submit is current.time.
 */
class TimePickerView(
    context: Context,
    options: PickerOptions,
    private val listener: OnTimeSelectListener
) : BasePickerView(context, options) {
    private val fields = intArrayOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND)
    private val wheels = arrayOfNulls<NumberPicker>(6)
    private val current: Calendar = Calendar.getInstance()
    private val start: Calendar
    private val end: Calendar

    init {
        start = (options.startDate?.clone() as? Calendar) ?: Calendar.getInstance().apply { set(1900, Calendar.JANUARY, 1, 0, 0, 0) }
        end = (options.endDate?.clone() as? Calendar) ?: Calendar.getInstance().apply { set(2100, Calendar.DECEMBER, 31, 23, 59, 59) }
        options.date?.let { current.timeInMillis = it.timeInMillis }
        clamp()
        for (i in 0 until 6) {
            if (options.type.getOrElse(i) { false }) {
                val wheel = createWheel()
                wheel.setOnValueChangedListener { _, _, newVal -> onWheelChanged(i, newVal) }
                wheels[i] = wheel
            }
        }
        refresh()
    }

    private fun clamp() {
        if (current.before(start)) current.timeInMillis = start.timeInMillis
        if (current.after(end)) current.timeInMillis = end.timeInMillis
    }

    private fun onWheelChanged(index: Int, value: Int) {
        val field = fields[index]
        if (field == Calendar.DAY_OF_MONTH || field == Calendar.MONTH) {
            // 换月时日期超出当月天数则取当月最后一天
            val day = current.get(Calendar.DAY_OF_MONTH)
            if (field == Calendar.MONTH) {
                current.set(Calendar.DAY_OF_MONTH, 1)
                current.set(Calendar.MONTH, value)
                current.set(Calendar.DAY_OF_MONTH, minOf(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)))
            } else {
                current.set(Calendar.DAY_OF_MONTH, value)
            }
        } else if (field == Calendar.YEAR) {
            val day = current.get(Calendar.DAY_OF_MONTH)
            current.set(Calendar.DAY_OF_MONTH, 1)
            current.set(Calendar.YEAR, value)
            current.set(Calendar.DAY_OF_MONTH, minOf(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)))
        } else {
            current.set(field, value)
        }
        clamp()
        refresh()
    }

    /** 按当前日期和范围刷新每个滚轮的取值范围 */
    private fun refresh() {
        for (i in 0 until 6) {
            val wheel = wheels[i] ?: continue
            val field = fields[i]
            // 上级字段都与范围起点/终点相同时，本字段受其限制
            val atStart = (0 until i).all { current.get(fields[it]) == start.get(fields[it]) }
            val atEnd = (0 until i).all { current.get(fields[it]) == end.get(fields[it]) }
            val min = if (atStart) start.get(field) else current.getActualMinimum(field)
            val max = if (atEnd) end.get(field) else current.getActualMaximum(field)
            val label = options.labels.getOrNull(i).orEmpty()
            wheel.displayedValues = null
            wheel.minValue = min
            wheel.maxValue = max
            wheel.displayedValues = (min..max).map { value ->
                val shown = if (field == Calendar.MONTH) value + 1 else value
                val text = if (field == Calendar.YEAR) shown.toString() else String.format("%02d", shown)
                text + label
            }.toTypedArray()
            wheel.value = current.get(field).coerceIn(min, max)
        }
    }

    override fun onSubmit(v: View) {
        listener.onTimeSelect(current.time, v)
    }
}
