package com.prinerix.ailover.diy.beans

/**
 * 生图任务的结果。status：1 生成中，2 已完成，3 失败
 */
class GenerateResult(
    var model: GenerateStyle? = null,
    var taskId: Int = 0,
    var status: Int = 0,
    var progressProcess: Int = 0,
    var progressMsg: String? = null,
    var nickname: String? = null,
    var picRatio: String? = null,
    var avatar: String? = null,
    var reviewStatus: Int = 0,
    var images: ArrayList<GenerateResultImage>? = null
) {
    var size: Int = 4
    var seed: Long = -1
    var prompt: String? = null
    var negativePrompt: String? = null
    /** 结束时的提示文字 */
    var result: String? = null
    /** 今日剩余免费生图次数 */
    var diyGILeft: Int? = null
}
