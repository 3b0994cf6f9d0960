/*
 * Models one chat message and carries it between components as a Parcel, or elsewhere as Gson JSON
 * bytes. The companion factories build outgoing messages for the current user: each one serialises
 * a CustomMsgContent into msgContent, stamps the send time and sets the type code that the
 * isXxxMsg checks read back. writeToParcel and CustomMsgBeanCreator must agree field by field,
 * with a 0/1 int marker before each nullable nested object, so a field added to one must be added
 * to the other in the same position.
 */
package com.prinerix.ailover.msg.beans

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zenlenix.lib.ext.util.JsonUtils
import com.blankj.utilcode.util.GsonUtils
import app.session.DiyConfigStore

/**
 * msgContent holds JSON rather than display text, and its shape follows msgType: type 2 carries
 * audioUrl and audioLen, while type 8 carries a prologue.
 */
@Keep
data class CustomMsgBean(
    val msgId: String,//消息id
    val replyId: String?,//回复的消息id
    val fromUid: String,//发送者id
    val toUid: String?,//接收者id
    val msgContent: String,//消息内容
    val msgSeq: String,//消息离线序列号
    val msgType: Int,//消息类型,1文字消息，2音频消息，3图片，
    val msgSendTime: String,//消息创建时间
    val userInfo: CustomMsgUserInfo?,//发送消息的用户信息
    var nativeStates: NativeStates?,//本地消息状态，播放音频、图片的状态
    val extra:ExtraMsgBean?=null
    ) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomMsgBean> = CustomMsgBeanCreator()

        /**
         * msgId, replyId and msgSeq are left as empty strings, and userInfo and extra as null,
         * while nativeStates starts fresh. msgSendTime is whole seconds, so 12345 ms becomes "12".
         */
        fun createTextMsg(text: String,toUid: String = "",) = CustomMsgBean(
            msgId = "",
            replyId = "",
            fromUid = DiyConfigStore.getCurrentUid(),
            toUid = toUid,
            msgContent = JsonUtils.toJson(
                CustomMsgContent(
                    text = text
                )
            ),
            msgSeq = "",
            msgType = 1,
            msgSendTime = (System.currentTimeMillis() / 1000).toString(),
            userInfo = null,
            nativeStates = NativeStates(),
            extra = null
        )

        /**
         * Built like a text message, with the text wrapped in CustomMsgContent, but given type 5
         * so that isCallMsg matches it.
         */
        fun createCallMsg(text: String,toUid: String = "",) = CustomMsgBean(
            msgId = "",
            replyId = "",
            fromUid = DiyConfigStore.getCurrentUid(),
            toUid = toUid,
            msgContent = JsonUtils.toJson(
                CustomMsgContent(
                    text = text
                )
            ),
            msgSeq = "",
            msgType = 5,
            msgSendTime = (System.currentTimeMillis() / 1000).toString(),
            userInfo = null,
            nativeStates = NativeStates(),
            extra = null
        )

        /**
         * Only audioUrl and audioLen are set in the content; the other content fields keep their
         * constructor defaults.
         */
        fun createVoiceMsg(url: String?, time: Int? = 0, toUid: String = "") = CustomMsgBean(
            msgId = "",
            replyId = "",
            fromUid = DiyConfigStore.getCurrentUid(),
            toUid = toUid,
            msgContent = JsonUtils.toJson(
                CustomMsgContent(
                    audioUrl = url,
                    audioLen = time
                )
            ),
            msgSeq = "",
            msgType = 2,
            msgSendTime = (System.currentTimeMillis() / 1000).toString(),
            userInfo = null,
            nativeStates = NativeStates(),
            extra = null
        )

        /**
         * Type 4; the whole list is embedded in msgContent under textList.
         */
        fun createNoticeMsg(textList: List<NoticeMsgItem>,toUid: String = "",) = CustomMsgBean(
            msgId = "",
            replyId = "",
            fromUid = DiyConfigStore.getCurrentUid(),
            toUid = toUid,
            msgContent = JsonUtils.toJson(
                CustomMsgContent(
                    textList = textList
                )
            ),
            msgSeq = "",
            msgType = 4,
            msgSendTime = (System.currentTimeMillis() / 1000).toString(),
            userInfo = null,
            nativeStates = NativeStates(),
            extra = null
        )

        fun createPrologueMsg(item: PrologueMsgItem, toUid: String = "") = CustomMsgBean(
            msgId = "",
            replyId = "",
            fromUid = DiyConfigStore.getCurrentUid(),
            toUid = toUid,
            msgContent = JsonUtils.toJson(
                CustomMsgContent(
                   prologue = item
                )
            ),
            msgSeq = "",
            msgType = 8,
            msgSendTime = (System.currentTimeMillis() / 1000).toString(),
            userInfo = null,
            nativeStates = NativeStates(),
            extra = null
        )
    }

    /**
     * Each check compares the raw type code. Codes 3, 6 and 7 are only recognised here, because
     * none of the factories above produce them.
     */
    fun isTextMsg() = msgType == 1

    fun isVoiceMsg() = msgType == 2

    fun isImageMsg() = msgType == 3

    fun isNoticeMsg() = msgType == 4

    fun isCallMsg() = msgType == 5

    fun isPlotMsg() = msgType == 6
    fun isPromptMsg() = msgType == 7
    fun isPrologueMsg() = msgType == 8

    /**
     * Serialises the whole bean with Gson and encodes the JSON with toByteArray, which defaults to
     * UTF-8 in Kotlin.
     */
    fun toByte(): ByteArray {
        return GsonUtils.toJson(this).toByteArray()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int): Unit = with(out) {
        writeString(msgId)
        writeString(replyId)
        writeString(fromUid)
        writeString(toUid)
        writeString(msgContent)
        writeString(msgSeq)
        writeInt(msgType)
        writeString(msgSendTime)
        // A 0/1 marker comes before each nullable object so the reader knows whether a nested
        // parcel follows; writing nothing for null would shift every later read.
        if (userInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            userInfo.writeToParcel(this, flags)
        }
        if (nativeStates == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // nativeStates is a var, so the compiler cannot smart-cast it after the null check and
            // a safe call is needed.
            nativeStates?.writeToParcel(this, flags)
        }
        if (extra == null) {
            writeInt(0)
        } else {
            writeInt(1)
            extra?.writeToParcel(this, flags)
        }
    }

    class CustomMsgBeanCreator : Parcelable.Creator<CustomMsgBean> {
        /**
         * Reads in exactly the order writeToParcel wrote. The five non-null strings are unwrapped
         * with !!, so a null in any of those positions throws instead of building a bean.
         */
        override fun createFromParcel(parcel: Parcel) = CustomMsgBean(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            if (parcel.readInt() == 0) {
                null
            } else {
                CustomMsgUserInfo.CREATOR.createFromParcel(parcel)
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                NativeStates.CREATOR.createFromParcel(parcel)
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                ExtraMsgBean.CREATOR.createFromParcel(parcel)
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<CustomMsgBean?>(size)
    }
}
