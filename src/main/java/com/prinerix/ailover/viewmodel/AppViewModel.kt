/*
 * Holds app-wide one-shot EventLiveData channels that screens post to and observe, plus a few
 * plain flags, and issues network calls for user info, DIY config, device info, push registration
 * and AI role info. The small public setters, such as refreshDress and refreshDiy, only push a
 * value into the matching event or events. AI role lookups take two paths: getAiInfo posts a
 * single mid to /v2/ai/chatInfo and caches one SimpleAiInfoBean, while getAiInfoByMid and
 * getAiInfoByConversationList post an array of mids to /v2/ai/query and pass the response to
 * handleAiInfoResponse. That handler converts Gson's LinkedTreeMap payload into a
 * SimpleAiInfoList, caches it in ConversationListViewModel and then sets sendEnabled to true.
 * Every AI path posts a loading-dialog dismiss after the call returns or fails, and sends failures
 * through ExceptionMapper into ErrorHandler.
 */
package com.prinerix.ailover.viewmodel

import androidx.collection.arrayMapOf
import androidx.lifecycle.viewModelScope
import com.zenlenix.lib.base.appContext
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.callback.livedata.event.EventLiveData
import com.zenlenix.lib.ext.util.logError
import com.zenlenix.lib.ext.util.logMessage
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.ExceptionMapper
import com.zenlenix.lib.util.Analytics
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.torletor.chatbot.R
import com.tencent.imsdk.v2.V2TIMConversation
import com.umeng.commonsdk.UMConfigure
import com.prinerix.ailover.model.LikeStateSynBean
import com.prinerix.ailover.msg.beans.ChatMsgBean
import com.prinerix.ailover.msg.beans.SimpleAiInfoBean
import com.prinerix.ailover.msg.viewmodel.ConversationListViewModel
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import com.prinerix.ailover.util.RsaEncryptor
import event.MidUrlEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import com.zenlenix.lib.ext.util.LogUtil
import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.network.BaseResponse
import com.prinerix.ailover.msg.beans.SimpleAiInfoList
import com.prinerix.ailover.diy.beans.DiyConfig
import app.session.DiyConfigStore
import com.prinerix.ailover.ext.request

class AppViewModel : BaseViewModel() {

    // 消息页面未读数
    var unreadCount = EventLiveData<Int>()

    // 是否登录
    var loggedIn = EventLiveData<Boolean>()

    // token
    var tokenEvent = EventLiveData<String>()

    // 用户名
    var userNameEvent = EventLiveData<String>()

    // 用户头像
    var avatarEvent = EventLiveData<String>()

    // 关注
    var followed = EventLiveData<Boolean>()

    // 免打扰
    var muted = EventLiveData<Boolean>()

    // 发送消息控制
    var sendEnabled = EventLiveData<Boolean>()

    val chatAllowed = EventLiveData<Boolean>()

    val newChatMessage = EventLiveData<ChatMsgBean>()

    // 标记已读弹窗
    var dialogVisible = EventLiveData<Boolean>()

    // 聊天页面ai个人信息
    val aiInfoEvent = EventLiveData<MidUrlEvent>()

    // 关注列表下拉刷新参数
    var pageIndex = EventLiveData<Int>()

    // 关注列表下拉是否完成
    val refreshDone = EventLiveData<Boolean>()

    // 关注请求是否完成
    val requestFinished = EventLiveData<Boolean>()

    // 点赞态跟同步
    val likeStateSync = EventLiveData<LikeStateSynBean>()

    // 剧情标题
    var plotTitle = EventLiveData<String>()

    // diy聊天是否支持
    val diyEnabled = EventLiveData<Boolean>()

    // 是否初始化
    var initialized = false

    // 用户信息已更新（UserManager.saveUserInfo）
    val userInfoUpdated = EventLiveData<Boolean>()

    // 会话列表变化
    val conversationChanged = EventLiveData<Boolean>()

    // 系统消息/聊天列表刷新
    val refreshEvent = EventLiveData<Boolean>()

    // 聊天页：列表刷新、文本更新、新换装(mid)、数据刷新、重新加载、配置刷新
    val refreshListEvent = EventLiveData<Boolean>()
    val updatedTextEvent = EventLiveData<String>()
    val newDressEvent = EventLiveData<String>()
    val refreshDataEvent = EventLiveData<Boolean>()
    val reloadDataEvent = EventLiveData<Boolean>()
    val refreshConfigEvent = EventLiveData<Boolean>()

    // 消息条数变化、换装弹窗(mid)、聊天背景(url)、剩余条数变化
    val msgCountChanged = EventLiveData<Boolean>()
    val dressDialog = EventLiveData<String>()
    val chatBg = EventLiveData<String>()
    val sendNumChanged = EventLiveData<Boolean>()

    // 通话中的会话
    val activeId = EventLiveData<String>()

    // 亲密度升级、语音播放状态、文字转语音失败
    val levelUpEvent = EventLiveData<Boolean>()
    val voiceStateChanged = EventLiveData<Boolean>()
    val textAudioFailed = EventLiveData<Boolean>()

    // Tab 切换：DIY 页内 tab、消息页 tab
    val tabEvent = EventLiveData<Int>()
    val selectedTab = EventLiveData<Int>()

    // AI 信息：刷新(mid)、更新(mid)、数据变化(mid)、删除(mid)、列表变化、加载完成
    val aiRefreshEvent = EventLiveData<String>()
    val aiUpdateEvent = EventLiveData<String>()
    val aiDataChangedEvent = EventLiveData<String>()
    val aiRemovedEvent = EventLiveData<String>()
    val aiListChange = EventLiveData<Int>()
    val aiInfoLoaded = EventLiveData<Boolean>()

    // DIY：列表刷新、删除(id)、创建状态、选中声音、生成图片更新/删除、图片保存、关闭页面
    val diyListRefreshEvent = EventLiveData<Boolean>()
    val diyDeletedEvent = EventLiveData<String>()
    val createdState = EventLiveData<Int>()
    val selectedVoice = EventLiveData<Int>()
    val generateUpdated = EventLiveData<Boolean>()
    val deleteGeneratePicEvent = EventLiveData<Boolean>()
    val picSavedEvent = EventLiveData<Boolean>()
    val picSavedToAlbum = EventLiveData<Boolean>()
    val closePageEvent = EventLiveData<Boolean>()

    // DIY 数量已达上限（DIY 列表加载后更新）
    var diyLimitReached = false

    // 最近保存的 DIY 角色
    var currentMid: String? = null

    /** 换装更新：通知对应会话显示新换装 */
    fun refreshDress(mid: String) {
        newDressEvent.value = mid
    }

    /** DIY 角色信息被修改：刷新角色页与 DIY 列表 */
    fun refreshDiy(mid: String) {
        aiUpdateEvent.value = mid
        diyListRefreshEvent.value = true
    }

    /** 角色卡片变化：角色页重新加载 */
    fun notifyMidChanged(mid: String) {
        aiDataChangedEvent.value = mid
    }

    /** 剧情标题 */
    fun postEvent(title: String) {
        plotTitle.value = title
    }

    /**
     * Resolves the loading text on the calling thread and launches in viewModelScope with the
     * dialog disabled and the error toast enabled; the actual request and its result handling
     * happen in getUserInfoRequest.
     */
    fun getUserInfo() {
        val toastMsg = getString(R.string.in_network_requesting)
        viewModelScope.launch {
            getUserInfoRequest(isShowDialog = false, model = this@AppViewModel, loadingMessage = toastMsg, isToast = true)
        }
    }

    fun getDiyConfig() {
        request<DiyConfig>({
            NetworkApiService.request("/v1/ai/diyConf", null)
        }, {
            // The fetched config is kept for the DIY screens.
            DiyConfigStore.currentDiyConfig = it
        }, isToast = true)
    }


    /**
     * The OAID arrives in an asynchronous callback, so everything that follows runs inside it
     * rather than when reportDeviceInfo returns.
     */
    fun reportDeviceInfo() {
        UMConfigure.getOaid(
            appContext
        ) { oaid ->
            val umengUMId = UMConfigure.getUMIDString(appContext)
            val umengZid = UMConfigure.getUmengZID(appContext)
            // deviceId prefers the UMID and falls back to the OAID when the UMID is null or empty,
            // with a null OAID becoming an empty string; it is only used in the log line below.
            var deviceId = umengUMId
            if (deviceId.isNullOrEmpty()) {
                deviceId = oaid ?: ""
            }
            "oaid:${oaid},zid:${umengZid},id:${umengUMId},deviceId,${deviceId}".logMessage("reportdeviceinfo", true)
            // The value reported to the server is the OAID itself, encrypted with RsaEncryptor's
            // default key, not the deviceId computed above.
            val encryptDeviceId = RsaEncryptor.encryptWithDefaultKey(oaid ?: "")
            CoroutineScope(Dispatchers.IO).launch {
                reportDeviceInfoRequest(isShowDialog = false, model = this@AppViewModel, loadingMessage = "", isToast = false, tempOAID = encryptDeviceId)
            }

            val toastMsg = getString(R.string.in_network_requesting)
            viewModelScope.launch {
                reportDeviceInfoRequest(isShowDialog = false, model = this@AppViewModel, loadingMessage = toastMsg, isToast = true, tempOAID = encryptDeviceId)
            }
        }
    }
    /**
     * Reports the push registration id only when the stored "is_login" flag is true; a missing
     * flag reads as false, so the call does nothing before login.
     */
    fun reportJPushID(registrationId: String) {
        val isLogin = Analytics.getBoolean("is_login", false)
        if (!isLogin) return
        val toastMsg = getString(R.string.in_network_requesting)
        viewModelScope.launch {
            reportJPushIdRequest(isShowDialog = false, model = this@AppViewModel, loadingMessage = toastMsg, isToast = true, registrationId = registrationId)
        }
    }


    // 单个
    fun getAiInfo(mid: String?) {
        // A null mid returns at once, with no request and no event.
        mid ?: return
        val toastMsg = getString(R.string.in_network_requesting)
        // Both flags are fixed locals, so this path never shows the loading dialog and always
        // allows an error toast.
        val showloading = false
        val showErrorToast = true
        viewModelScope.launch {
            runCatching {
                if (showloading) {
                    loadingChange.showDialog.postValue(toastMsg)
                }
                // mid.toLong() runs inside runCatching, so a non-numeric mid fails here and is
                // handled by the outer onFailure in the same way as a network error.
                NetworkApiService.postJsonBody<Any>(
                        url = "/v2/ai/chatInfo",
                        params = arrayMapOf("mid" to mid.toLong())
                )
            }.onSuccess {
                // Dismiss is posted on success as well as failure, so any dialog opened elsewhere
                // is closed once the call returns.
                loadingChange.dismissDialog.postValue(false)
                runCatching {
                    // Response handling has its own runCatching, so a server error code or a bad
                    // payload is logged and mapped here, separately from transport failures.
                    coroutineScope {
                        if (!it.isSuccess()) {
                            throw AppException(it.getResponseCode(), it.getResponseMsg(), it.getResponseMsg())
                        }
                        var bean: Any? = it.getResponseData()
                        // Gson reads an Any response body as a LinkedTreeMap, so the map is
                        // written back to JSON and parsed again as SimpleAiInfoBean.
                        if (bean is LinkedTreeMap<*, *>) {
                            bean = GsonUtils.fromJson(
                                JsonUtils.toJson(bean),
                                SimpleAiInfoBean::class.java
                            )
                        }
                        // If the data is null or some other type, this cast throws, and the inner
                        // onFailure reports the error; in that case nothing is cached and
                        // sendEnabled is not set.
                        bean as SimpleAiInfoBean
                        ConversationListViewModel.cacheAiInfo(bean)
                        sendEnabled.value = true
                    }
                }.onFailure { e ->
                    e.message?.let { it1 ->
                        it1.logError()
                    }
                    e.printStackTrace()
                    ErrorHandler.handleException(ExceptionMapper.toAppException(e, showErrorToast))
                }
            }.onFailure { e ->
                loadingChange.dismissDialog.postValue(false)
                e.message?.let {
                    it.logError(this@AppViewModel.javaClass.simpleName, true)
                }
                e.printStackTrace()
                ErrorHandler.handleException(ExceptionMapper.toAppException(e, showErrorToast))
            }
        }
    }

    fun getAiInfoByMid(mid: String?) {
        mid ?: return
        val toastMsg = getString(R.string.in_network_requesting)
        viewModelScope.launch {
            getAiInfoByMidRequest(mid = mid, isShowDialog = false, loadingMessage = toastMsg, isToast = true)
        }
    }

    /**
     * Returns without a request if plotId or plotMid is null; type is always required and is
     * converted with toInt.
     */
    fun getPlotChatInfo(plotId: String?, plotMid: String?, type: String, callback: (String) -> Unit) {
        plotId ?: return
        plotMid ?: return
        val toastMsg = getString(R.string.in_network_requesting)
        request<Any>({
            // The string-to-number conversions run inside the request lambda, so any parse failure
            // surfaces through request's own error handling rather than escaping this method.
            val map = arrayMapOf(
                "mid" to plotMid.toLong(),
                "id" to plotId.toInt(),
                "type" to type.toInt()
            )
            NetworkApiService.postJsonBody("/v1/ai/plotChatInfo", map)
        }, {
            // The callback receives the response data serialized back into a JSON string, leaving
            // the parsing to the caller.
            callback(GsonUtils.toJson(it))
        }, isShowDialog = true, loadingMessage = toastMsg, isToast = true)
    }

    fun getAiInfoByConversationList(list: List<V2TIMConversation?>?) {
        list ?: return
        // Only conversations whose userID parses as a Long are kept; for example userIDs "1001",
        // null and "abc" give [1001]. An empty result still sends a request with an empty array.
        val mids = mutableListOf<Long>()
        list.forEach {
            it?.userID?.toLongOrNull()?.let { mids.add(it) }
        }

        val toastMsg = getString(R.string.in_network_requesting)
        viewModelScope.launch {
            getAiInfoByConversationListRequest(mids = mids, isShowDialog = false, loadingMessage = toastMsg, isToast = true)
        }
    }


    private suspend fun getAiInfoByConversationListRequest(
        mids: List<Long>,
        isShowDialog: Boolean,
        loadingMessage: String,
        isToast: Boolean
    ) {
        // run only groups the body. The outer try catches failures of the network call itself, and
        // the inner try catches failures while handling its response.
        run {
            try {
                if (isShowDialog){
                    loadingChange.showDialog.postValue(loadingMessage)
                }
                // The mid values go out as numbers, as in getAiInfoByMidRequest.
                val call =
                    NetworkApiService.postJsonBody<Any>("/v2/ai/query", arrayMapOf("mid" to mids.toTypedArray()))
                loadingChange.dismissDialog.postValue(false)
                try {
                    coroutineScope {
                        // A non-success code or a payload of the wrong shape throws from
                        // handleAiInfoResponse and lands in handleRequestError below.
                        handleAiInfoResponse(call)
                    }
                } catch (e: Throwable) {
                    handleRequestError(e, isToast)
                }
            } catch (e: Throwable) {
                // Reached when the call itself fails, including when a cancellation is thrown from
                // postJsonBody; the dismiss is posted here because the one after the call was
                // skipped.
                loadingChange.dismissDialog.postValue(false)
                e.message?.let { LogUtil.debug(it, this@AppViewModel.javaClass.simpleName, true) }
                e.printStackTrace()
                ErrorHandler.handleException(ExceptionMapper.toAppException(e, isToast))
            }
        }
    }

    //获取Ai数据
    private suspend fun getAiInfoByMidRequest(
        mid: String,
        isShowDialog: Boolean,
        loadingMessage: String,
        isToast: Boolean
    ) {
        run {
            try {
                if (isShowDialog){
                    loadingChange.showDialog.postValue(loadingMessage)
                }
                // The single mid is wrapped in a one-element array, so this lookup uses the same
                // endpoint and response handler as the conversation-list lookup; a non-numeric mid
                // throws into the outer catch.
                val call =NetworkApiService.postJsonBody<Any>("/v2/ai/query", arrayMapOf("mid" to arrayOf(mid.toLong())))
                loadingChange.dismissDialog.postValue(false)
                try {
                    coroutineScope {
                        handleAiInfoResponse(call)
                    }
                } catch (e: Throwable) {
                    handleRequestError(e, isToast)
                }
            } catch (e: Throwable) {
                loadingChange.dismissDialog.postValue(false)
                e.message?.let { LogUtil.debug(it, this@AppViewModel.javaClass.simpleName, true) }
                e.printStackTrace()
                ErrorHandler.handleException(ExceptionMapper.toAppException(e, isToast))
            }
        }
    }

    //获取AI数据
    private suspend fun handleAiInfoResponse(response: BaseResponse<*>) {
        // Declared suspend only so callers can run it inside coroutineScope; it makes no
        // suspending calls itself.
        if (response.isSuccess()) {
            var data = response.responseData
            // Same LinkedTreeMap-to-JSON round trip as in getAiInfo, here into SimpleAiInfoList.
            if (data is LinkedTreeMap<*, *>) {
                val json = JsonUtils.toJson(data)
                data = GsonUtils.fromJson(json, SimpleAiInfoList::class.java)
            }
            // The cast throws on a null or unexpected payload, so sendEnabled is set only after
            // the list has been cached.
            ConversationListViewModel.cacheAiInfoList((data as SimpleAiInfoList).list)
            sendEnabled.value = true
        } else {
            // The server message is passed twice, matching the AppException constructor used in
            // getAiInfo.
            throw AppException(
                response.responseCode,
                response.responseMsg,
                response.responseMsg
            )
        }
    }

    //网络请求错误处理（公共）
    private fun handleRequestError(e: Throwable, isToast: Boolean) {
        // Logs with no tag, while the outer catch blocks in the request methods pass the class
        // name; after that the mapping to AppException and the ErrorHandler call are the same as
        // theirs.
        e.message?.let { LogUtil.debug(it) }
        e.printStackTrace()
        val appException = ExceptionMapper.toAppException(e, isToast)
        ErrorHandler.handleException(appException)
    }
}
