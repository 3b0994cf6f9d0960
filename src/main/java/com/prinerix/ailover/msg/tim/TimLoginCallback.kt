/*
 * Redeclares both V2TIMCallback result methods as abstract, so every login callback must handle
 * success and failure.
 */
package com.prinerix.ailover.msg.tim

import com.tencent.imsdk.v2.V2TIMCallback

/**
 * @Description:      IM登录回调
 */
abstract class TimLoginCallback : V2TIMCallback {
    abstract override fun onSuccess()

    abstract override fun onError(code: Int, error: String?)
}
