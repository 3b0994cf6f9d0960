/*
 * Holds optional notice text, color and jump URL; @Parcelize generates its Parcel code.
 */
package com.prinerix.ailover.msg.beans

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class NoticeMsgItem(
    val text:String? = null,
    val color:String? = null,
    val jumpUrl:String? =  null
):Parcelable
