/*
 * Holds the leaderboard list that Gson parses from the "ranks" JSON field.
 */
package com.prinerix.ailover.home.model

import com.zenlenix.lib.base.BaseBean
import com.google.gson.annotations.SerializedName

data class HomeRankBean(
    @SerializedName("ranks")
    val ranks: ArrayList<RankBean>
):BaseBean
