/*
 * Holds the fields of a push payload, which Gson fills through the JSON key named in each
 * @SerializedName; fields missing from the JSON keep their initial values.
 */
package com.prinerix.ailover.push

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PushMessage() : Parcelable {
    @SerializedName("fromUid")
    var fromUid: String? = null
    @SerializedName("toUid")
    var toUid: String? = null
    @SerializedName("nickname")

    var nickname: String? = null
    @SerializedName("headPic")

    var headPic: String? = null
    @SerializedName("notificationId")

    var notificationId: String? = null
    @SerializedName("logId")
    var logId: Int = 0
    /**
     * Because the class has a no-arg constructor, Gson keeps this -1 when the payload has no type,
     * so -1 marks an absent type.
     */
    @SerializedName("type")

    val type: Int = -1
    @SerializedName("extra")

    var extra: NotifyCustomBean? = null
    @SerializedName("roomId")

    var roomId: String? = null
    @SerializedName("rid")

    var rid: String? = null
    @SerializedName("fid")

    var fid: String? = null
    @SerializedName("content")

    var content: String? = null
    @SerializedName("dbMsgId")
    var dbMsgId: String? = null
    @SerializedName("msgId")
    var msgId: String? = null
    /**
     * The JSON key private maps to isPrivate, which stays false when the key is missing.
     */
    @SerializedName("private")

    var isPrivate: Boolean = false
    /**
     * The share_ keys are snake_case in JSON and camelCase here.
     */
    @SerializedName("share_img")

    var shareImg: String? = null
    @SerializedName("share_url")
    var shareUrl: String? = null
    @SerializedName("share_content")
    var shareContent: String? = null
    @SerializedName("share_title")
    var shareTitle: String? = null
    @SerializedName("title")
    var title: String? = null
    @SerializedName("url")
    var url: String? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeInt(1)
    }

    /**
     * Android finds the Parcelable creator through the static field named CREATOR, which naming
     * the companion object provides.
     */
    companion object CREATOR : Parcelable.Creator<PushMessage> {
        override fun createFromParcel(parcel: Parcel): PushMessage {
            parcel.readInt()
            return PushMessage()
        }

        override fun newArray(size: Int): Array<PushMessage?> {
            return arrayOfNulls(size)
        }
    }

}
