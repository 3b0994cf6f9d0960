/*
 * Wraps the Umeng authorization callback in a Flow. Collecting it asks the SDK for the user's
 * platform info and turns the returned map into an emitted LoginResult. An error or a cancel ends
 * the flow with an exception. When the flow closes for any reason, the stored platform
 * authorization is deleted. Only the QQ permission flag is set when getLoginFlow is called; the
 * rest runs anew on each collection.
 */
package com.zenlenix.lib.third.login

import android.app.Activity
import android.widget.Toast
import com.zenlenix.lib.R
import com.zenlenix.lib.ext.util.logInfo
import com.tencent.tauth.Tencent
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

object ThirdLoginUtils {

    fun getLoginFlow(context: Activity, platform: SHARE_MEDIA): Flow<LoginResult> {
        if (platform == SHARE_MEDIA.QQ) {
            // 告知 QQ SDK 权限已授予
            Tencent.setIsPermissionGranted(true)
        }

        return callbackFlow<LoginResult> {
            val shareAPI = UMShareAPI.get(context)
            val umAuthListener = object : UMAuthListener {
                override fun onStart(platform: SHARE_MEDIA) {
                }
                override fun onComplete(platform: SHARE_MEDIA, i: Int, data:MutableMap<String, String>?) {
                    val result = LoginResult()
                    result.openid=data?.get("openid")
                    result.accessToken=data?.get("access_token")
                    result.expiresIn=data?.get("expires_in")
                    result.unionId=data?.get("unionid")
                    result.platform=platform
                    if (platform == SHARE_MEDIA.WEIXIN) {
                        result.refreshToken=data?.get("refresh_token")
                    }
                    // trySend leaves the channel open, so the flow does not complete after the
                    // result; a collector that needs one value should stop itself, for example
                    // with first(), which also triggers awaitClose.
                    this@callbackFlow.trySend(result)
                }
                override fun onError(platform: SHARE_MEDIA, i: Int, throwable: Throwable) {
                    throwable.toString().logInfo()
                    Toast.makeText(context, R.string.authorization_failed, Toast.LENGTH_LONG).show()
                    this@callbackFlow.close(throwable)
                }

                override fun onCancel(platform: SHARE_MEDIA, i: Int) {
                    // Using a distinct exception lets callers tell a user cancel apart from an SDK
                    // error.
                    this@callbackFlow.close(CancelAuthException())
                }
            }
            shareAPI.getPlatformInfo(context, platform, umAuthListener)
            // Suspends until the channel closes or the collector cancels, then clears the
            // authorization for this platform.
            awaitClose {
                UMShareAPI.get(context).deleteOauth(context, platform, null)
            }
        }

    }

}
