package com.zenlenix.lib.network.encrypt

/**
 * 标记需要加密的接口路径：放在 API 路径类的 const val 上，NetEncryptUtil 按注解找出这些路径。
 *
 * @property slow 是否走慢速通道（/v1/route/slowindex）
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class EncryptRule(val slow: Boolean = false)
