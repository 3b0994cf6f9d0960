package com.prinerix.ailover.msg.tim

/**
 * @Description:      IM状态监听
 */
abstract class TimListener {
    /**
     * IM连接成功或登录成功
     */
    open fun onReady() {
    }

    /**
     * IM连接或登录失败
     */
    open fun onFailed(code: Int, msg: String?) {
    }

    /**
     * 账号在其他设备登录，被踢下线
     */
    open fun onForceOffline() {
    }
}
