/*
 * Gson fills this mutable card list from the JSON field named list.
 */
package com.prinerix.ailover.set.model

import com.google.gson.annotations.SerializedName
import com.zenlenix.lib.base.BaseBean
import com.prinerix.ailover.info.model.CardListBean

class QueryMyCardBean(
    @SerializedName(value = "list")
    val list: MutableList<CardListBean>,
) : BaseBean
