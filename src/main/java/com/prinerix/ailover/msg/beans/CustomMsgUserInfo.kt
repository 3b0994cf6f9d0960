/*
 * Carries a user's nickname, birthday and SweetInfo through a Parcel. writeToParcel writes the two
 * strings and then the serialized SweetInfo, and CREATOR reads them back in that same order, so
 * any change to one side must be mirrored in the other.
 */
package com.prinerix.ailover.msg.beans

import android.os.Parcel
import android.os.Parcelable
import com.prinerix.ailover.info.model.SweetInfo

data class CustomMsgUserInfo constructor(
    val nickname: String,
    val birthday: String,
    val sweetInfo: SweetInfo
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(nickname)
            writeString(birthday)
            writeSerializable(sweetInfo)
        }
    }

    companion object CREATOR : Parcelable.Creator<CustomMsgUserInfo> {
        override fun createFromParcel(parcel: Parcel): CustomMsgUserInfo {
            // Both strings are asserted non-null with !!, so a parcel holding a null string throws
            // here, and the read object is cast to SweetInfo.
            return CustomMsgUserInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as SweetInfo
            )
        }

        override fun newArray(size: Int): Array<CustomMsgUserInfo?> {
            return arrayOfNulls(size)
        }
    }

}
