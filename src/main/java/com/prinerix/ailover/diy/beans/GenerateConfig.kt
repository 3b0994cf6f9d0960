package com.prinerix.ailover.diy.beans

import com.prinerix.ailover.msg.beans.NoticeMsgItem

/**
 * 生图页配置：提示词建议、风格、消耗说明、反向提示词和首次生图须知
 */
class GenerateConfig {
    var prompt: List<String> = emptyList()
    var model: List<GenerateStyle> = emptyList()
    var costTips: String = ""
    var negativePrompt: String = ""
    var tips: List<NoticeMsgItem>? = null
    var vipTips: List<NoticeMsgItem>? = null
}
