/*
 * Holds the top three leaderboard entries, and any of the three places may be null.
 */
package com.prinerix.ailover.home.model

import com.zenlenix.lib.base.BaseBean

data class RankBean3(
    val ranksNo1: RankBean?,
    val ranksNo2: RankBean?,
    val ranksNo3: RankBean?
):BaseBean
