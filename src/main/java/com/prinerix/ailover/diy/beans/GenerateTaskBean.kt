package com.prinerix.ailover.diy.beans

class GenerateTaskBean {
    var taskId: Int = 0
    var diyGILeft: Int? = null
}
