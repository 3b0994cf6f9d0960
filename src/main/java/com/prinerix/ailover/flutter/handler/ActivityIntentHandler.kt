/*
 * Turns a URI into an in-app navigation, either by acting on it directly or by building an
 * explicit Intent. buildIntent switches on the first path segment: the listed segments start a
 * screen or route to a tab themselves and return null. Any other segment is resolved through
 * ActivityRouter into an Intent that carries every query parameter as a String extra. handleUri
 * starts that Intent from the current activity, and openUrl parses a string and delegates to
 * handleUri.
 */
package com.prinerix.ailover.flutter.handler

import android.content.Intent
import android.net.Uri
import com.zenlenix.lib.base.BaseApp
import com.prinerix.ailover.AiApp
import com.prinerix.ailover.config.TabIds
import com.prinerix.ailover.diy.beans.CreatorInfo
import com.prinerix.ailover.diy.ui.EditDiyInfoActivity
import com.prinerix.ailover.ext.PlotRouter
import com.prinerix.ailover.msg.ui.ConversationActivity
import com.prinerix.ailover.set.SettingActivity
import app.routing.ActivityRouter

object ActivityIntentHandler {
    /**
     * A null result means either that the URI was already handled here or that a required query
     * parameter or activity is missing, so callers cannot tell these cases apart.
     */
    fun buildIntent(uri: Uri, map: Map<String, Any?>? = null): Intent? {
        val segments = uri.pathSegments
        when (segments[0]) {
            "editcabinet" -> {
                // A missing current activity or mid drops the request without starting anything.
                val context = AiApp.currentActivity ?: return null
                val mid = uri.getQueryParameter("mid") ?: return null
                EditDiyInfoActivity.start(context, mid, 1)
                return null
            }

            "openPlot", "continuePlot" -> {
                val mid = uri.getQueryParameter("mid") ?: return null
                val cardId = uri.getQueryParameter("cardId") ?: return null
                ConversationActivity.go2Plot(AiApp.currentActivity, mid, cardId)
                return null
            }
            "aicabinet"->{
                val context = AiApp.currentActivity
                val aiInfoJson = uri.getQueryParameter("mid")
                // With no map or key, the values stay null and aiType falls back to 2.
                val aiName=map?.get("aiName") as String?
                val aiCreatorInfo=map?.get("creatorInfo") as CreatorInfo?
                val aiType = map?.get("aiType") as Int?
                SettingActivity.openAiShowcase(context,aiInfoJson,aiName,aiCreatorInfo,aiType?:2)
                return null
            }
            "home" -> {
                // tab is matched case-insensitively, and an absent or unknown value such as
                // tab=foo lands on TabIds.home.
                val target = when (uri.getQueryParameter("tab")?.lowercase()) {
                    "chat" -> TabIds.message
                    // type (1: 第二个子页) 随 params 一起转给主页
                    "customizedai" -> TabIds.diy
                    "mine" -> TabIds.me
                    else -> TabIds.home
                }
                // 收集所有query参数
                val params = HashMap<String, String?>()
                // Every query parameter, including tab itself, is forwarded so the target tab can
                // read extra values such as type.
                uri.queryParameterNames.forEach { params[it] = uri.getQueryParameter(it) }
                PlotRouter.navigate(target, params)
                return null
            }
        }
        // An unresolved segment returns null, and nothing is started.
        val cls = ActivityRouter.resolveActivity(segments[0]) ?: return null
        return Intent().apply {
            setClass(BaseApp.instance,cls)
            // For example, ?id=5 becomes the extra "id" with the value "5".
            uri.queryParameterNames.forEach {
                putExtra(it,uri.getQueryParameter(it))
            }
        }
    }
    fun openUrl(activityUrlStr:String){
        val uri = Uri.parse(activityUrlStr)
        handleUri(uri)
    }
    /**
     * Always returns true, even for a null URI or when no Intent was started.
     */
    fun handleUri(uri: Uri?,map: Map<String, Any?>?=null): Boolean {
        if (uri == null) return true
        val intent=buildIntent(uri,map)
        if (intent!=null){
            // With no current activity, the built Intent is discarded.
            AiApp.currentActivity?.startActivity(intent)
        }
        return true
    }

}
