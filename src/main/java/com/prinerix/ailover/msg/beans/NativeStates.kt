/*
 * Holds mutable per-message state: send, audio-read and feedback codes, two optional URLs, an
 * optional theme id and two flags. CREATOR passes its values to the constructor by position, so
 * the reads must follow exactly the order used in writeToParcel. The defaults start sendState at 1
 * and everything else at zero, null or false.
 */
package com.prinerix.ailover.msg.beans

import android.os.Parcel
import android.os.Parcelable

data class NativeStates constructor(
    var sendState: Int = 1,
    var audioReadState: Int = 0,
    var feedbackState: Int = 0,
    var text2AudioUrl: String? = null,
    var realImgUrl: String? = null,
    var themeId: Int? = null,
    var isCall: Boolean = false,
    var isRequestRandomPic: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sendState)
        dest.writeInt(audioReadState)
        dest.writeInt(feedbackState)
        // writeString accepts null and readString gives it back as null, so the URLs need no
        // presence flag, unlike themeId.
        dest.writeString(text2AudioUrl)
        dest.writeString(realImgUrl)
        // presence flag, then the value when present
        themeId?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        // Booleans go in as 1 or 0 and are read back as true for any nonzero int.
        dest.writeInt(if (isCall) 1 else 0)
        dest.writeInt(if (isRequestRandomPic) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<NativeStates> {
        override fun createFromParcel(parcel: Parcel): NativeStates {
            // Reads the eight values in write order; a null themeId occupies one int and a set one
            // occupies two, so the two flags that follow sit at different offsets.
            return NativeStates(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<NativeStates?> {
            return arrayOfNulls(size)
        }
    }

}
