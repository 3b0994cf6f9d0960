/*
 * Helpers for chat messages: they parse a message's custom JSON payload into a bean, recognise
 * system user ids, and react to level-up messages. The level-up reaction updates cached AI info,
 * raises an app-wide event and saves the animation for the conversation. They also build styled,
 * clickable notice text from a list of items. setNoticeText wraps buildNoticeText and enables link
 * taps, and each LinkSpan sends its URL and the caller's params to the URL dispatcher.
 */
package com.prinerix.ailover.msg.util

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.routing.UrlEventDispatcher
import com.blankj.utilcode.util.GsonUtils
import com.tencent.imsdk.v2.V2TIMMessage
import com.prinerix.ailover.AiApp
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.msg.beans.ChatMsgBean
import com.prinerix.ailover.msg.beans.ConversationCustomBean
import com.prinerix.ailover.msg.beans.CustomMsgBean
import com.prinerix.ailover.msg.beans.NoticeMsgItem
import com.prinerix.ailover.msg.tim.TimDelegate
import com.prinerix.ailover.msg.ui.ConversationActivity
import com.prinerix.ailover.msg.viewmodel.ConversationListViewModel
import com.prinerix.ailover.util.ThrottledClickableSpan

object MsgUtils {
    /**
     * 消息自定义数据转对象
     */
    fun parseCustomMsg(msg: V2TIMMessage): CustomMsgBean? {
        return try {
            // Any exception, including one from a message without custom data, is caught and
            // turned into a null result.
            GsonUtils.fromJson(String(msg.customElem.data), CustomMsgBean::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun isSystemUserId(id: String): Boolean {
        // Only these two fixed ids count as system users; any other string, empty included,
        // returns false.
        return id == "1000" || id == "1001"
    }

    fun handleLevelUp(msg: ChatMsgBean) {
        val isChatActivity = AiApp.currentActivity is ConversationActivity
        // Nothing happens while the chat screen is in front, or when there is no custom content or
        // its animation is null or empty.
        if (isChatActivity || (msg.customMsgContent == null || msg.customMsgContent!!.animation.isNullOrEmpty())) {
            return
        }

        // All links of the chain must be present and the level-up flag set; the sender's cached AI
        // info is updated only if one is cached.
        if (msg.customMsgBean != null && msg.customMsgBean!!.userInfo != null && msg.customMsgBean!!.userInfo!!.sweetInfo != null && msg.customMsgBean!!.userInfo!!.sweetInfo!!.isLevelUp) {
            ConversationListViewModel.getCachedAiInfo(msg.imMsg.userID)?.sweetInfo = msg.customMsgBean!!.userInfo!!.sweetInfo
            appViewModel.levelUpEvent.value = true
            // 保存会话动画
            msg.customMsgContent?.let {
                // The animation is stored with the flag true under the sender's uid.
                ConversationCustomBean(msg.customMsgContent!!.animation, true).let {
                    TimDelegate.saveCustomData(msg.customMsgBean!!.fromUid, it)
                }
            }


        }
    }

    /**
     * foreach 构建富文本
     */
    fun setNoticeText(
        textView: TextView,
        list: List<NoticeMsgItem>?,
        params: Map<String, Any?>? = null
    ) {
        // A null list leaves the TextView's current text untouched.
        list ?: return
        val ssb = buildNoticeText(list,params)
        textView.text = ssb
        // Without LinkMovementMethod, taps never reach the ClickableSpans.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    fun buildNoticeText(
        list: List<NoticeMsgItem>?,
        params: Map<String, Any?>? = null
    ): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        // Items are appended in list order, one segment each; a null list yields an empty builder.
        list?.forEach { item ->
            val span = SpannableString(item.text)
            // A non-empty colour string such as "#FF0000" goes through Color.parseColor and tints
            // the item's whole text.
            item.color?.takeIf { it.isNotEmpty() }?.let {
                span.setSpan(
                    ForegroundColorSpan(Color.parseColor(it)),
                    0, item.text!!.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            item.jumpUrl?.takeIf { it.isNotEmpty() }?.let {
                span.setSpan(LinkSpan(it, params), 0, item.text!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            ssb.append(span)
        }
        return ssb
    }

    /**
     * Throttling of repeated taps comes from the base class; only the throttled click dispatches.
     */
    class LinkSpan(private val jumpUrl: String, private val params: Map<String, Any?>?) :
        ThrottledClickableSpan() {
        override fun onThrottledClick(view: View?) {
            UrlEventDispatcher.dispatch(jumpUrl, params)
        }


        override fun updateDrawState(ds: TextPaint) {
            // super is not called, so the text keeps its own or tinted colour rather than the link
            // colour, and only the underline is added.
            ds.isUnderlineText = true
        }
    }

    /**
     * Same as parseCustomMsg, so any parse failure also gives null.
     */
    fun V2TIMMessage.toCustomMsgBean(): CustomMsgBean? {
        return parseCustomMsg(this)

    }


}
