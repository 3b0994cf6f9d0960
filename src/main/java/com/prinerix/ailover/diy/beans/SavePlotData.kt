package com.prinerix.ailover.diy.beans

/**
 * 保存剧情的结果：rejectedItems 为未通过审核的项（0 标题，1 内容，2 开场白）
 */
class SavePlotData {
    var rejectedItems: ArrayList<Int> = arrayListOf()
    var isEnabled: Boolean = false
}
