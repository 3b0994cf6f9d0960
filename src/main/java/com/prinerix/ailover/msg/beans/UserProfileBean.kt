/*
 * Holds one profile entry that Gson fills from the JSON keys named in SerializedName, and moves it
 * through Android Parcels. writeToParcel writes addTime, content, id and mid in that order.
 * UserProfileBeanCreator reads them back in exactly the same order. Reordering either side would
 * put values into the wrong fields, and a string read could even land on an int slot. The
 * companion CREATOR passes each call to a new UserProfileBeanCreator.
 */
package com.prinerix.ailover.msg.beans

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class UserProfileBean(
    @SerializedName(value = "add_time") val addTime: String,
    @SerializedName(value = "content") val content: String,
    @SerializedName(value = "id") val id: Int,
    @SerializedName(value = "mid") val mid: Int
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<UserProfileBean> {
        override fun createFromParcel(parcel: Parcel): UserProfileBean {
            return UserProfileBeanCreator().createFromParcel(parcel)
        }

        override fun newArray(size: Int): Array<UserProfileBean?> {
            return UserProfileBeanCreator().newArray(size)
        }
    }

    class UserProfileBeanCreator : Parcelable.Creator<UserProfileBean> {
        override fun createFromParcel(parcel: Parcel): UserProfileBean {
            // Each !! throws if the parcel holds a null string at that position.
            return UserProfileBean(
                addTime = parcel.readString()!!,
                content = parcel.readString()!!,
                id = parcel.readInt(),
                mid = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UserProfileBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(addTime)
        dest.writeString(content)
        dest.writeInt(id)
        dest.writeInt(mid)
    }
}
