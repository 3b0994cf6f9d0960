/*
 * Binds one chat message to a RecyclerView row, picking a text, call, voice or image layout from
 * the message's custom payload and hiding the views the other kinds use. bind dispatches on the
 * message kind, then adds or clears the call icon, then passes the list from msgList to bindTime,
 * which decides whether a timestamp header shows. Voice rows read shared playback state from
 * mVoiceManager, so a recycled row animates its speaker only for the URL currently playing. Type-1
 * images are gated on the current user's VIP flag, and tapping an image opens a full-screen
 * preview. sendMsg writes the edited payload back into the IM message and toasts any text the
 * callback returns.
 */
package com.prinerix.ailover.msg.binder

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenlenix.lib.base.appContext
import com.zenlenix.lib.ext.util.dp2px
import com.zenlenix.lib.network.NetworkConfig
import com.zenlenix.lib.util.ImageLoaderUtil
import com.zenlenix.lib.util.ResourceUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.torletor.chatbot.R
import com.tencent.imsdk.v2.V2TIMMessage
import com.prinerix.ailover.AiApp
import com.prinerix.ailover.msg.beans.ChatMsgBean
import com.prinerix.ailover.msg.beans.CustomMsgContent
import com.prinerix.ailover.msg.tim.TimDelegate
import com.prinerix.ailover.msg.util.MsgUtils
import com.prinerix.ailover.msg.util.TimeFormatUtil
import com.prinerix.ailover.msg.voice.mVoiceManager
import com.prinerix.ailover.msg.widget.SpeakerView
import com.prinerix.ailover.util.PictureStyles
import com.prinerix.ailover.net.ApiPaths
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.web.WebViewActivity
import engine.GlideEngine
import app.session.DiyConfigStore

open class BaseMsgViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * Each view is looked up by id and may be null because layouts differ per message kind, so
     * uses go through safe calls.
     */
    val rootView: View = itemView
    val contentText: TextView? = itemView.findViewById(R.id.tvContent)
    val timeText: TextView? = itemView.findViewById(R.id.tvTime)
    val voiceSpeaker: SpeakerView? = itemView.findViewById(R.id.vVoiceSpeaker)
    val voiceStateView: View? = itemView.findViewById(R.id.vVoiceState)
    val textLayout: ViewGroup? = itemView.findViewById(R.id.layoutText)
    val contentLayout: ViewGroup? = itemView.findViewById(R.id.layoutContent)
    val picImage: ImageView? = itemView.findViewById(R.id.ivPic)

    /**
     * Returns early when there is no custom payload, which leaves whatever a previous binding put
     * in the recycled row. Every branch below resets visibility and the click listener so no state
     * carries over from an earlier message.
     */
    open fun bind(msg: ChatMsgBean, listener: MsgItemListener?, msgList: () -> ArrayList<ChatMsgBean>?) {
        if (msg.customMsgBean == null) return
        if (msg.customMsgBean!!.isTextMsg()) {
            showTextContent(msg.customMsgContent)
            contentText?.let {
                MsgUtils.setNoticeText(
                    it,
                    msg.customMsgContent!!.textList
                )
            }
        } else if (msg.customMsgBean!!.isCallMsg()) {
            showTextContent(msg.customMsgContent)
        } else if (msg.customMsgBean!!.isVoiceMsg()) {
            textLayout?.visibility = View.VISIBLE
            voiceSpeaker?.visibility = View.VISIBLE
            // The bubble width uses the length clamped to 1..30. For example, 45 becomes 30 and
            // gives (18 + 90) = 108dp, while null or 0 becomes 1 and gives 21dp.
            val audioLen =
                if (msg.customMsgContent?.audioLen == null || msg.customMsgContent!!.audioLen!! < 1)
                    1
                else if (msg.customMsgContent!!.audioLen!! > 30)
                    30
                else
                    msg.customMsgContent!!.audioLen!!
            // Only the lower bound applies to the label, so a 45-second clip is drawn 108dp wide
            // but reads 45".
            val duration = if (msg.customMsgContent?.audioLen != null &&msg.customMsgContent!!.audioLen!!>=1) msg.customMsgContent!!.audioLen else 1
            contentText?.apply {
                gravity = if (msg.imMsg.isSelf) Gravity.RIGHT else Gravity.LEFT
                layoutParams?.width = (18 + 3 * audioLen).dp2px()
                requestLayout()
                text = "$duration\""
            }
            picImage?.visibility = View.GONE
            // A tap plays only when audioUrl is non-null, and it hands the whole message list to
            // the voice manager along with this message.
            contentLayout?.setOnSafeClickListener {
                msg.customMsgContent!!.audioUrl?.let {
                    voiceStateView?.visibility = View.GONE
                    mVoiceManager
                        .play(msg, msgList())
                }
            }
            // The recycled row may still be animating for another message, so the speaker state is
            // recomputed on every bind.
            updateVoicePlayState(msg.customMsgContent)
        } else if (msg.customMsgBean!!.isImageMsg()) {
            textLayout?.visibility = View.GONE
            bindImageMsg(msg)
        } else {
            contentText?.text = ResourceUtils.getString(R.string.the_message_is_not_supported)
            textLayout?.visibility = View.VISIBLE
            voiceSpeaker?.visibility = View.GONE
            picImage?.visibility = View.GONE
            // The empty listener replaces any listener left from a previous binding.
            contentLayout?.setOnSafeClickListener {
            }
            contentText?.apply {
                gravity = Gravity.LEFT
                layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                requestLayout()
            }
        }

        // This runs after the dispatch so call rows get the icon and every other kind clears it;
        // without the clear, a recycled row would keep the call icon.
        if (msg.customMsgBean!!.isCallMsg()) {
            contentText?.apply {
                val photoIcon = ContextCompat.getDrawable(context, R.drawable.icon_talk_call)
                // setCompoundDrawables draws using the drawable's own bounds, so the bounds must
                // be set first.
                photoIcon?.setBounds(0, 0, photoIcon.minimumWidth, photoIcon.minimumHeight)
                setCompoundDrawables(photoIcon, null, null, null)

            }
            // This replaces the empty listener that showTextContent set, so tapping a call row
            // goes to onCopy.
            contentLayout?.setOnSafeClickListener {
                listener?.onCopy(msg)
            }
        } else {
            contentText?.setCompoundDrawables(null, null, null, null)
        }
        bindTime(msg, msgList())
    }

    fun bindImageMsg(bean: ChatMsgBean) {
        picImage?.apply {
            visibility = View.VISIBLE
            // For VIP type-1 images this is replaced with the base URL plus the raw imgUrl, so the
            // preview opens the same address that was loaded.
            var url =
                bean.customMsgContent?.imgUrl?.let { ImageLoaderUtil.resolveUrl(it) }
            if (bean.customMsgContent!=null&&bean.customMsgContent!!.imgType == 1) {
                if (DiyConfigStore.getCurrentUserInfo().vip?.isVip == true) {
                    val urlStr = "${NetworkConfig.getBaseUrl()}${bean.customMsgContent?.imgUrl}"
                    ImageLoaderUtil.loadSelfAdaptionImage(
                        this,
                        urlStr, 150.dp2px()
                    )
                    url = urlStr
                } else {
                    // Non-VIP users see a fixed 100dp locked placeholder instead of the image.
                    setImageResource(R.drawable.img_others_photo_lockin)
                    layoutParams.width = 100.dp2px()
                    layoutParams.height = 100.dp2px()
                    requestLayout()
                }
            } else {
                ImageLoaderUtil.loadSelfAdaptionImage(
                    this,
                    url ?: "", 150.dp2px()
                )
            }
            contentLayout?.setOnSafeClickListener {
                // VIP status is checked again at tap time, so a change after binding still takes
                // effect. Opening the purchase page needs AiApp.currentActivity to be non-null,
                // because of the !! on it.
                if(bean.customMsgContent!=null&&bean.customMsgContent!!.imgType == 1){
                    if (DiyConfigStore.getCurrentUserInfo().vip?.isVip != true) {
                        ResourceUtils.showToast(ResourceUtils.getString(R.string.be_vip_unlocked_privileges))
                        WebViewActivity.start(
                            AiApp.currentActivity!!,
                            ApiPaths.buyUrl
                        )
                        return@setOnSafeClickListener
                    }
                }
                // A null url makes previewImage return without doing anything.
                previewImage(this,url)
            }
        }
    }

    fun showTextContent(content: CustomMsgContent?) {
        // Null content leaves the row as it was.
        if (content == null) return
        contentText?.text = content.text
        textLayout?.visibility = View.VISIBLE
        voiceSpeaker?.visibility = View.GONE
        picImage?.visibility = View.GONE
        contentLayout?.setOnSafeClickListener {
        }
        contentText?.apply {
            gravity = Gravity.LEFT
            layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            requestLayout()
        }
    }

    /**
     * The previous message is read from the list at adapterPosition - 1, so the list indexes must
     * match adapter positions.
     */
    fun bindTime(bean: ChatMsgBean, list: ArrayList<ChatMsgBean>?) {
        if (list==null)
            return
        try {
            val prevMsg: ChatMsgBean?
            prevMsg = if (this.adapterPosition == 0) {
                null
            } else {
                list[this.adapterPosition - 1]
            }
            // Timestamps are in seconds and are converted to milliseconds here.
            val timeMillis = bean.imMsg.timestamp * 1000
            if (prevMsg != null) {
                val prevTimeMillis = prevMsg.imMsg.timestamp * 1000
                // 180000 ms is three minutes. For example, messages at 10:00:00 and 10:04:00 show
                // the header, while 10:02:00 hides it.
                if (TimeFormatUtil.isOverInterval(timeMillis, prevTimeMillis, 180000)) {
                    timeText!!.visibility = View.VISIBLE
                    timeText.text = (TimeFormatUtil.formatChatTime(
                        timeMillis, appContext
                    ))
                } else {
                    timeText!!.visibility = View.GONE
                }
            } else {
                // The first row keeps its header hidden but still has its text filled in.
                timeText!!.visibility = View.GONE
                timeText.text = (TimeFormatUtil.formatChatTime(
                    timeMillis, appContext
                ))
            }
        }catch (e:Exception){
            // Any failure, such as a position that falls outside the list, hides the header.
            timeText!!.visibility = View.GONE
        }
    }

    fun updateVoicePlayState(content: CustomMsgContent?) {
        // Rows with no audio URL are left untouched.
        if (content?.audioUrl.isNullOrEmpty()) {
            return
        }
        // The animation runs only when this message is the manager's current URL and the player
        // reports playing. post defers the change to the view's message queue.
        if (content?.audioUrl == mVoiceManager.currentUrl && mVoiceManager.mVoicePlayer.isPlaying()) {
            voiceSpeaker?.post {
                startSpeakerAnim(this)
            }
        } else {
            voiceSpeaker?.post {
                stopSpeakerAnim(this)
            }
        }
    }

    fun sendMsg(msg: ChatMsgBean) {
        // The payload is serialized into the custom element before modifyMessage, so the stored
        // message reflects local edits.
        msg.imMsg.customElem.data = msg.customMsgBean?.toByte()
        TimDelegate.modifyMessage(
            msg
        ) { code: Int, text: String?, message: V2TIMMessage? ->
            showMessageToast(
                code,
                text,
                message
            )
        }
    }

    private fun showMessageToast(code: Int, text: String?, message: V2TIMMessage?) {
        // The code and message are ignored, and any non-null text is shown whether or not the call
        // succeeded.
        if (text != null) {
            ResourceUtils.showToast(text)
        }
    }

    companion object {
        fun stopSpeakerAnim(viewHolder: BaseMsgViewHolder) {
            viewHolder.voiceSpeaker?.stopAnim()
        }

        fun startSpeakerAnim(viewHolder: BaseMsgViewHolder) {
            viewHolder.voiceSpeaker?.startAnim()
        }

        fun previewImage(iv: ImageView,url:String?){
            /*
            * 创建 [LocalMedia]
            * 设置 local path
            * 设置 mime type
            * **/
            if (url==null){
                return
            }
            // The preview gets a one-item list whose path and realPath are both the URL, with the
            // MIME type fixed to JPEG, and it opens at index 0 with video autoplay off.
            val selectList: ArrayList<LocalMedia> = ArrayList()
            val localMedia = LocalMedia()
            localMedia.path = url
            localMedia.realPath = url
            localMedia.mimeType = "image/jpeg"
            selectList.add(localMedia)
            PictureSelector.create(iv.context)
                .openPreview()
                .setSelectorUIStyle(PictureStyles.createDefaultPictureStyle(iv.context))
                .setImageEngine(GlideEngine.createGlideEngine())
                .isAutoVideoPlay(false)
                .startActivityPreview(0, false, selectList)
        }
    }
}
