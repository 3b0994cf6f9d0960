/*
 * Horizontal bar that builds its title and progress spinner in code; the title takes all the width
 * the spinner leaves, and the spinner starts hidden.
 */
package com.prinerix.ailover.msg.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.torletor.chatbot.R

/**
 * 快捷回复弹窗的标题栏：标题文字和右侧的加载圈（默认不显示）
 */
class QuickReplyButtonBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleText = TextView(context).apply {
        setText(R.string.msg_quick_reply)
        setTextColor(context.getColor(R.color.msg_text))
        textSize = 15f
    }
    private val progressBar = ProgressBar(context).apply { visibility = View.GONE }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Zero width with weight 1 lets the title fill the remaining space and keeps the spinner
        // at the right edge.
        addView(titleText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * 隐藏加载圈
     */
    fun stopLoading() {
        progressBar.visibility = View.GONE
    }
}
