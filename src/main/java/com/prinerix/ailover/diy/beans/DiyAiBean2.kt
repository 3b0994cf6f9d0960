package com.prinerix.ailover.diy.beans

/**
 * 我创建的角色列表中的一项
 */
class DiyAiBean2 {
    var id: Long = 0L
    var mid: Long = 0L
    var name: String = ""
    var headPic: String = ""
    var description: String = ""
    var shareInfo: ShareInfo? = null

    class ShareInfo {
        var url: String = ""
        var bgImg: String = ""
    }
}

/**
 * 我创建的角色分页；maxCount 为可创建的上限
 */
class DiyAiPage(
    var pageCount: Int,
    var total: Int,
    var list: ArrayList<DiyAiBean2>
) {
    var maxCount: Int = 0
    val currentCount: Int get() = total
}
