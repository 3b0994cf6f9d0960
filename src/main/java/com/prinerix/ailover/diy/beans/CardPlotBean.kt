package com.prinerix.ailover.diy.beans

/**
 * 卡片剧情：标题、内容、开场白
 */
class CardPlotBean(
    var title: String = "",
    var content: String = "",
    var profile: String = ""
)
