/*
 * Runs after the reply text view is laid out and shows the expand icon only when its last line is
 * ellipsized.
 */
package com.prinerix.ailover.msg.viewmodel

import com.torletor.chatbot.databinding.LayoutReplyItemBinding
import com.prinerix.ailover.util.ViewUtils

/**
 * 消息回复布局检查器
 * 用于检查文本是否被省略，以决定是否显示展开提示
 */
class ReplyLayoutChecker(
    private val binding: LayoutReplyItemBinding
) : Runnable {
    override fun run() {
        // layout is null before the first layout pass; in that case the icon's visibility is left
        // unchanged.
        binding.tvContent.layout?.let {
            val ellipsisCount = it.getEllipsisCount(binding.tvContent.lineCount - 1)
            ViewUtils.setVisible(binding.ivShowContent, ellipsisCount > 0)
        }
    }
}
