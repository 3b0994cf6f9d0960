/*
 * Binds a HomeListBean to the AI recommendation page layout. It shows the nickname and profile,
 * and loads the first background image, or the head picture when there is none. The chat button
 * passes the item's mid as a string to onItemClick. The prompt block shows a styled title followed
 * by the prompt text, capped at four lines. After layout, updateShowContentVisibility shows the
 * expand arrow only when text is cut off, and clicking the arrow switches between four lines and
 * no limit.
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
import android.widget.TextView

import com.zenlenix.lib.base.BaseItemViewBinder
import com.zenlenix.lib.util.ImageLoaderUtil
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.LayoutAiRecommendPageBinding
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.ext.toImageUrl
import com.prinerix.ailover.home.model.HomeListBean

import com.prinerix.ailover.util.ViewUtils

class AiRecommendItemBinder(
    val onItemClick:(String)->Unit
) : BaseItemViewBinder<HomeListBean, LayoutAiRecommendPageBinding>() {


    /**
     * Shows the expand arrow only when the last laid-out line reports an ellipsis count above
     * zero. For example, a six-line prompt capped at four lines has its fourth line ellipsized, so
     * the arrow appears.
     */
    private fun updateShowContentVisibility(
        tvContent: TextView,
        binding: LayoutAiRecommendPageBinding
    ) {
        // The layout is null before the TextView is measured, so there is nothing to check yet.
        if (tvContent.layout == null) return

        // 获取省略行数（检查最后一行）
        val ellipsisCount = tvContent.layout.getEllipsisCount(tvContent.lineCount - 1)
        ViewUtils.setVisible(binding.layoutPrompt.ivShowContent,ellipsisCount > 0)
    }


    override fun onBindViewHolder(
        holder: BaseItemViewBinder.BaseBinderViewHolde<LayoutAiRecommendPageBinding>,
        item: HomeListBean
    ) {
        val binding = holder.viewBinding
        binding.nicknameText.text = item.nickname
        // An empty profile hides the whole text block instead of leaving an empty box.
        if (item.profile.isNotEmpty()){
            binding.contentText.text = item.profile
            binding.textLayout.visibility = View.VISIBLE
        }else{
            binding.textLayout.visibility = View.GONE
        }

        binding.tvGo2Chat.setOnSafeClickListener {
            onItemClick(item.mid.toString())
        }

        // The isNullOrEmpty check guards the index 0 read below.
        if (!item.bgImages.isNullOrEmpty()) {
            ImageLoaderUtil.loadImageWithOptions(
                binding.ivAiBg,
                item.bgImages[0].toImageUrl()
            )
        } else {
            ImageLoaderUtil.loadImageWithOptions(
                binding.ivAiBg,
                item.headPic.toImageUrl()
            )

        }

        // A null or empty prompt hides the entire prompt section.
        if (item.prompt.isNullOrEmpty()){
            binding.layoutPrompt.root.visibility = View.GONE
        }else{
            binding.layoutPrompt.root.visibility = View.VISIBLE
            binding.layoutPrompt.tvTitle.visibility = View.GONE
            binding.layoutPrompt.tvContent.apply {
                // The resource title gets 16sp, bold and white spans over its full length, then
                // the prompt is appended without spans. SPAN_EXCLUSIVE_EXCLUSIVE keeps the
                // appended text from taking on the title styles.
                val fullText = SpannableStringBuilder().apply {
                    val boldPart = context.getString(R.string.personal_info_title)
                    SpannableString(boldPart).apply {

                        setSpan(
                            AbsoluteSizeSpan(16, true), // 设置 16sp
                            0,
                            boldPart.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // 设置文字样式
                        setSpan(
                            StyleSpan(Typeface.BOLD), // 设置加粗
                            0,
                            boldPart.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                            ForegroundColorSpan(Color.WHITE), // 设置白色
                            0,
                            boldPart.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }.let(::append)
                    // 追加不加粗文字
                    val normalPart = item.prompt?:""
                    append(normalPart)
                }
                text = fullText
                // The check is posted so it runs after this text is laid out, when layout and
                // lineCount reflect the new content and the four-line cap.
                maxLines = 4
                // 等待布局稳定后检查 lineCount
                post {
                    // 布局完成后执行
                    updateShowContentVisibility(this,binding)
                }

                // The arrow's rotation serves as the expanded flag. At 0 it rotates to 180 and
                // removes the line limit, and any other angle rotates back to 0 and restores four
                // lines.
                binding.layoutPrompt.ivShowContent.setOnSafeClickListener {
                    if (it.rotation == 0f){
                        it.animate().rotation(180f)
                        binding.layoutPrompt.tvContent .maxLines = Integer.MAX_VALUE
                    }else{
                        it.animate().rotation(0f)
                        binding.layoutPrompt.tvContent.maxLines = 4
                    }
                }

            }
        }
    }

    /**
     * Inflates with attachToRoot set to false, leaving it to the list to attach the view to
     * parent.
     */
    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): LayoutAiRecommendPageBinding = LayoutAiRecommendPageBinding.bind(
        inflater.inflate(
            R.layout.layout_ai_recommend_page,
            parent,
            false
        )
    )

}
