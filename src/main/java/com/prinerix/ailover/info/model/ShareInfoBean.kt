/*
 * Gson-mapped share payload holding a link, its text and a background image path.
 */
package com.prinerix.ailover.info.model

import com.zenlenix.lib.base.BaseBean
import com.google.gson.annotations.SerializedName

data class ShareInfoBean(
    @SerializedName("url")
    val url: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("bgImg")
    val bgImg: String
) : BaseBean
