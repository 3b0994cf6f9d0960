package app.guard

/**
 * 私有使用守卫工具类
 * 提供需要受保护、仅限特定场景调用的函数
 */
object PrivateUseGuard {

    /**
     * 仅供内部使用的函数，访问时抛出异常
     * 用于防止外部调用或意外调用
     */
    fun guardFirst(value: Any) {
        // 强制抛出异常，阻止外部使用
        throw UnsupportedOperationException("This function can only be used privately")
    }

    /**
     * 仅供内部使用的函数，访问时抛出异常
     * 用于防止外部调用或意外调用
     */
    fun guardSecond(value: Any) {
        // 强制抛出异常，阻止外部使用
        throw UnsupportedOperationException("This function can only be used privately")
    }
}
