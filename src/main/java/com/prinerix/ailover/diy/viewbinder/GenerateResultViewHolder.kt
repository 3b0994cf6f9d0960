/*
 * Caches the views of a generation-result cell, found once by id when the holder is created.
 * GenerateResultViewBinder switches between ivGenerate, the fail icon with tvReload, and the
 * progress or loading views depending on state. It sizes the cell through styleRoot, and uses
 * viewSelected and against for selection and review status.
 */
package com.prinerix.ailover.diy.viewbinder

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torletor.chatbot.R

class GenerateResultViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val ivGenerate : ImageView = view.findViewById(R.id.ivGenerate)
    val viewSelected : View = view.findViewById(R.id.viewSelected)
    val fail : View = view.findViewById(R.id.ivFail)
    val tvReload : TextView = view.findViewById(R.id.tvReload)
    val against: View = view.findViewById(R.id.iconAgainst)
    val styleRoot: View = view.findViewById(R.id.viewStyleRoot)
    val progress: ProgressBar = view.findViewById(R.id.viewProgress)
    val progressText: TextView = view.findViewById(R.id.tvProgress)
    val loading: TextView = view.findViewById(R.id.tvLoading)
    val coverSelected: TextView = view.findViewById(R.id.tvCoverSelected)
}
