package com.prinerix.ailover.model

/**
 * 点赞状态同步：某个角色的点赞数和当前账户是否点赞。
 */
data class LikeStateSynBean(val mid: Long, val likeNum: Int, val isLike: Boolean)
