/*
 * Caches the image and loading label of a generation-list cell, found once by id when the holder
 * is created, so each bind reaches them directly.
 */
package com.prinerix.ailover.diy.viewbinder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torletor.chatbot.R

class GenerateListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val ivGenerate : ImageView = view.findViewById(R.id.ivGeneratePic)
    val loading : TextView = view.findViewById(R.id.tvLoading)
    val styleRoot : View = view.findViewById(R.id.viewStyleRoot)

}
