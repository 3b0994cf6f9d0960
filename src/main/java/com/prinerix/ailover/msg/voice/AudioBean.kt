package com.prinerix.ailover.msg.voice

import android.os.Parcel
import android.os.Parcelable

data class AudioBean(val audioText: String, val audioUrl: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(audioText)
        parcel.writeString(audioUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AudioBean> {
        override fun createFromParcel(parcel: Parcel): AudioBean {
            return AudioBean(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AudioBean?> {
            return arrayOfNulls(size)
        }
    }

}
