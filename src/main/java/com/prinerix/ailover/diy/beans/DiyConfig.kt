package com.prinerix.ailover.diy.beans

/**
 * 创建角色的配置：按性别（1 男，2 女）区分的生图模型与声音，分类，相册上限
 */
class DiyConfig {
    var maleModel: List<DiyConfigItem>? = null
    var femaleModel: List<DiyConfigItem>? = null
    var maleVoice: List<DiyConfigItem>? = null
    var femaleVoice: List<DiyConfigItem>? = null
    var categoryList: List<DiyConfigItem> = emptyList()
    var galleryMaxNum: Int = 9

    fun getDiyModel(sex: Int): List<DiyConfigItem> {
        return (if (sex == 2) femaleModel else maleModel) ?: emptyList()
    }

    fun getVoice(type: Int): List<DiyConfigItem>? {
        return if (type == 2) femaleVoice else maleVoice
    }
}

/**
 * 配置项：id 和文字；声音的 url 为试听地址
 */
class DiyConfigItem(
    var id: Int = 0,
    var text: String = ""
) {
    var url: String? = null
}
