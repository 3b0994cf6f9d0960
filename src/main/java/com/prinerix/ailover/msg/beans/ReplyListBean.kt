/*
 * Carries a list of reply strings across a Parcel: writeStringList stores them, and
 * createStringArrayList rebuilds them.
 */
package com.prinerix.ailover.msg.beans

import android.os.Parcel
import android.os.Parcelable

data class ReplyListBean(val list: List<String>) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(list)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReplyListBean> {
        override fun createFromParcel(parcel: Parcel): ReplyListBean {
            // Reads back the count and then each string, in the order writeStringList wrote them,
            // as an ArrayList.
            val list = parcel.createStringArrayList()
            return ReplyListBean(list)
        }

        override fun newArray(size: Int): Array<ReplyListBean?> {
            return arrayOfNulls(size)
        }
    }
}
