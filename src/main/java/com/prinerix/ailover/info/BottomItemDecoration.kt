/*
 * Adds bottomSpace pixels under the last row of a grid, or under the final item of a linear list,
 * so the list ends with a gap; any other layout manager gets no offset.
 */
package com.prinerix.ailover.info

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

//底部边界
class BottomItemDecoration(val bottomSpace: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position: Int = parent.getChildAdapterPosition(view)
        val dataCount = parent.adapter!!.itemCount
        val layoutManager: RecyclerView.LayoutManager? = parent.layoutManager
        // GridLayoutManager is itself a LinearLayoutManager, so the grid test has to come first or
        // grids would only pad their single last item.
        if (layoutManager is GridLayoutManager) {
            var spanCount: Int = layoutManager.spanCount
            var remainder = dataCount % spanCount //最后一列个数
            // With 10 items and 3 spans the remainder is 1, so only position 9 is padded; with 9
            // items the remainder 0 becomes 3, so positions 6 to 8 are padded.
            if (remainder == 0) {
                remainder = spanCount
            }
            if (dataCount - remainder <= position) {
                outRect.bottom = bottomSpace
            }
        } else if (layoutManager is LinearLayoutManager) {
            if (dataCount - 1 == position) {
                outRect.bottom = bottomSpace
            }
        }
    }
}
