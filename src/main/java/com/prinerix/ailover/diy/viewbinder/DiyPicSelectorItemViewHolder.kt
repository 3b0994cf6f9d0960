/*
 * Caches the selection background, the selection index label and the picture view of a
 * picture-selector cell, looked up once when the holder is built.
 */
package com.prinerix.ailover.diy.viewbinder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torletor.chatbot.R

class DiyPicSelectorItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val viewSelectedBg = itemView.findViewById<View>(R.id.viewSelectedBg)
    val tvSelectIndex = itemView.findViewById<TextView>(R.id.tvSelectIndex)
    val ivPic = itemView.findViewById<ImageView>(R.id.ivPic)
}
