package com.prinerix.ailover.diy.beans

class GenerateListBean {
    var tips: String = ""
    var list: List<GenerateListItemBean> = emptyList()
}

class GenerateListItemBean {
    var taskId: Int = 0
    var size: Int = 0
    var status: Int = 0
    var imageUrl: String = ""
}
