/*
 * Packs a send count and a SweetInfo into a Parcel, the count as an int and the SweetInfo through
 * Java serialization.
 */
package com.prinerix.ailover.msg.beans

import android.os.Parcel
import android.os.Parcelable
import com.prinerix.ailover.info.model.SweetInfo

data class SendNumBean(
    val sendNum: Int,
    val sweetInfo: SweetInfo
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sendNum)
        parcel.writeSerializable(sweetInfo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SendNumBean> {
        override fun createFromParcel(parcel: Parcel): SendNumBean {
            // Reads follow the write order: first the int, then the serialized object, which is
            // cast back to SweetInfo.
            val sendNum = parcel.readInt()
            val sweetInfo = parcel.readSerializable() as SweetInfo
            return SendNumBean(sendNum, sweetInfo)
        }

        override fun newArray(size: Int): Array<SendNumBean?> {
            return arrayOfNulls(size)
        }
    }
}
