/*
 * Routes URLs raised inside a web page. The fragment handler gets the first try and the app-wide
 * UrlEventDispatcher is the fallback, so method calls and page opens can act on the current page
 * first. The result is true when some handler consumed the URL.
 */
package app.routing

import android.net.Uri
import com.zenlenix.lib.ext.util.LogUtil
import com.prinerix.ailover.flutter.handler.ActivityIntentHandler
import com.prinerix.ailover.flutter.handler.MethodIntentHandler
import com.prinerix.ailover.web.WebViewFragment
import java.util.Locale

object WebEventDispatcher {

    fun dispatchEvent(
        url: String,
        webViewFragment: WebViewFragment? = null
    ): Boolean {
        LogUtil.debug(url, "WebEventDispatcher", true)
        if (webViewFragment == null) {
            return UrlEventDispatcher.dispatch(eventUrl = url)
        } else {
            // The fallback runs only when the fragment route returns false, so an event is handled
            // at most once by the two paths.
            if (!dispatchToFragment(url, webViewFragment)) {
                return UrlEventDispatcher.dispatch(eventUrl = url)
            } else {
                return true
            }
        }
    }

    fun dispatchToFragment(
        eventUrl: String,
        webViewFragment: WebViewFragment?
    ): Boolean {
        var uri = Uri.parse(eventUrl)
        uri ?: return false
        var scheme = uri.host?.lowercase(Locale.getDefault())
        // Matching is by lowercased host, as in UrlEventDispatcher, but here method calls also
        // receive the fragment.
        when (scheme) {
            ActivityRouter.METHOD -> {
                return MethodIntentHandler.dispatchUri(uri, webViewFragment)
            }
            
            ActivityRouter.START_NATIVE_PAGE -> {
                return if (uri.pathSegments.firstOrNull() == ActivityRouter.WEBVIEW && uri.getQueryParameter("isNew") == "0") {
                    webViewFragment?.loadUrl(uri.getQueryParameter("url"))//自己打开
                    true//可以return
                } else
                    ActivityIntentHandler.handleUri(uri)
            }
            
            else -> return false
        }
    }
}
