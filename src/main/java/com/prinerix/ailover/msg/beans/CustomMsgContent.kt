/*
 * Holds the typed payload of a chat message (text, audio, image, notice list, animation or
 * prologue) and flattens it into a Parcel. writeToParcel and CustomMsgContentCreator walk the
 * fields in the same order and guard each nullable non-string value with a 0/1 int marker. Strings
 * need no marker because Parcel records null strings itself.
 */
package com.prinerix.ailover.msg.beans

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.ArrayList

@Keep
class CustomMsgContent(
    val text: String?=null,
    val title:String?=null,
    val audioUrl: String?=null,
    val audioLen: Int?=null,
    val imgUrl: String?=null,
    val imgType: Int = 0,//0文件，1相册，2拍照，
    val textList: List<NoticeMsgItem>?=null,
    val animation:String?=null,
    val prologue: PrologueMsgItem? =null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomMsgContent> = CustomMsgContentCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(text)
        writeString(title)
        writeString(audioUrl)
        // The marker keeps a real length of 0 apart from null: a length of 0 is written as 1 then
        // 0, and null as a lone 0.
        if (audioLen == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(audioLen)
        }
        writeString(imgUrl)
        writeInt(imgType)
        if (textList == null) {
            writeInt(0)
        } else {
            // After the marker come the item count and then each item's own parcel, so the reader
            // knows how many items to read back.
            writeInt(1)
            val size = textList.size
            writeInt(size)
            textList.forEach {
                it.writeToParcel(this, flags)
            }
        }
        writeString(animation)
        if (prologue == null) {
            writeInt(0)
        } else {
            writeInt(1)
            prologue.writeToParcel(this, flags)
        }
    }


    class CustomMsgContentCreator : Parcelable.Creator<CustomMsgContent> {
        override fun createFromParcel(parcel: Parcel) = CustomMsgContent(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            },
            parcel.readString(),
            parcel.readInt(),
            if (parcel.readInt()==0) {
                null
            } else {
                // Rebuilds the list by reading the count written by writeToParcel and then that
                // many items through the parcelize-generated creator. An empty list comes back as
                // an empty ArrayList, not null.
                ArrayList<NoticeMsgItem>().apply {
                    val int = parcel.readInt()
                    repeat(int) {
                        add(parcelableCreator<NoticeMsgItem>().createFromParcel(parcel))
                    }
                }
            },
            parcel.readString(),
            if (parcel.readInt() == 0) {
                null
            } else {
                PrologueMsgItem.CREATOR.createFromParcel(parcel)
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<CustomMsgContent?>(size)
    }
}
