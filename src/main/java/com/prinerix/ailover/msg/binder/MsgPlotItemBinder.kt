/*
 * Renders plot and prompt rows as a collapsible text block. Prompt messages hide the title, and
 * their body starts with a styled heading string followed by the message text; other messages show
 * the title and plain text. The body is capped at 4 lines. After layout, a posted check shows the
 * expand arrow only when the last line is ellipsized. Tapping the arrow rotates it between 0 and
 * 180 degrees and switches the body between 4 lines and unlimited.
 */
package com.prinerix.ailover.msg.binder

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.torletor.chatbot.R
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.msg.beans.ChatMsgBean
import com.prinerix.ailover.ext.hide
import com.prinerix.ailover.ext.show
import com.prinerix.ailover.ext.visible

class MsgPlotItemBinder : ItemViewBinder<ChatMsgBean, MsgPlotItemBinder.PlotItemViewHolder>() {

    override fun onBindViewHolder(holder: PlotItemViewHolder, item: ChatMsgBean) {
        val customMsgBean = item.customMsgBean
        // Rows without a bean or content return here before any view is touched.
        if (customMsgBean == null) return
        val customMsgContent = item.customMsgContent ?: return
        if (customMsgBean.isPromptMsg()) {
            holder.tvTitle.hide()
        } else {
            holder.tvTitle.show()
            holder.tvTitle.text = customMsgContent.title
        }
        // Resets the arrow to its collapsed angle to match maxLines being set back to 4 below,
        // since a recycled holder may still carry 180 degrees from an expanded row.
        holder.ivShowContent.rotation = 0f
        holder.contentView.apply {
            text = if (customMsgBean.isPromptMsg()) {
                val spannableString = SpannableStringBuilder()
                spannableString.append(SpannableString(context.getString(R.string.personal_info_title)).apply {
                    // Spans cover only the first two characters of the heading string: 16 dp size
                    // (the true flag means dip), bold and white. Indices 0..2 require the string
                    // to have at least 2 characters, or setSpan throws.
                    setSpan(AbsoluteSizeSpan(16, true), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(StyleSpan(Typeface.BOLD), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(ForegroundColorSpan(Color.WHITE), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                })
                spannableString.append(customMsgContent.text ?: "")

                spannableString
            } else {
                customMsgContent.text ?: ""
            }
            maxLines = 4

            // Posted so the check runs after the TextView has laid out the new text; before that,
            // its layout may be null or stale.
            post {
                updateExpandIcon(this, holder)
            }
        }

        holder.ivShowContent.setOnSafeClickListener {
            // The arrow's current rotation is the only record of whether the row is expanded.
            // animate() reaches 180 gradually, so a tap during the animation sees a value between
            // 0 and 180 and takes the collapse branch.
            if (it.rotation == 0f) {
                it.animate().rotation(180f)
                holder.contentView.maxLines = Integer.MAX_VALUE
            } else {
                it.animate().rotation(0f)
                holder.contentView.maxLines = 4
            }
        }
    }

    private fun updateExpandIcon(view: TextView, holder: PlotItemViewHolder) {
        // The layout is null before the first layout pass, in which case the arrow is left as it
        // is.
        val layout = view.layout ?: return

        // With maxLines 4 and long text, lineCount is 4, so index 3 is checked; getEllipsisCount
        // returns 0 when that line was not shortened.
        val lastLineIndex = view.lineCount - 1
        val ellipsisCount = layout.getEllipsisCount(lastLineIndex)

        // 存在"..."表示内容被截断
        holder.ivShowContent.visible(ellipsisCount > 0)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PlotItemViewHolder {
        return PlotItemViewHolder(
            inflater.inflate(
                R.layout.layout_msg_plot_item,
                parent,
                false
            )
        )
    }

    inner class PlotItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById<TextView>(R.id.tvTitle)
        val contentView: TextView = itemView.findViewById<TextView>(R.id.tvContent)
        val ivShowContent: ImageView = itemView.findViewById<ImageView>(R.id.ivShowContent)
    }
}
