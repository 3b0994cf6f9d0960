/*
 * Carries a list of text themes and a list of image themes through Android Parcels. writeToParcel
 * writes the string list, then the image count, then each image bean in turn. ThemeListBeanCreator
 * reads them back in that same order, so the two methods must change together. The companion
 * CREATOR hands each call to a new ThemeListBeanCreator.
 */
package com.prinerix.ailover.msg.beans

import android.os.Parcel
import android.os.Parcelable

data class ThemeListBean (
    val txtThemes: List<String>,
    val imgThemes: List<ImageThemeBean>
): Parcelable {

    companion object CREATOR : Parcelable.Creator<ThemeListBean> {
        override fun createFromParcel(parcel: Parcel): ThemeListBean {
            return ThemeListBeanCreator().createFromParcel(parcel)
        }

        override fun newArray(size: Int): Array<ThemeListBean?> {
            return ThemeListBeanCreator().newArray(size)
        }
    }

    class ThemeListBeanCreator() : Parcelable.Creator<ThemeListBean> {
        override fun createFromParcel(parcel: Parcel): ThemeListBean {
            // The !! throws if the parcel holds a null string list here, instead of yielding an
            // empty list.
            val txtThemes = parcel.createStringArrayList()!!
            val imgThemes = mutableListOf<ImageThemeBean>()
            // The int prefix says how many ImageThemeBean records follow, so a count of 0 leaves
            // imgThemes empty.
            parcel.readInt().also { size ->
                repeat(size) {
                    imgThemes += ImageThemeBean.CREATOR.createFromParcel(parcel)
                }
            }
            return ThemeListBean(txtThemes, imgThemes)
        }

        override fun newArray(size: Int): Array<ThemeListBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(txtThemes)
        dest.writeInt(imgThemes.size)
        imgThemes.forEach { it.writeToParcel(dest, flags) }
    }
}
