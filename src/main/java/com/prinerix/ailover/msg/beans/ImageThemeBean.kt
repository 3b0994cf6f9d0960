/*
 * Holds an image theme's id, name and optional type, and flattens them into a Parcel in field
 * order. The nullable type costs one int when absent and two when present.
 */
package com.prinerix.ailover.msg.beans

import android.os.Parcel
import android.os.Parcelable

data class ImageThemeBean constructor(
    val themeId:Int,
    val theme:String,
    val themeType:Int?
):Parcelable {
    override fun describeContents(): Int  = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
       with(dest){
           writeInt(themeId)
           writeString(theme)
           // presence flag, then the value when present
           themeType?.let {
               writeInt(1)
               writeInt(it)
           }?: writeInt(0)
       }
    }

    companion object CREATOR : Parcelable.Creator<ImageThemeBean> {
        override fun createFromParcel(parcel: Parcel): ImageThemeBean {
            // The arguments are read left to right in write order: for themeType 7 the parcel
            // holds 1 then 7, while for null it holds only 0 and no second int is read.
            return ImageThemeBean(
                parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ImageThemeBean?> {
            return arrayOfNulls(size)
        }
    }

}
