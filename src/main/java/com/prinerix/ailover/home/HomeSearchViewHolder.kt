/*
 * Binds one search-result row: it fills the row from its item, colours the first match of the
 * current keyword in the nickname, and opens a conversation for the item's mid on click. The
 * keyword is a mutable field that the screen sets before refreshing the list, so rows bound
 * afterwards use the latest search text.
 */
package com.prinerix.ailover.home

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenlenix.lib.base.BaseItemViewBinder
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.ItemSearchListBinding
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.home.model.HomeListBean
import com.prinerix.ailover.msg.ui.ConversationActivity

class HomeSearchViewHolder : BaseItemViewBinder<HomeListBean, ItemSearchListBinding>() {

    var keyword = ""

    fun highlightKeyword(text: String, keyword: String): SpannableString {
        val spannableString = SpannableString(text)
        // The false argument makes the search case-sensitive. For example, text "Luna Bot" with
        // keyword "Bot" gives startIndex 5 and endIndex 8, so characters 5 to 7 are coloured. Only
        // the first match is coloured.
        val startIndex = text.indexOf(keyword,0,false)
        if (startIndex >= 0) {
            val endIndex = startIndex + keyword.length
            spannableString.setSpan(
                ForegroundColorSpan(0xFF898AFF.toInt()),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }

    override fun onBindViewHolder(holder: BaseItemViewBinder.BaseBinderViewHolde<ItemSearchListBinding>, item: HomeListBean) {
        holder.viewBinding.apply {
            setItem(item)
            // Reads the keyword field at bind time, so rows bound before a keyword change keep the
            // old highlight until they are rebound.
            nickname.text = highlightKeyword(item.nickname,keyword)
            chatCount.text =
                chatCount.context.getString(
                    R.string.ai_create, item.userName
                )
        }

        // The listener is set again on every bind so a recycled row always opens the conversation
        // of the item it currently shows.
        holder.itemView.setOnSafeClickListener {
            ConversationActivity.go2Conversation(it.context, item.mid.toString())
        }

    }

    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ItemSearchListBinding {
        return ItemSearchListBinding.bind(inflater.inflate(R.layout.item_search_list, parent,false))
    }
}
