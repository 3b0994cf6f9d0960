/*
 * Sets up Bugly crash reporting once per process and attaches extra data to each crash. init
 * builds a UserStrategy whose CrashExtraCallback adds the X5 WebView kernel's crash message as a
 * map entry and the error message plus stack as UTF-8 bytes. The initialized flag skips repeated
 * setup, but the user ID check runs on every call, so calling init again after a login attaches
 * the new ID.
 */
package com.prinerix.ailover.util

import android.content.Context
import android.text.TextUtils
import com.zenlenix.lib.util.ResourceUtils
import com.torletor.chatbot.R
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.WebView
import app.session.UserManager
import java.nio.charset.Charset

object CrashReportHelper {

    private var initialized = false

    fun init(context: Context) {
        if(!initialized) {
            val strategy = CrashReport.UserStrategy(context)
            strategy.setCrashHandleCallback(CrashExtraCallback(context))
            CrashReport.initCrashReport(
                context.applicationContext,
                ResourceUtils.getString(R.string.bugly_key),
                false,
                strategy
            )
            initialized = true
        }
        if (!TextUtils.isEmpty(UserManager.getUid())) {
            CrashReport.setUserId(UserManager.getUid())
        }
    }

    class CrashExtraCallback(private val context: Context) : CrashReport.CrashHandleCallback() {
        /**
         * Synchronized so crashes reported from several threads build their extras one at a time.
         */
        @Synchronized
        override fun onCrashHandleStart(
            crashType: Int,
            errorType: String?,
            errorMessage: String?,
            errorStack: String?
        ): MutableMap<String, String> {
            val map: MutableMap<String, String> = LinkedHashMap()
            // 附加 X5 内核的崩溃信息
            val x5CrashInfo = WebView.getCrashExtraMessage(context)
            map["x5crashInfo"] = x5CrashInfo
            return map
        }

        @Synchronized
        override fun onCrashHandleStart2GetExtraDatas(
            crashType: Int,
            errorType: String?,
            errorMessage: String?,
            errorStack: String?
        ): ByteArray? {
            return try {
                // A null message or stack is written as the text null, e.g. "null,null".
                val extraInfo = "$errorMessage,$errorStack"
                extraInfo.toByteArray(Charset.forName("UTF-8"))
            } catch (e: Exception) {
                // Any encoding failure yields null, so no extra bytes are attached.
                null
            }
        }
    }
}
