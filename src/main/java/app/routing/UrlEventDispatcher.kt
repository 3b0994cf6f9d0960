/*
 * Routes an event URL outside any web page. Web addresses open a new WebViewActivity; other URIs
 * are chosen by their host. True means the event was consumed; false means no handler took it.
 */
package app.routing

import android.net.Uri
import com.zenlenix.lib.base.BaseApp
import com.prinerix.ailover.flutter.handler.ActivityIntentHandler
import com.prinerix.ailover.flutter.handler.MethodIntentHandler
import com.prinerix.ailover.web.WebViewActivity
import java.util.Locale

object UrlEventDispatcher {

    fun dispatch(
        eventUrl: String,
        args: Map<String, Any?>? = null
    ): Boolean {
        var uri = Uri.parse(eventUrl)
        uri ?: return true
        var scheme = uri.host?.lowercase(Locale.getDefault())
        // The prefix check runs before host routing, so both http and https links always open in a
        // web page and never reach a handler.
        if (eventUrl.startsWith("http")) {//webView打开
            WebViewActivity.start(BaseApp.instance, eventUrl)
            return true
        }
        when (scheme) {
            ActivityRouter.START_NATIVE_PAGE -> return ActivityIntentHandler.handleUri(
                uri = uri,
                map = args
            )

            ActivityRouter.METHOD -> {
                return MethodIntentHandler.dispatchUri(uri)
            }

            else -> return false
        }
    }
}
