/*
 * Wraps a single url string so it can be passed through a Parcel.
 */
package com.prinerix.ailover.msg.beans

import android.os.Parcel
import android.os.Parcelable

data class Text2AudioResp(val url: String):Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Text2AudioResp> {
        override fun createFromParcel(parcel: Parcel): Text2AudioResp {
            // The stored string must not be null, because the non-null assertion throws when
            // readString returns null.
            return Text2AudioResp(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Text2AudioResp?> {
            return arrayOfNulls(size)
        }
    }
}
