package com.prinerix.ailover.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.zenlenix.lib.ext.util.dp2px

/**
 * 输入项的说明气泡：点击说明图标时在其下方显示一段提示文字，点击外部消失
 */
class InputTipsPopup(val context: Context, val tips: CharSequence?) {

    private val popupWindow: PopupWindow

    init {
        val textView = TextView(context).apply {
            text = tips
            textSize = 12f
            setTextColor(Color.WHITE)
            maxWidth = 240.dp2px()
            setPadding(10.dp2px(), 8.dp2px(), 10.dp2px(), 8.dp2px())
            background = GradientDrawable().apply {
                setColor(0xCC000000.toInt())
                cornerRadius = 8.dp2px().toFloat()
            }
        }
        popupWindow = PopupWindow(
            textView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    fun show(anchor: View) {
        popupWindow.showAsDropDown(anchor, 0, 4.dp2px())
    }
}
