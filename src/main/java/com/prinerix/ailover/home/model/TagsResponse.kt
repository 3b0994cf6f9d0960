/*
 * Carries a tag's name and url through a Parcel, and CREATOR exposes ParcelCreator under the
 * static field name that Android's Parcelable lookup expects.
 */
package com.prinerix.ailover.home.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class TagsResponse(var name: String, var url: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(url)
    }

    class ParcelCreator : Parcelable.Creator<TagsResponse> {
        override fun createFromParcel(`in`: Parcel): TagsResponse {
            // Reads name and then url, in the same order writeToParcel wrote them. A null string
            // in the parcel throws because of the !!.
            return TagsResponse(`in`.readString()!!, `in`.readString()!!)
        }

        override fun newArray(size: Int): Array<TagsResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TagsResponse> = ParcelCreator()
    }
}
