/*
 * Holds the string keys used in app URLs, for hosts, native page names and event names, and maps
 * page names to Activity classes. The dispatchers compare a URI's lowercased host with
 * START_NATIVE_PAGE or METHOD, and resolveActivity turns a page key into the screen to launch.
 */
package app.routing

import com.prinerix.ailover.activity.MainActivity
import com.prinerix.ailover.diy.ui.DiyAiLoverActivity
import com.prinerix.ailover.login.ui.LoginActivity
import com.prinerix.ailover.msg.ui.AiRecommendActivity
import com.prinerix.ailover.msg.ui.ConversationActivity
import com.prinerix.ailover.set.SettingActivity
import com.prinerix.ailover.web.WebViewActivity

object ActivityRouter {

    const val SCHEME = "loverai"

    /**
     * Host value that sends a URI to MethodIntentHandler instead of opening a page.
     */
    const val METHOD = "method"

    /**
     * Host value that sends a URI to ActivityIntentHandler. WebEventDispatcher also checks it for
     * in-place webview loads.
     */
    const val START_NATIVE_PAGE = "startnativepage"
    const val CREATE_ORDER = "createorder"

    //打开页面
    const val LOGIN = "login"
    const val HOME = "home"
    const val SETTINGS = "settings"
    const val WEBVIEW = "webview"
    const val CONVERSATION = "conversation"
    const val CUSTOMIZED_AI = "customizedai"
    const val AI_CABINET = "aicabinet"
    const val EDIT_CABINET = "editcabinet"
    const val OPEN_PLOT = "openPlot"
    const val CONTINUE_PLOT = "continuePlot"
    const val AI_RECOMMEND = "airecommend"

    /**
     * Event names that resolveActivity never matches.
     */
    const val REFRESH_DRESS = "refreshdress"
    const val REFRESH_INFO = "refreshinfo"
    const val REPORT = "report"
    const val UPDATE_MSG_COUNT = "updatemsgcount"
    const val SET_CHAT_BG = "setchatbg"
    const val REFRESH_AI_INFO = "refreshaiinfo"
    const val OPEN_DRESS_DIALOG = "opendressdialog"

    const val TO_MALL = "tomall"
    const val SET_RIGHT_MENU = "setrightmenu"
    const val HIDE_RIGHT_MENU = "hiderightmenu"
    const val CLOSE_WEBVIEW = "closewebview"

    /**
     * Payment, log and share action names; resolveActivity has no mapping for them.
     */
    const val TO_PAY = "topay"
    const val LOG = "log"
    const val SHARE = "share"


    /**
     * 根据动作名解析对应的Activity
     */
    fun resolveActivity(action: String?): Class<*> ?= when (action?.lowercase()) {
        // The action is lowercased before matching, so "Login" also resolves; any key added here
        // must be all lowercase to ever match. Unknown or null actions give null.
        LOGIN -> LoginActivity::class.java
        HOME -> MainActivity::class.java
        SETTINGS -> SettingActivity::class.java
        WEBVIEW -> WebViewActivity::class.java
        CONVERSATION -> ConversationActivity::class.java
        CUSTOMIZED_AI -> DiyAiLoverActivity::class.java
        AI_RECOMMEND -> AiRecommendActivity::class.java
        else -> null
    }
}
