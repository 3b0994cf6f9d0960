package com.prinerix.ailover.model

/**
 * 修改个人资料（/v2/user/updateMyInfo）上传头像后的返回：新头像地址（待审核）。
 */
data class UpdateMyInfoBean(val headPicUrl: String = "")
