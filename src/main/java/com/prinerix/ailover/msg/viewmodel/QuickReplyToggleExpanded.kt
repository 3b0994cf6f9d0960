/*
 * Toggles a reply item. It flips the clicked view to 180 degrees and lifts tvContent's line cap,
 * or it flips the view back and caps the text at two lines.
 */
package com.prinerix.ailover.msg.viewmodel

import android.view.View
import com.torletor.chatbot.databinding.LayoutReplyItemBinding

private class QuickReplyToggleExpanded(
    private val binding: LayoutReplyItemBinding
) : (View) -> Unit {
    override fun invoke(v: View) {
        // Only an exact 0 counts as collapsed, so a click during the animation takes the collapse
        // branch.
        if (v.rotation == 0f) {
            v.animate().rotation(180f)
            binding.tvContent
                .maxLines = Integer.MAX_VALUE
        } else {
            v.animate().rotation(0f)
            binding.tvContent.maxLines = 2
        }
    }
}
