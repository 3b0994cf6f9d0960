/*
 * Gson-mapped, Serializable set of three optional text profile fields.
 */
package com.prinerix.ailover.info.model

import com.zenlenix.lib.base.BaseBean
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Profiles(
    @SerializedName("hobby")
    val hobby: String?,
    @SerializedName("personality")
    val personality: String?,
    @SerializedName("spareTime")
    val spareTime: String?
) : BaseBean, Serializable{

    /**
     * True only when all three fields are null or empty; a field holding only spaces counts as
     * filled.
     */
    fun isEmpty() : Boolean {
        return hobby.isNullOrEmpty() && personality.isNullOrEmpty() && spareTime.isNullOrEmpty()
    }
}
