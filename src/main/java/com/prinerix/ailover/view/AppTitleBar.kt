/*
 * Builds a 44dp title bar in code inside a FrameLayout. It has a square back icon at the start, a
 * single-line centered title, and a right text button at the end that starts hidden. XML
 * attributes are read once in init. After that, callers change the bar through setTitleText,
 * setRightText and showRedDot. The red dot is tracked in mRedDot, which prevents a second dot from
 * being added.
 */
package com.prinerix.ailover.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torletor.chatbot.R

/**
 * 通用标题栏：左边返回键（由 BaseActivity / BaseFragment 绑定返回），中间标题，右边文字按钮。
 * 布局里用 id_titleBar 作为 id，app:titleText / app:rightText 设置文字。
 * 右边文字为空时隐藏；showRedDot 在右边文字右上角加一个红点，调用方移除它时把 mRedDot 置空。
 */
class AppTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Exposed so hosting screens can attach their own back click handler; this class sets none.
     */
    val mBack: ImageView = ImageView(context)
    val mTitle: TextView = TextView(context)
    val mRightText: TextView = TextView(context)
    /**
     * Null means no dot is shown; showRedDot checks this field before adding a dot.
     */
    var mRedDot: View? = null

    init {
        // 44dp converted with truncation, for example 121 px at a density of 2.75. The same value
        // is used as the back icon's width and height and as the right text's height.
        val barHeight = dp(44f)
        minimumHeight = barHeight

        mBack.setImageResource(R.drawable.btn_back)
        mBack.scaleType = ImageView.ScaleType.CENTER
        mBack.contentDescription = context.getString(R.string.title_bar_back)
        // Each child is positioned by its own gravity inside the FrameLayout, so the three views
        // never push each other aside.
        addView(mBack, LayoutParams(barHeight, barHeight, Gravity.START or Gravity.CENTER_VERTICAL))

        mTitle.setTextColor(ContextCompat.getColor(context, R.color.color1))
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        mTitle.gravity = Gravity.CENTER
        mTitle.maxLines = 1
        addView(mTitle, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))

        mRightText.setTextColor(ContextCompat.getColor(context, R.color.color1))
        mRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        mRightText.gravity = Gravity.CENTER
        mRightText.setPadding(dp(12f), 0, dp(12f), 0)
        // Stays hidden until setRightText is called with non-empty text.
        mRightText.visibility = View.GONE
        addView(mRightText, LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.END or Gravity.CENTER_VERTICAL))

        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.AppTitleBar)
            // A missing titleText attribute sets null, which leaves the title empty. The right
            // text is set only when its attribute exists.
            setTitleText(a.getString(R.styleable.AppTitleBar_titleText))
            a.getString(R.styleable.AppTitleBar_rightText)?.let { setRightText(it) }
            // recycle returns the TypedArray to the system pool and must come after all reads.
            a.recycle()
        }
    }

    fun setTitleText(title: String?) {
        mTitle.text = title
    }

    /**
     * 设置右边文字并显示；block 不为空时作为它的点击事件。
     */
    fun setRightText(text: String, block: (() -> Unit)? = null) {
        mRightText.text = text
        // Passing an empty string hides the button again.
        mRightText.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        // A null block keeps any listener set earlier instead of clearing it.
        if (block != null) {
            mRightText.setOnClickListener { block() }
        }
    }

    /**
     * 在右边文字的右上角显示红点，已显示时不重复添加。
     */
    fun showRedDot() {
        if (mRedDot != null) return
        val size = dp(8f)
        val dot = View(context)
        dot.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(ContextCompat.getColor(context, R.color.cFF506D))
        }
        // The dot sits in the bar's top-end corner, 8dp down and 6dp in, which places it over the
        // right text's upper corner.
        val lp = LayoutParams(size, size, Gravity.END or Gravity.TOP)
        lp.topMargin = dp(8f)
        lp.marginEnd = dp(6f)
        addView(dot, lp)
        mRedDot = dot
    }

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

    companion object {
        /**
         * 数据绑定的 Impl 在 executeBindings 里设置标题时用。
         */
        @JvmStatic
        fun setTitleText(titleBar: AppTitleBar, title: String?) {
            titleBar.setTitleText(title)
        }
    }
}
