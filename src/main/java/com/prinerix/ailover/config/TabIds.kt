package com.prinerix.ailover.config

/**
 * 主页底部 Tab 的位置，由 MainActivity 按 Fragment 列表的顺序赋值；未赋值时为 -1。
 */
object TabIds {
    var home = -1
    var diy = -1
    var message = -1
    var create = -1
    var me = -1
}
