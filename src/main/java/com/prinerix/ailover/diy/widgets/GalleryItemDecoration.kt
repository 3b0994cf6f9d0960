/*
 * Gives every grid cell an 8 dp top gap and zero left and bottom offsets, and keeps whatever right
 * offset outRect already holds.
 */
package com.prinerix.ailover.diy.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenlenix.lib.ext.util.dp2px

class GalleryItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.set(0, 8.dp2px(), outRect.right, 0)
    }
}
