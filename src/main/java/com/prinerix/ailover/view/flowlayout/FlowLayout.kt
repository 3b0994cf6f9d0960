/*
 * Lays child views out left to right and starts a new row when the next child would pass the right
 * padding edge; it can also act as a tag picker. Setting adapter rebuilds every child from the
 * adapter, clears the selection and wires each child's click to toggle. select applies
 * maxSelectCount, and refreshSelection pushes isSelected to every child and then gives the
 * listener a copy of the set. onMeasure and onLayout walk the children with the same wrapping rule
 * and the same margins, so the measured size matches the rows that get laid out.
 */
package com.prinerix.ailover.view.flowlayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * 流式布局：子 View 按行排列，一行放不下时换行；配合 TagAdapter 时标签可点击选中，
 * 最多选中 maxSelectCount 个（1 时点击另一个标签会替换当前选中）
 */
open class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Every child gets the same margins; they are added to its measured size in both measure and
     * layout, and setTagMargins changes them.
     */
    private var marginLeft = 0
    private var marginTop = 0
    private var marginRight = 0
    private var marginBottom = 0
    /**
     * Any value of 0 or below means no limit, and 1 turns on single choice with replacement.
     */
    private var maxSelectCount = -1
    /**
     * Holds positions in the order they were picked. They match child indexes because rebuild adds
     * one child per adapter item.
     */
    private val selected = linkedSetOf<Int>()
    private var onSelectListener: ((Set<Int>) -> Unit)? = null

    var adapter: TagAdapter<*>? = null
        set(value) {
            field = value
            value?.flowLayout = this
            // Old positions would not match a new adapter's items, so the selection is emptied
            // before the children are recreated.
            selected.clear()
            rebuild()
        }

    fun setTagMargins(left: Int, top: Int, right: Int, bottom: Int) {
        marginLeft = left
        marginTop = top
        marginRight = right
        marginBottom = bottom
        requestLayout()
    }

    fun setMaxSelectCount(count: Int) {
        maxSelectCount = count
    }

    fun setOnSelectListener(listener: (Set<Int>) -> Unit) {
        onSelectListener = listener
    }

    /**
     * Returns the live set rather than a copy, so it changes as later taps change the selection.
     */
    val selectedList: Set<Int> get() = selected

    @Suppress("UNCHECKED_CAST")
    private fun rebuild() {
        removeAllViews()
        // The cast to TagAdapter<Any?> lets getItem's result be passed back into getView. A null
        // adapter leaves the layout empty.
        val tagAdapter = adapter as TagAdapter<Any?>? ?: return
        for (i in 0 until tagAdapter.count) {
            val view = tagAdapter.getView(this, i, tagAdapter.getItem(i))
            view.isSelected = selected.contains(i)
            // Each child's listener captures its own position, so toggle knows which item was
            // tapped.
            view.setOnClickListener { toggle(i) }
            addView(view)
        }
    }

    /**
     * Tapping a selected child deselects it and notifies the listener; any other tap goes through
     * select and its limit.
     */
    private fun toggle(position: Int) {
        if (selected.contains(position)) {
            selected.remove(position)
            refreshSelection()
        } else {
            select(position)
        }
    }

    internal fun select(position: Int) {
        // Ignores positions that have no child, for example a call made before an adapter has
        // added views.
        if (position !in 0 until childCount) return
        // With a limit of 1, the old choice is dropped so the tap replaces it. With a limit of 3
        // and three already picked, a fourth new position returns here without notifying.
        if (maxSelectCount == 1) selected.clear()
        else if (maxSelectCount > 0 && selected.size >= maxSelectCount && position !in selected) return
        selected.add(position)
        refreshSelection()
    }

    private fun refreshSelection() {
        for (i in 0 until childCount) {
            getChildAt(i).isSelected = selected.contains(i)
        }
        // The listener gets a copy, so the set it keeps does not change with later taps. It is
        // called on deselect as well as on select.
        onSelectListener?.invoke(LinkedHashSet(selected))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // An UNSPECIFIED width never wraps, so all children go on one row.
        val maxWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else widthSize - paddingLeft - paddingRight
        var lineWidth = 0
        var lineHeight = 0
        var totalHeight = 0
        var usedWidth = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val w = child.measuredWidth + marginLeft + marginRight
            val h = child.measuredHeight + marginTop + marginBottom
            // The lineWidth > 0 check keeps a child wider than the row on a row of its own, with
            // no empty row before it. Example: with maxWidth 300 and children 200 and 150 wide,
            // 200+150 > 300, so the second child wraps and the height is both rows added together.
            if (lineWidth + w > maxWidth && lineWidth > 0) {
                usedWidth = maxOf(usedWidth, lineWidth)
                totalHeight += lineHeight
                lineWidth = 0
                lineHeight = 0
            }
            lineWidth += w
            lineHeight = maxOf(lineHeight, h)
        }
        usedWidth = maxOf(usedWidth, lineWidth)
        totalHeight += lineHeight
        // EXACTLY takes the parent's width. Otherwise the width is the widest row plus padding,
        // which stays within maxWidth except when a single child is wider than the row.
        val width = if (widthMode == MeasureSpec.EXACTLY) widthSize else usedWidth + paddingLeft + paddingRight
        setMeasuredDimension(width, resolveSize(totalHeight + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Right limit in the layout's own coordinates; it matches maxWidth from onMeasure when the
        // layout gets the width it measured.
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val w = child.measuredWidth + marginLeft + marginRight
            val h = child.measuredHeight + marginTop + marginBottom
            // Same wrap rule as onMeasure: x > paddingLeft means the row already holds a child.
            if (x + w > maxRight && x > paddingLeft) {
                x = paddingLeft
                y += lineHeight
                lineHeight = 0
            }
            // The child sits inside its margin box, so the row advances by its width plus both
            // side margins.
            val left = x + marginLeft
            val top = y + marginTop
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            x += w
            lineHeight = maxOf(lineHeight, h)
        }
    }
}
