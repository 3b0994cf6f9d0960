/*
 * Shows exactly one of three child views at a time: a spinner, an error text, or a list of reply
 * options inflated from LayoutReplyItemBinding. The constructor starts in the loading state, and
 * showReplies or showError switch away from it. Tapping the error text switches back to loading
 * before calling the retry callback.
 */
package com.prinerix.ailover.msg.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.LayoutReplyItemBinding
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.msg.beans.ReplyListBean

/**
 * 快捷回复弹窗的内容区：加载中、回复选项列表、加载失败（点击重试）三种状态
 */
class QuickReplyLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val progressBar = ProgressBar(context)
    private val errorText = TextView(context).apply {
        setText(R.string.msg_quick_reply_failed)
        setTextColor(context.getColor(R.color.msg_text_sub))
        gravity = Gravity.CENTER
    }
    private val optionLayout = LinearLayout(context).apply { orientation = VERTICAL }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(errorText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(optionLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        showLoading()
    }

    /**
     * 显示加载中
     */
    fun showLoading() {
        visibility = View.VISIBLE
        progressBar.visibility = View.VISIBLE
        errorText.visibility = View.GONE
        optionLayout.visibility = View.GONE
    }

    /**
     * 显示回复选项，点击某一条把它的文字交给 onSelect
     */
    fun showReplies(context: Context, data: ReplyListBean?, onSelect: (String) -> Unit) {
        progressBar.visibility = View.GONE
        errorText.visibility = View.GONE
        optionLayout.visibility = View.VISIBLE
        // Old options are removed first, so repeated calls replace the list instead of adding to
        // it; null data leaves the option area visible but empty.
        optionLayout.removeAllViews()
        val inflater = LayoutInflater.from(context)
        data?.list?.forEach { reply ->
            val item = LayoutReplyItemBinding.inflate(inflater, optionLayout, true)
            item.tvContent.text = reply
            // 文字被省略时才显示展开箭头，点击箭头展开/收起全文
            item.tvContent.post {
                val layout = item.tvContent.layout ?: return@post
                val ellipsis = layout.getEllipsisCount(item.tvContent.lineCount - 1)
                item.ivShowContent.visibility = if (ellipsis > 0) View.VISIBLE else View.GONE
            }
            item.ivShowContent.setOnSafeClickListener { v ->
                if (v.rotation == 0f) {
                    v.animate().rotation(180f)
                    item.tvContent.maxLines = Integer.MAX_VALUE
                } else {
                    v.animate().rotation(0f)
                    item.tvContent.maxLines = 2
                }
            }
            item.root.setOnSafeClickListener { onSelect(reply) }
        }
    }

    /**
     * 显示加载失败，点击重试
     */
    fun showError(retry: () -> Unit) {
        progressBar.visibility = View.GONE
        optionLayout.visibility = View.GONE
        errorText.visibility = View.VISIBLE
        // Each call replaces the previous click listener, so only the latest retry callback runs.
        errorText.setOnSafeClickListener {
            showLoading()
            retry()
        }
    }
}
