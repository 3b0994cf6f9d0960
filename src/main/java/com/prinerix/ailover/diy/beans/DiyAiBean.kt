package com.prinerix.ailover.diy.beans

/**
 * 创建角色的草稿
 */
class DiyAiBean(
    var nickname: String? = null,
    var prompt: String? = null,
    var speakingStyle: String? = null,
    var category: Int? = null,
    var type: Int? = null,
    var profile: String? = null,
    var voiceId: Int? = null
) {
    var galleryNative: List<GalleryItem>? = null
}
