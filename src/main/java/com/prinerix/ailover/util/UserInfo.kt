package com.prinerix.ailover.util

/**
 * 编辑资料弹窗用的用户信息：头像、昵称、性别（1 男，2 女）
 * avatarPath 为新选择的本地头像文件，非空时提交资料会上传该图片；mimeType 为其类型
 * 数据类按字段比较，弹窗据此判断是否有改动
 */
data class UserInfo(
    var headPic: String,
    var nickname: String,
    var sex: Int,
    var avatarPath: String? = null,
    var mimeType: String? = null
)
