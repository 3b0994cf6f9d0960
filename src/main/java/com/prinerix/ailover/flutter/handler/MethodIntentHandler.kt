/*
 * Maps bridge commands from a web page or from Flutter onto app actions. dispatchUri turns a URI
 * into a lowercase command name and a map of its query parameters, then passes both to
 * dispatchCommand, which can also be called directly. dispatchCommand returns true when it
 * consumes a command, and false when it does not recognise it or when a pay request has bad
 * parameters. Most commands write to shared appViewModel fields or to Analytics and
 * DiyConfigStore. topay starts a coroutine on the current activity that requests an order from the
 * server and hands the reply to PayDelegate.
 */
package com.prinerix.ailover.flutter.handler

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.ext.util.LogUtil
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.ExceptionMapper
import com.zenlenix.lib.pay.PayDelegate
import com.zenlenix.lib.pay.WechatPayDelegate
import com.zenlenix.lib.util.Analytics
import com.zenlenix.lib.util.ResourceUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.torletor.chatbot.R
import com.prinerix.ailover.AiApp
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.model.PayRespBean
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.web.WebViewFragment
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.session.DiyConfigStore
import com.prinerix.ailover.util.ShareHelper
import java.util.Locale

/**
 * Stateless singleton, so both the WebView side and the Flutter side share one dispatch table.
 */
object MethodIntentHandler {

    /**
     * 执行命令
     * @param command 命令
     * @param params 参数
     * @param fragment WebViewFragment 为 null 时是 flutter
     */
    fun dispatchCommand(command: String, params: HashMap<String, String>, fragment: WebViewFragment? = null): Boolean {
        when (command) {
            "share" -> {
                // If there is no current activity, nothing is shared, but the command still counts
                // as handled.
                AiApp.currentActivity?.let { ShareHelper.share(it, params) }
                // 已处理，不再交给 UrlEventDispatcher 重复分享
                return true
            }

            "closewebview" -> {
                // 关闭WebView
                fragment?.closeWebView()
                // When fragment is null (Flutter), the WebView-only commands do nothing, yet they
                // still return true.
                return true
            }

            "setrightmenu" -> {
                // 设置右上角菜单
                fragment?.setRightMenu(
                    params["text"].toString(),
                    params["action"].toString(),
                    params["icon"]
                )
                return true
            }

            "hiderightmenu" -> {
                // 隐藏右上角菜单
                fragment?.hideRightMenu()
                return true
            }
            "report" -> {
                return true
            }

            "refreshinfo" -> {
                // 刷新用户相关信息
                appViewModel.getUserInfo()
                return true
            }

            "tomall" -> {
                return true
            }

            "updatemsgcount" -> {
                // 更新消息数量
                val count = params["count"] ?: return true
                // A missing or non-numeric count, such as "abc", returns true without changing
                // anything.
                val sendNum = count.toIntOrNull() ?: return true
                // sendNum is written only when the current user object is non-null; the flag below
                // is set either way so that observers reload the count.
                DiyConfigStore.getCurrentUserInfo().user?.sendNum = sendNum
                appViewModel.msgCountChanged.value = true
                return true
            }
            "opendressdialog" -> {
                // 开换装
                val mid = params["mid"] ?: return true
                appViewModel.dressDialog.value = mid
                return true
            }

            "refreshaiinfo" -> {
                // 更新AI信息
                val mid = params["mid"] ?: return true
                // The key joins the uid and mid, so uid "42" and mid "7" store "42_new_dress_7" as
                // true.
                Analytics.put(DiyConfigStore.getCurrentUid() + "_new_dress_" + mid, true)
                appViewModel.aiRefreshEvent.value = mid
                return true
            }

            "log" -> {
                // 日志，用于调试
                LogUtil.debug(
                    params["msg"] ?: "",
                    if (fragment != null) "H5" else "Flutter",
                    true
                )
                return true
            }
            "refreshdress" -> {
                //更新换装
                val mid = params["mid"]
                if (!mid.isNullOrEmpty()) {
                    appViewModel.refreshDress(mid)
                }
                // A per-uid flag moves from 0 to 1 once; it is read first, so later calls leave it
                // at 1.
                val isShow = Analytics.getInt("isShowMsgScrollAnim_${DiyConfigStore.getCurrentUid()}", 0)
                if (isShow == 0) {
                    Analytics.put("isShowMsgScrollAnim_${DiyConfigStore.getCurrentUid()}", 1)
                }
                return true
            }
            // 设置聊天背景
            "setchatbg" -> {
                val url = params["url"] ?: return true
                appViewModel.chatBg.value = url
                return true
            }

            "topay" -> {
                // If no activity is showing, the pay command is dropped but reported as handled.
                val activity = (AiApp.currentActivity?: return true) as AppCompatActivity

                // A missing price, type or scene, or a non-numeric type or scene, returns false.
                val price = params["price"]?: return false
                val type = params["type"]?.toIntOrNull() ?: return false
                val scene = params["scene"]?.toIntOrNull() ?: return false
                val productId = params["productId"]
                // Only the upper bound is checked, so type 3 fails here while type 0 passes.
                if (type > 2 || scene > 2)return false
                // Type 1 needs WeChat; without it, the user gets a toast and no order is
                // requested.
                if (type == 1 && !WechatPayDelegate.isWechatInstalled()) {
                    ResourceUtils.showToast(R.string.wx_no_installed)
                    return true
                }
                // Type 2 with scene 1 gives genZMemberApp, and type 1 with scene 1 gives
                // genWMemberApp; any other pair, such as type 1 with scene 2 or type 0 with scene
                // 1, falls to genWCoinApp.
                val url = if (type == 2 && scene == 1) "/v1/recharge/genZMemberApp"
                    else if (type == 2 && scene == 2) "/v1/recharge/genZCoinApp"
                    else if (type == 1 && scene == 1) "/v1/recharge/genWMemberApp"
                    else "/v1/recharge/genWCoinApp"
                // The request runs in the activity's lifecycleScope, so it is cancelled if the
                // activity is destroyed; the method returns true at once, before the payment
                // finishes.
                activity.lifecycleScope.launch {
                    // Logs the failure, maps it through ExceptionMapper, shows its errorMsg as a
                    // toast, and writes a debug line with type, code and message.
                    fun reportError(e: Throwable) {
                        e.message?.let { LogUtil.error(it) }
                        e.printStackTrace()
                        val exception = ExceptionMapper.toAppException(e)
                        ResourceUtils.showToast(exception.errorMsg)
                        LogUtil.debug("type:$type,code:{${exception.errorCode}},msg:${exception.errorMsg},${exception.message}", "pay failed", true)
                    }
                    try {
                        val resp = NetworkApiService.postJsonWithBuilder<Any>(url){
                            put("reallyPrice",price)
                            productId?.let { put("productId", it) }
                            // isDiscount is sent as a boolean: "true" in any case gives true, and
                            // any other value gives false.
                            params["isDiscount"]?.let { put("isDiscount", it.toBoolean()) }
                        }
                        coroutineScope {
                            if (resp.isSuccess()) {
                                var respData = resp.getResponseData()
                                var delegate: PayDelegate
                                // Gson reads untyped JSON objects as LinkedTreeMap; either way,
                                // the data is turned back into JSON before it reaches PayDelegate.
                                if (respData is LinkedTreeMap<*,*>){
                                    respData = GsonUtils.fromJson(JsonUtils.toJson(respData), Any::class.java)
                                    delegate = PayDelegate(activity, scene)
                                    if (type != 2) {
                                        // For any type other than 2, the whole response JSON goes
                                        // to payWithWechat; type 2 reads only PayRespBean.param
                                        // for payWithAlipay.
                                        delegate.payWithWechat(GsonUtils.toJson(respData))
                                    } else {
                                        delegate.payWithAlipay(GsonUtils.fromJson(GsonUtils.toJson(respData), PayRespBean::class.java).param)
                                    }
                                }else{
                                    delegate = PayDelegate(activity, scene)
                                    if (type != 2) {
                                        delegate.payWithWechat(GsonUtils.toJson(respData))
                                    } else {
                                        delegate.payWithAlipay(GsonUtils.fromJson(GsonUtils.toJson(respData), PayRespBean::class.java).param)
                                    }
                                }
                            } else {
                                // A failed response becomes an AppException carrying the server's
                                // code and message, so the catch below reports it like any network
                                // error.
                                throw AppException(resp.getResponseCode(),resp.getResponseMsg(),resp.getResponseMsg())
                            }
                        }
                    } catch (e: Throwable) {
                        reportError(e)
                    }
                }
                return true
            }
        }
        return false
    }

    fun dispatchUri(httpUrl: Uri, fragment: WebViewFragment? = null): Boolean {
        // The first path segment is the command, so ".../setChatBg?url=x" becomes "setchatbg";
        // lowercasing lets it match the lowercase names in dispatchCommand.
        val path = httpUrl.pathSegments[0].lowercase(Locale.getDefault())
        val params = HashMap<String, String>()
        httpUrl.queryParameterNames.forEach {
            // When a name repeats in the query, getQueryParameter yields only its first value.
            params[it] = httpUrl.getQueryParameter(it)
        }
        return dispatchCommand(path, params, fragment)
    }


}
