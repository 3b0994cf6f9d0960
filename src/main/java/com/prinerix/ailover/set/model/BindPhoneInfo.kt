package com.prinerix.ailover.set.model

import com.zenlenix.lib.base.BaseBean

/**
 * /v1/user/phone 的返回：已绑定的手机号（脱敏），未绑定时为空。
 */
data class BindPhoneInfo(
    val phone: String? = null
) : BaseBean
