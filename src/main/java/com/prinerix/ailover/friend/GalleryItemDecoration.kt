/*
 * Sets spacing around each item in a horizontal gallery so the first and last items can be
 * scrolled to the screen's center. The edge margin is computed once from the screen width and
 * cached. It is applied by changing the item view's layout margins rather than the offset rect.
 */
package com.prinerix.ailover.friend

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.utils.DensityUtil

class GalleryItemDecoration : RecyclerView.ItemDecoration() {

    private val spacing = 5f
    private var edgeMargin: Int = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The item is taken as 50dp wide plus 5dp on each side, so 60dp in total. For example, a
        // 1080px screen at density 3 gives (1080 - 180) / 2 = 450px.
        if (edgeMargin == 0) { // 只需要算一次
            val screenWidth = DensityUtil.getRealScreenWidth(view.context)
            val itemWidth = DensityUtil.dip2px(view.context, 50 + (spacing * 2))
            edgeMargin = (screenWidth - itemWidth) / 2
        }

        // The first item gets the edge margin on its left and the last item gets it on its right.
        // Every other side gets 5dp. A single-item list gets the edge margin on both sides.
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter!!.itemCount
        val left = if (position == 0) {
            edgeMargin
        } else {
            DensityUtil.dip2px(view.context, spacing)
        }
        val right = if (position == itemCount - 1) {
            edgeMargin
        } else {
            DensityUtil.dip2px(view.context, spacing)
        }

        val rect = view.layoutParams as RecyclerView.LayoutParams
        rect.setMargins(left, 10, right, 10)
        view.setLayoutParams(rect)

        super.getItemOffsets(outRect, view, parent, state)
    }
}
