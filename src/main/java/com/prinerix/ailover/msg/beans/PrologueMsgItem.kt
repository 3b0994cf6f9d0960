/*
 * Carries a list of UserProfileBean entries and a close flag through a Parcel. The list is written
 * as its size followed by each entry's own writeToParcel output. createFromParcel reads the count,
 * rebuilds that many entries with UserProfileBean.createFromParcel, and then reads the flag.
 */
package com.prinerix.ailover.msg.beans

import android.os.Parcel
import android.os.Parcelable

class PrologueMsgItem(
    val list:List<UserProfileBean>,
    var isClose:Boolean = false
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            // The count goes first so the reader knows how many entries follow; an empty list
            // writes just 0.
            writeInt(list.size)
            list.forEach {
                it.writeToParcel(dest, flags)
            }
            writeInt(if (isClose) 1 else 0)
        }
    }

    companion object CREATOR: Parcelable.Creator<PrologueMsgItem> {
        override fun createFromParcel(parcel: Parcel): PrologueMsgItem {
            with(parcel){
               // List(this) calls the builder once per counted entry, in order. Each call must
               // consume exactly what one entry wrote, or the close flag read next is misread.
               val t =  readInt().run {
                    val titleList = List(this){
                        UserProfileBean.createFromParcel(parcel)
                    }
                    titleList
                }
                val c = readInt()!=0
                return PrologueMsgItem(
                    t,c
                )
            }
        }

        override fun newArray(size: Int): Array<PrologueMsgItem?> {
            return  arrayOfNulls(size)
        }
    }
}
