/*
 * Runs the third-party SDK startup in CommonUtil before the main screen is created.
 */
package com.prinerix.ailover.util

/**
 * 进入主页前的准备工作。
 */
object AppStartHelper {

    /**
     * 在 MainActivity 创建前启动第三方 SDK（IM、统计、分享、崩溃上报、X5）；
     * 进入主页的用户已同意隐私协议，未同意时 initThirdSdk 不做任何事。
     */
    fun beforeMainCreate() {
        CommonUtil.initThirdSdk()
    }
}
