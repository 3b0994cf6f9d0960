/*
 * Binds one V2TIMConversation row. The cached AI info from ConversationListViewModel comes first
 * for the name, avatar and closeness label, and the conversation's own fields are the fallback.
 * The content shows the draft when there is one, otherwise a summary of the last message built
 * through ChatMsgBean. Time and unread badge come from the conversation too, and click and
 * long-press forward the item or its name and id to the constructor callbacks.
 */
package com.prinerix.ailover.msg.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.zenlenix.lib.util.ImageLoaderUtil
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.LayoutConversationItemBinding
import com.tencent.imsdk.v2.V2TIMConversation
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.ext.toImageUrl
import com.prinerix.ailover.msg.beans.ChatMsgBean
import com.prinerix.ailover.msg.util.TimeFormatUtil
import com.prinerix.ailover.msg.viewmodel.ConversationListViewModel

/**
 * 会话列表的一行：名字和头像优先取缓存的AI信息，内容为草稿或最后一条消息的摘要
 *
 * @param onClick      点击会话
 * @param onLongClick  长按会话，参数为显示的名字和会话对方的id
 */
class ConversationItemBinder(
    private val onClick: (V2TIMConversation) -> Unit,
    private val onLongClick: (name: String, id: String) -> Unit
) : ItemViewBinder<V2TIMConversation, ConversationItemBinder.ConversationViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ConversationViewHolder {
        return ConversationViewHolder(LayoutConversationItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ConversationViewHolder, item: V2TIMConversation) {
        val binding = holder.binding
        val context = binding.root.context
        // Returns null for a character not in the cache, and then the conversation's own fields
        // are used.
        val aiInfo = ConversationListViewModel.getCachedAiInfo(item.userID)
        // The name falls back in order: cached nickname, showName, userID, then "". With no cache
        // and no showName the row shows the userID.
        val name = aiInfo?.nickname ?: item.showName ?: item.userID ?: ""
        binding.tvName.text = name
        val avatar = aiInfo?.headPic ?: item.faceUrl
        // A null or empty avatar shows the placeholder image.
        if (avatar.isNullOrEmpty()) {
            binding.imgAvatar.setImageResource(R.drawable.img_others_photo_lockin)
        } else {
            ImageLoaderUtil.loadImageWithOptions(binding.imgAvatar, avatar.toImageUrl())
        }
        // 亲密度等级标签
        val sweetInfo = aiInfo?.sweetInfo
        // Visibility is set on both branches because recycled holders keep the state of their last
        // row.
        if (sweetInfo == null) {
            binding.ivSweet.visibility = View.GONE
        } else {
            binding.ivSweet.visibility = View.VISIBLE
            ImageLoaderUtil.loadImageWithOptions(binding.ivSweet, sweetInfo.getSweetLabelImgUrl())
        }
        // 有草稿时显示草稿，否则显示最后一条消息
        val draft = item.draftText
        // A non-empty draft wins over the last message and is prefixed with the msg_draft string.
        binding.tvContent.text = if (!draft.isNullOrEmpty()) {
            context.getString(R.string.msg_draft) + draft
        } else {
            // A new ChatMsgBean is built on every bind, so the custom data is parsed again each
            // time.
            item.lastMessage?.let { summaryOf(ChatMsgBean(it), context.getString(R.string.msg_voice), context.getString(R.string.msg_picture)) } ?: ""
        }
        val lastMessage = item.lastMessage
        if (lastMessage == null) {
            binding.tvTime.text = ""
        } else {
            // The timestamp is multiplied by 1000 to give milliseconds for formatChatTime.
            binding.tvTime.text = TimeFormatUtil.formatChatTime(lastMessage.timestamp * 1000, context)
        }
        val unread = item.unreadCount
        // Zero unread hides the badge. More than 99 is capped, so 150 shows as "99+".
        binding.tvUnreadCount.visibility = if (unread > 0) View.VISIBLE else View.GONE
        binding.tvUnreadCount.text = if (unread > 99) "99+" else unread.toString()
        // Listeners are set again on every bind so that they capture this row's item.
        binding.root.setOnSafeClickListener { onClick(item) }
        binding.root.setOnLongClickListener {
            onLongClick(name, item.userID ?: "")
            // Returning true consumes the long press, so no click follows it.
            true
        }
    }

    /**
     * 消息摘要：文字和通话记录显示文字，语音、图片显示类型，系统提示拼接各段文字
     */
    private fun summaryOf(msg: ChatMsgBean, voice: String, picture: String): String {
        // A message without custom data has an empty summary.
        val bean = msg.customMsgBean ?: return ""
        val content = msg.customMsgContent
        return when {
            bean.isVoiceMsg() -> voice
            bean.isImageMsg() -> picture
            // Notice pieces are joined with no separator, and a piece with null text adds "".
            bean.isNoticeMsg() -> content?.textList?.joinToString("") { it.text ?: "" } ?: ""
            else -> content?.text ?: ""
        }
    }

    class ConversationViewHolder(val binding: LayoutConversationItemBinding) : RecyclerView.ViewHolder(binding.root)
}
