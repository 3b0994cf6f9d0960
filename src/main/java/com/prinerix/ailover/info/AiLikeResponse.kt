/*
 * Applies a like toggle response. On success it flips isLike and likeNum on the given AiInfoData,
 * hands the object to block, and publishes the new state through appViewModel.likeStateSync.
 */
package com.prinerix.ailover.info

import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.BaseResponse
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.info.model.AiInfoData
import com.prinerix.ailover.model.LikeStateSynBean

/**
 * 点赞请求成功后翻转 info 的点赞状态和点赞数，回调 block，并把新状态同步给其他页面
 */
fun aiLikeResponse(
    it: BaseResponse<Any>,
    info: AiInfoData,
    block: (result: Any) -> Unit
) {
    if (it.isSuccess()) {
        // The flag is flipped only after the server accepts the call, e.g. liked with likeNum
        // 10 becomes unliked with 9. The object inside aiInfo is changed in place and aiInfo
        // is not re-set, so only block and the app-wide sync see the change.
        info.isLike = !info.isLike
        info.likeNum += if (info.isLike) 1 else -1
        block(info)
        // keep the like state of other pages in sync
        appViewModel.likeStateSync.value = LikeStateSynBean(info.mid, info.likeNum, info.isLike)
    } else {
        // On failure nothing is changed. The server code and message are thrown as an AppException
        // for the caller's error path.
        throw AppException(it.responseCode, it.responseMsg, it.responseMsg)
    }
}
