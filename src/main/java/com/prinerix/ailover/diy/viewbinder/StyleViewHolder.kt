/*
 * Holds the four views of one style row, looked up by id once when the holder is created so that
 * StyleViewBinder can reuse them on every bind.
 */
package com.prinerix.ailover.diy.viewbinder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torletor.chatbot.R

class StyleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val styleImg: ImageView = view.findViewById(R.id.imgStyle)
    val styleRootView: FrameLayout = view.findViewById(R.id.viewStyleRoot)
    val selectedView: View = view.findViewById(R.id.viewSelected)
    val styleName: TextView = view.findViewById(R.id.tvStyleName)
}
