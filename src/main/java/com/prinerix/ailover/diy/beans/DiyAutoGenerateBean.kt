package com.prinerix.ailover.diy.beans

/**
 * 根据封面自动生成的人设
 */
class DiyAutoGenerateBean {
    var nickname: String? = null
    var prompt: String? = null
    var speakingStyle: String? = null
    var profile: String? = null
}
