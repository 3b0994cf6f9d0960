package com.prinerix.ailover.diy.beans

/**
 * 校验结果：illegalParam 中 0 昵称，2 背景，3 说话风格，4 自我介绍
 */
class DiyCheckBean {
    var illegalParam: List<Int>? = null
}
