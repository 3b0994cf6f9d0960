package com.prinerix.ailover.viewmodel

import androidx.collection.arrayMapOf
import androidx.lifecycle.viewModelScope
import com.zenlenix.lib.base.appContext
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.callback.livedata.event.EventLiveData
import com.zenlenix.lib.ext.util.printError
import com.zenlenix.lib.ext.util.printErrorWithTag
import com.zenlenix.lib.ext.util.printLog
import com.zenlenix.lib.ext.util.toJson
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.ExceptionMapper
import com.zenlenix.lib.util.Analytics
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.torletor.chatbot.R
import com.tencent.imsdk.v2.V2TIMConversation
import com.umeng.commonsdk.UMConfigure
import com.prinerix.ailover.getAppViewModel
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

    fun getUserInfo() {
        val toastMsg = getString(R.string.in_network_requesting)
        viewModelScope.launch {
            getUserInfoRequest(showloading = false, baseviewmodel = this@AppViewModel, toastMsg = toastMsg, showErrorToast = true )
        }
    }

    fun getDiyConfig() {
        val toastMsg = getString(R.string.in_network_requesting)
        viewModelScope.launch {
            getDiyConfigRequest(showloading = false, baseviewmodel = this@AppViewModel, toastMsg = toastMsg, showErrorToast = true)
        }
    }


    fun reportDeviceInfo() {
        UMConfigure.getOaid(
            appContext
        ) { oaid ->
            val umengUMId = UMConfigure.getUMIDString(appContext)
            val umengZid = UMConfigure.getUmengZID(appContext)
            // deviceId falls back to the OAID only when the UMID is null or empty; it is logged
            // here but not sent.
            var deviceId = umengUMId
            if (deviceId.isNullOrEmpty()) {
                deviceId = oaid ?: ""
            }
            "oaid:${oaid},zid:${umengZid},id:${umengUMId},deviceId,${deviceId}".printLog("reportdeviceinfo", true)
            // The value sent is the RSA-encrypted OAID, not deviceId; a null OAID is encrypted as
            // an empty string.
            val encryptDeviceId = RsaEncryptor.encryptWithDefaultKey(oaid ?: "")
            // This scope is not tied to the ViewModel, so this report runs on IO even after the
            // ViewModel is cleared.
            CoroutineScope(Dispatchers.IO).launch {
                reportDeviceInfoRequest(deviceId = encryptDeviceId)
            }

            val toastMsg = getString(R.string.in_network_requesting)
            // A second report of the same encrypted ID goes through viewModelScope with error
            // toasts, so each OAID callback triggers two requests.
            viewModelScope.launch {
                reportDeviceInfoRequest(showloading = false, baseviewmodel = this@AppViewModel, toastMsg = toastMsg, showErrorToast = true,  deviceId = encryptDeviceId )
            }
        }
    }
    fun reportJPushID(registrationId: String) {
        val isLogin = Analytics.getBoolean("is_login", false)
        // Only logged-in users report the registration ID; before login the ID is dropped, not
        // queued.
        if (!isLogin) return
        val toastMsg = getString(R.string.in_network_requesting)
        viewModelScope.launch {
            reportJPushIdRequest(showloading = false, baseviewmodel = this@AppViewModel, toastMsg = toastMsg, showErrorToast = true,  registrationId = registrationId )
        }
    }


    // 单个
    fun getAiInfo(mid: String?) {
        // A null mid does nothing; a non-numeric mid throws in toLong inside runCatching and ends
        // in the outer onFailure handler.
        mid ?: return
        val toastMsg = getString(R.string.in_network_requesting)
        val showloading = false
        val showErrorToast = true
        viewModelScope.launch {
            runCatching {
                // showloading is fixed to false, so the loading dialog is never shown here, though
                // it is always dismissed afterwards.
                if (showloading) {
                    loadingChange.showDialog.postValue(toastMsg)
                }
                NetworkApiService.postWithHeaders(
                        url = "/v2/ai/chatInfo",
                        params = arrayMapOf("mid" to mid.toLong())
                )
            }.onSuccess {
                loadingChange.dismissDialog.postValue(false)
                runCatching {
                    // Parse and type failures in this block go to the inner onFailure, kept apart
                    // from network failures below.
                    coroutineScope {
                        if (!it.isSuccess()) {
                            // A reply the server marks as failed becomes an AppException carrying
                            // its code and message, so ErrorHandler handles it like a network
                            // error.
                            throw AppException(it.getResponseCode(), it.getResponseMsg(), it.getResponseMsg())
                        }
                        var bean: Any? = it.getResponseData()
                        // Gson returns untyped objects as LinkedTreeMap; round-tripping through
                        // JSON turns them into SimpleAiInfoBean.
                        if (bean is LinkedTreeMap<*, *>) {
                            bean = GsonUtils.fromJson(
                                bean.toJson(),
                                SimpleAiInfoBean::class.java
                            )
                        }
                        // Any other data type, including null, throws ClassCastException here and
                        // is reported through ErrorHandler.
                        bean as SimpleAiInfoBean
                        ConversationListViewModel.cacheAiInfo(bean)
                        // Sending is enabled only after the AI info has reached the conversation
                        // list cache.
                        getAppViewModel().sendEnabled
                            .value = true
                    }
                }.onFailure { e ->
                    e.message?.let { it1 ->
                        it1.printError()
                    }
                    e.printStackTrace()
                    // showErrorToast is always true here, so parse or server failures produce a
                    // toast.
                    ErrorHandler.handleException(ExceptionMapper.toAppException(e, showErrorToast))
                }
            }.onFailure { e ->
                loadingChange.dismissDialog.postValue(false)
                e.message?.let {
                    it.printErrorWithTag(this@AppViewModel.javaClass.simpleName, true)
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
            getAiInfoByMidRequest(showloading = false, baseviewmodel = this@AppViewModel, toastMsg = toastMsg, showErrorToast = true, mid = mid )
        }
    }

    fun getPlotChatInfo(plotId: String?, plotMid: String?, type: String, callback: (String) -> Unit) {
        // Both plot IDs are required; if either is null the callback is never invoked.
        plotId ?: return
        plotMid ?: return
        val toastMsg = getString(R.string.in_network_requesting)
        viewModelScope.launch {
            // This is the only request here that shows a loading dialog.
            getPlotChatInfoRequest(showloading = true, baseviewmodel = this@AppViewModel, toastMsg = toastMsg, showErrorToast = true, plotId = plotId, plotMid = plotMid, type = type, callback = callback )
        }
    }

    fun getAiInfoByConversationList(list: List<V2TIMConversation>?) {
        list ?: return
        val mids = mutableListOf<Long>()
        list.forEach {
            // Conversations whose userID is not numeric, such as groups or system accounts, are
            // skipped; an empty list is still sent.
            it.userID.toLongOrNull()?.let { mids.add(it) }
        }

        val toastMsg = getString(R.string.in_network_requesting)
        viewModelScope.launch {
            getAiInfoByConversationListRequest(showloading = false, baseviewmodel = this@AppViewModel, toastMsg = toastMsg, showErrorToast = true, mids = mids )
        }
    }
}
