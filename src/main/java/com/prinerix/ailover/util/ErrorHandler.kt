/*
 * Turns an AppException from a failed request into UI action: an optional toast, then, chosen by
 * error code, either a forced return to the login screen or a purchase or recharge page opened in
 * WebViewActivity. When no activity is current only the toast is shown, and codes not listed below
 * get nothing beyond it.
 */
package com.prinerix.ailover.util

import android.content.Intent
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.util.Analytics
import com.zenlenix.lib.util.ResourceUtils
import com.prinerix.ailover.AiApp
import com.prinerix.ailover.login.ui.LoginActivity
import com.prinerix.ailover.net.ApiPaths
import com.prinerix.ailover.web.WebViewActivity

object ErrorHandler {
    private const val FIRST_CODE = 1270
    private const val SECOND_CODE = 1444

    fun getFirstCode(): Int {
        return FIRST_CODE
    }

    fun getSecondCode(): Int {
        return SECOND_CODE
    }

    fun handleException(appException: AppException) {
        if (appException.showToast) {
            ResourceUtils.showToast(appException.errorMsg)
        }
        val activity = AiApp.currentActivity?:return
        val code = appException.errorCode
        // These codes log the user out: the stored is_login flag is removed and the login screen
        // is started; nothing happens if it is already showing.
        if (code == 1000 || code == 1017 || code == 1018 || code == 1022) {
            if (AiApp.currentActivity is LoginActivity) {
                return
            }
            Analytics.remove("is_login")
            val intent = Intent(activity, LoginActivity::class.java)
            // NEW_TASK with CLEAR_TASK empties the back stack, so the login screen becomes the
            // only activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
        } else if (code == 1709) {
            // Codes 1709 and 1015 open the same buy panel with arguments 3 and 2; the other
            // branches open fixed URLs.
            WebViewActivity.start(AiApp.currentActivity!!, ApiPaths.getBuyPanelUrl(3))
        } else if (code in 1701..1706 || code == 1714 || code == 1023) {
            // Covers 1701 through 1706 inclusive, plus 1714 and 1023.
            WebViewActivity.start(AiApp.currentActivity!!, ApiPaths.buyMsgTransparentUrl)
        } else if (code == 1713) {
            WebViewActivity.start(AiApp.currentActivity!!, ApiPaths.rechargeTypeOneUrl)
        } else if (code == 1015) {
            WebViewActivity.start(AiApp.currentActivity!!,
                    ApiPaths.getBuyPanelUrl(2))
        }
    }
}
