/*
 * Wraps one flag that marks a message as an AI prologue, so it can be passed through a Parcel.
 */
package com.prinerix.ailover.msg.beans

import android.os.Parcel
import android.os.Parcelable

data class ExtraMsgBean(
    val isAiPrologue:Boolean
):Parcelable {
    override fun describeContents(): Int {
      return  0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
       with(dest){
           // The flag is stored as the int 1 or 0, and createFromParcel treats any nonzero int as
           // true.
           writeInt(if (isAiPrologue) 1 else 0)
       }
    }

    companion object CREATOR: Parcelable.Creator<ExtraMsgBean> {
        override fun createFromParcel(parcel: Parcel): ExtraMsgBean {
            with(parcel){
                return ExtraMsgBean(
                    readInt()!=0
                )
            }
        }

        override fun newArray(size: Int): Array<ExtraMsgBean?> {
            return arrayOfNulls(size)
        }
    }
}
