/*
 * Carries an optional animation URL and a sweet-upgrade flag through a Parcel; writeToParcel
 * writes the string and then the flag, and CREATOR reads them back in that same order.
 */
package com.prinerix.ailover.msg.beans

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ConversationCustomBean(var animationUrl:String?=null,var isSweetUpgrade:Boolean=false):Parcelable{
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ConversationCustomBean> {
            override fun createFromParcel(parcel: Parcel) = ConversationCustomBean(
                parcel.readString(),
                parcel.readInt() != 0
            )
            override fun newArray(size: Int): Array<ConversationCustomBean?> {
                return arrayOfNulls(size)
            }


        }

    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(animationUrl)
        // The flag travels as an int, so reading treats any non-zero value as true.
        out.writeInt(if (isSweetUpgrade) 1 else 0)
    }
}
