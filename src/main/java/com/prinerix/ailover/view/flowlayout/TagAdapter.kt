/*
 * Supplies the data and one view per item for FlowLayout, which calls getView once per index when
 * the adapter is attached. FlowLayout sets flowLayout during that attach, so setSelectedIndex does
 * nothing before the adapter is assigned to a layout.
 */
package com.prinerix.ailover.view.flowlayout

import android.view.View

/**
 * FlowLayout 的标签适配器：为每个数据项创建一个标签 View
 */
abstract class TagAdapter<T>(val datas: List<T>) {

    internal var flowLayout: FlowLayout? = null

    val count: Int get() = datas.size

    fun getItem(position: Int): T = datas[position]

    abstract fun getView(parent: FlowLayout?, position: Int, item: T): View

    /**
     * 选中某个位置的标签（会通知选择监听）
     */
    fun setSelectedIndex(position: Int) {
        flowLayout?.select(position)
    }
}
