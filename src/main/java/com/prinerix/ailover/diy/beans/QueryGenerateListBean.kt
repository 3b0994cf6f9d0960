package com.prinerix.ailover.diy.beans

/**
 * 已生成图片的分页：taskId 为下一页的游标
 */
class QueryGenerateListBean {
    var taskId: Int = 0
    var list: List<QueryGenerateItemBean> = emptyList()
}

data class QueryGenerateItemBean(
    var id: Int = 0,
    var url: String = ""
)
