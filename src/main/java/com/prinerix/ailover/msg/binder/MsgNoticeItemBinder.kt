/*
 * Renders system notice rows over a blurred backdrop. Each bind fills the content text from the
 * message's text list through MsgUtils.setNoticeText, passing a map freshly produced by the block
 * supplier. It then attaches the row's BlurView to the root view given at construction, with a
 * radius of 8. The blur algorithm is chosen by OS version, and the view is clipped to its
 * background outline so the blur takes the background's shape.
 */
package com.prinerix.ailover.msg.binder

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.torletor.chatbot.R
import com.prinerix.ailover.msg.beans.ChatMsgBean
import com.prinerix.ailover.msg.util.MsgUtils
import eightbitlab.com.blurview.BlurAlgorithm
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur

class MsgNoticeItemBinder(
    val mRootView: ViewGroup,
    val block: () -> Map<String, Any?>
) : ItemViewBinder<ChatMsgBean, MsgNoticeItemBinder.NoticeViewHolder>() {


    override fun onBindViewHolder(holder: NoticeViewHolder, item: ChatMsgBean) {
        // With no text list the setter is skipped and the TextView is left as it was.
        item.customMsgContent?.textList?.let {
            // The block supplier is invoked on every bind, so the map reflects values at bind
            // time.
            MsgUtils.setNoticeText(holder.tvContent, it, block.invoke())
        }
        // setupWith is called on every bind, including rebinds of a recycled holder, each time
        // with a newly created algorithm.
        holder.blurView
            .setupWith(mRootView, createBlurAlgorithm(holder)) //根布局
            .setBlurRadius(8f) //模糊程度
        holder.blurView.outlineProvider = ViewOutlineProvider.BACKGROUND
        holder.blurView.clipToOutline = true
    }

    companion object{
        /**
         * On API 31 (S) and above, RenderEffectBlur is used. Earlier versions use
         * RenderScriptBlur, which needs a Context, taken here from the blur view.
         */
        fun createBlurAlgorithm(holder: NoticeViewHolder): BlurAlgorithm {
            //当Android12及以上
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                RenderEffectBlur()
            } else {
                val context = holder.blurView.context
                RenderScriptBlur(context)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): NoticeViewHolder {
        return NoticeViewHolder(
            inflater.inflate(
                R.layout.layout_msg_notice_item,
                parent,
                false
            )
        )
    }

    inner class NoticeViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val tvContent: TextView = rootView.findViewById<TextView>(R.id.tvContent)
        val blurView : BlurView = rootView.findViewById<BlurView>(R.id.blurView)
    }
}
