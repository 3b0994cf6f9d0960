/*
 * Parcels a list of SimpleAiInfoBean as a count followed by each bean's fields written inline. It
 * reads them back by calling the bean's own creator that many times.
 */
package com.prinerix.ailover.msg.beans

import android.os.Parcel
import android.os.Parcelable

data class SimpleAiInfoList(val list: List<SimpleAiInfoBean>): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(list.size)
        list.forEach {
            it.writeToParcel(parcel,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SimpleAiInfoList> {
        override fun createFromParcel(parcel: Parcel): SimpleAiInfoList {
            val size = parcel.readInt()
            val list = mutableListOf<SimpleAiInfoBean>()
            // There is no marker for each item, so each read must use exactly what the matching
            // write produced. An empty list writes 0 and reads back empty.
            repeat(size) {
                list.add(SimpleAiInfoBean.createFromParcel(parcel))
            }
            return SimpleAiInfoList(
                list
            )
        }

        override fun newArray(size: Int): Array<SimpleAiInfoList?> {
            return arrayOfNulls(size)
        }
    }

}
