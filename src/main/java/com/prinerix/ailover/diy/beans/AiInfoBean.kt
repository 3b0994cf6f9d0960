package com.prinerix.ailover.diy.beans

/**
 * 自建角色的资料；xxxAudit 为 true 表示该项正在审核
 */
class AiInfoBean {
    var id: String? = null
    var mid: String? = null
    var sex: Int = 1
    var voiceId: Int? = null
    /** 1 私有，2 公开 */
    var type: Int = 1
    var category: Int? = null
    var nickname: String? = null
    var nicknameAudit: Boolean = false
    var prompt: String? = null
    var promptAudit: Boolean = false
    var speakingStyle: String? = null
    var profile: String? = null
    var profileAudit: Boolean = false
    var headPic: String? = null
    var headPicAudit: Boolean = false
    var gallery: List<GalleryItem>? = null
    var auditstatus: Int? = null
}
