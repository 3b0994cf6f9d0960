/*
 * Adds a tag click callback on top of FlowLayout's selection handling.
 */
package com.prinerix.ailover.view.flowlayout

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * 可点击的标签流式布局：点击标签时选中它（按 maxSelectCount 规则），再回调 OnTagClickListener
 */
class TagFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlowLayout(context, attrs, defStyleAttr) {

    fun interface OnTagClickListener {
        /**
         * @return 是否已处理这次点击
         */
        fun onTagClick(view: View, position: Int, parent: FlowLayout): Boolean
    }

    private var onTagClickListener: OnTagClickListener? = null

    fun setOnTagClickListener(listener: OnTagClickListener?) {
        onTagClickListener = listener
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // 标签由 adapter 依次添加，添加时的下标就是它在 adapter 中的位置
        val position = indexOfChild(child)
        // This listener replaces the toggle listener set in rebuild, because addView calls
        // onViewAdded after that listener is attached. As a result, a click here always selects
        // and never deselects, and the callback's return value is not used.
        child.setOnClickListener {
            select(position)
            onTagClickListener?.onTagClick(child, position, this)
        }
    }
}
