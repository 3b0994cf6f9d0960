package imcallback

/**
 * IM 状态监听，由 TimDelegate 回调；按需覆盖。
 */
open class TimListener {
    /** 登录成功 */
    open fun onReady() {}

    /** 初始化或登录失败 */
    open fun onFailed(code: Int, error: String?) {}

    /** 被踢下线（其他设备登录） */
    open fun onKicked() {}
}
