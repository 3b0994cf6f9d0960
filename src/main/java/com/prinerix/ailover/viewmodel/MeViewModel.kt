/*
 * Backs a user profile screen: it binds an invite code, edits nickname, sex and avatar through a
 * dialog, shows the stored message count and renames the user. Each network method sends its
 * request on viewModelScope inside runCatching, hides the loading dialog on either outcome, then
 * checks the server's success flag in a second runCatching. A failed flag is thrown as an
 * AppException, so transport errors and server rejections both end in ExceptionMapper and
 * ErrorHandler. Successful edits are written into the stored user object and then saved through
 * UserManager. editUserInfo must run first, because it creates the dialog that requestEdit's
 * success paths dismiss.
 */
package com.prinerix.ailover.viewmodel

import android.app.Dialog
import androidx.lifecycle.viewModelScope
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.callback.databind.BooleanObservableField
import com.zenlenix.lib.callback.databind.IntObservableField
import com.zenlenix.lib.callback.databind.StringObservableField
import com.zenlenix.lib.callback.livedata.event.EventLiveData
import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.ext.util.logMessage
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.ExceptionMapper
import com.zenlenix.lib.util.ResourceUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.torletor.chatbot.R
import com.prinerix.ailover.AiApp
import com.prinerix.ailover.model.UpdateMyInfoBean
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.DialogFactory
import com.prinerix.ailover.util.ErrorHandler
import com.prinerix.ailover.util.UserFlags
import app.session.DiyConfigStore
import app.session.ServerConfig
import app.session.UserManager
import com.prinerix.ailover.util.UserInfo
import java.io.File
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class MeViewModel:BaseViewModel() {

    /**
     * Only ever set to true in this class, once the server accepts an invite code.
     */
    val inviteCodeEvent: EventLiveData<Boolean> = EventLiveData()
    /**
     * sendNum and vipSendNum both take the same user.sendNum value; refreshSendNum writes only one
     * of them, so the other keeps whatever it held before.
     */
    val sendNum = IntObservableField()
    val vipSendNum = IntObservableField()
    /**
     * Set from the upload response after a successful avatar change, together with headPicAudit.
     */
    val headPicUrl = StringObservableField()
    /**
     * Set to true alongside headPicUrl after an avatar upload; nothing in this class sets it back
     * to false.
     */
    val headPicAudit = BooleanObservableField()
    /**
     * Holds the edit dialog opened by editUserInfo so the save callbacks can dismiss it; cleared
     * to null only after a successful save.
     */
    private var dialog : Dialog ?=null

    /**
     * 填写邀请码
     */
    fun bindInviteCode(code : String) {
        val requestingText = getString(R.string.in_network_requesting)
        // viewModelScope cancels the request if the ViewModel is cleared before it finishes.
        viewModelScope.launch {
            // The outer runCatching only catches failures in sending the request (network or HTTP
            // errors); the server's own success flag is checked later, in onSuccess.
            runCatching {
                val map = hashMapOf<String,Any>(
                    "code" to code,
                    "deviceId" to ServerConfig.deviceId
                )
                // Sends the code and the device id as a JSON body.
                NetworkApiService.postJsonBody<Any>("/v1/user/bindInviteCode",map)
            }
                .onSuccess {
                    // Hide the loading indicator before inspecting the response, so it closes
                    // whether the server accepts or rejects the code.
                    loadingChange.dismissDialog.postValue(false)
                    runCatching {
                        // The throw below escapes coroutineScope into the inner runCatching, so
                        // server rejections reach the same onFailure handler as any parsing error.
                        coroutineScope {
                            if (it.isSuccess()) {

                                if (it.getResponseData() is LinkedTreeMap<*,*>){
                                    var responseData =  GsonUtils.fromJson(JsonUtils.toJson(it.getResponseData()), Any::class.java)
                                }
                                inviteCodeEvent.setValue(true)

                            }else {
                                // The server's message is passed as both text arguments, so the
                                // code and message are reported like any other error.
                                throw AppException(
                                    it.getResponseCode(),
                                    it.getResponseMsg(),
                                    it.getResponseMsg()
                                )
                            }
                        }
                    }.onFailure {
                        // Inner failures are logged without a tag; the outer handler below logs
                        // with the class name as its tag.
                        it.message?.let { msg -> msg.logMessage() }
                        it.printStackTrace()
                        //处理异常
                        val apexption = ExceptionMapper.toAppException(it, true)
                        // Both failure branches use the same conversion with the flag true, so
                        // users see the same kind of report whatever the cause.
                        ErrorHandler.handleException(apexption)
                    }
                }
                .onFailure {
                    //请求失败，指的是http请求失败，这里异常捕获到这里
                    loadingChange.dismissDialog.postValue(false)
                    it.message?.let { msg -> msg.logMessage(javaClass.simpleName, true) }
                    it.printStackTrace()
                    //处理异常
                    val apexption = ExceptionMapper.toAppException(it, true)
                    ErrorHandler.handleException(apexption)
                }
        }
    }

    /**
     * Opens the edit dialog filled with the stored avatar, nickname and sex, and passes the edited
     * UserInfo to requestEdit. Does nothing when there is no user record or no current activity.
     */
    fun editUserInfo() {
        var currentUserInfo = DiyConfigStore.getCurrentUserInfo()
        // The !! reads below depend on this check, because user is fetched again from
        // getCurrentUserInfo for each field.
        if(currentUserInfo.user==null)return
        // The dialog needs a live Activity to be shown, so it is skipped while no activity is
        // current.
        var currentActivity = AiApp.currentActivity
        if (currentActivity != null) {
            var userInfo = UserInfo(
                DiyConfigStore.getCurrentUserInfo().user!!.headPic,
                DiyConfigStore.getCurrentUserInfo().user!!.nickname,
                DiyConfigStore.getCurrentUserInfo().user!!.sex
            )
            // Keeping the dialog in the field lets requestEdit dismiss it later; calling this
            // method again replaces the previous reference.
            dialog =  DialogFactory.createEditUserInfoDialog(currentActivity, userInfo) {
                requestEdit(it)
            }
            dialog?.let {
                it.show()
            }
        }
    }

    /**
     * Picks the request by avatarPath. A null or empty path means only the text changed, so
     * nickname and sex are posted as form params. Any other path, e.g. "/cache/a.jpg", uploads
     * that file under the name headPic with the same two fields. Both branches use the same
     * endpoint.
     */
    private fun requestEdit(simpleInfo: UserInfo) {
        if (simpleInfo.avatarPath.isNullOrEmpty()) {
            val requestingText = getString(R.string.in_network_requesting)
            viewModelScope.launch {
                runCatching {
                    // All values are strings, so sex is sent in its toString form.
                    var params = HashMap<String, String>();
                    params["nickname"] = simpleInfo.nickname
                    params["sex"] = simpleInfo.sex.toString()
                    NetworkApiService.postWithParams<Any>("/v2/user/updateMyInfo",params)
                }
                    .onSuccess {
                        loadingChange.dismissDialog.postValue(false)
                        runCatching {
                            coroutineScope {

                                if (it.isSuccess()) {
                                    if (it.getResponseData() is LinkedTreeMap<*,*>){
                                        var responseData =  GsonUtils.fromJson(JsonUtils.toJson(it.getResponseData()), Any::class.java)
                                    }

                                    // The local copy is changed only after the server confirms.
                                    // The safe calls skip the writes if the user record has gone.
                                    DiyConfigStore.getCurrentUserInfo().user?.nickname = simpleInfo.nickname
                                    DiyConfigStore.getCurrentUserInfo().user?.sex = simpleInfo.sex
                                    // Saved after both fields are written, so the stored copy
                                    // holds both changes.
                                    UserManager.saveUserInfo(UserManager.getUserInfo())

                                    ResourceUtils.showToast(R.string.save_success)
                                    // This class dismisses the dialog only on success, so after a
                                    // failure it is left open for another try.
                                    dialog?.dismiss()
                                    dialog = null
                                } else {
                                    throw AppException(
                                        it.getResponseCode(),
                                        it.getResponseMsg(),
                                        it.getResponseMsg()
                                    )
                                }
                            }
                        }.onFailure {
                            it.message?.let { msg -> msg.logMessage() }
                            it.printStackTrace()
                            //处理异常
                            val apexption = ExceptionMapper.toAppException(it, true)
                            ErrorHandler.handleException(apexption)
                        }
                    }
                    .onFailure {
                        //请求失败，指的是http请求失败，这里异常捕获到这里
                        loadingChange.dismissDialog.postValue(false)
                        it.message?.let { msg -> msg.logMessage(javaClass.simpleName, true) }
                        it.printStackTrace()
                        //处理异常
                        val apexption = ExceptionMapper.toAppException(it, true)
                        ErrorHandler.handleException(apexption)
                    }
            }
        } else {
            // Unlike the text-only branch, this one shows a loading dialog with upload text before
            // sending.
            var uploadingText = getString(R.string.avatar_uploading)
            //修改用户信息，包括头像
            viewModelScope.launch {
                runCatching {
                    // Posting the dialog inside runCatching means an error from here on still
                    // reaches the onFailure handler that hides it.
                    loadingChange.showDialog.postValue(uploadingText)
                    // avatarPath is non-empty in this branch, so the !! cannot throw.
                    var file = File(simpleInfo.avatarPath!!)
                    var filePath = simpleInfo.mimeType ?: "image/*"
                    var otherParam = hashMapOf<String, String>(
                        Pair("nickname", simpleInfo.nickname),
                        Pair("sex", simpleInfo.sex.toString()),

                        )
                    NetworkApiService.uploadFile<Any>(
                        "/v2/user/updateMyInfo",
                        file,
                        filePath,
                        otherParam,
                        "headPic"
                    )
                }
                    .onSuccess {
                        loadingChange.dismissDialog.postValue(false)
                        runCatching {
                            coroutineScope {
                                if (it.isSuccess()) {//请求成功
                                    // Gson parses an untyped body into a LinkedTreeMap, so it is
                                    // turned back into JSON and read as UpdateMyInfoBean. Any
                                    // other value is cast directly, and a failed cast is caught by
                                    // the inner runCatching.
                                    var data = if (it.getResponseData() is LinkedTreeMap<*,*>){
                                        var responseData =  GsonUtils.fromJson(JsonUtils.toJson(it.getResponseData()), UpdateMyInfoBean::class.java)
                                        responseData
                                    }else it.getResponseData() as UpdateMyInfoBean
                                    // Update the bound fields first, so the screen shows the new
                                    // avatar before the local record is saved.
                                    headPicUrl.set(data.headPicUrl)
                                    headPicAudit.set(true)
                                    //同步数据到数据本地库
                                    DiyConfigStore.getCurrentUserInfo().user?.nickname = simpleInfo.nickname
                                    DiyConfigStore.getCurrentUserInfo().user?.sex = simpleInfo.sex
                                    // The new URL and audit flag are written locally along with
                                    // the text fields, so one save stores all four changes.
                                    DiyConfigStore.getCurrentUserInfo().user?.headPic = data.headPicUrl
                                    DiyConfigStore.getCurrentUserInfo().user?.headPicAudit = true
                                    UserManager.saveUserInfo(UserManager.getUserInfo())
                                    ResourceUtils.showToast(R.string.save_success)
                                    dialog?.dismiss()
                                    dialog = null
                                } else {
                                    throw AppException(
                                        it.getResponseCode(),
                                        it.getResponseMsg(),
                                        it.getResponseMsg()
                                    )
                                }
                            }
                        }.onFailure {
                            it.message?.let { msg -> msg.logMessage() }
                            it.printStackTrace()
                            //处理异常
                            val apexption = ExceptionMapper.toAppException(it, true)
                            ErrorHandler.handleException(apexption)
                        }
                    }
                    .onFailure {//异常信息
                        loadingChange.dismissDialog.postValue(false)
                        it.message?.let { msg -> msg.logMessage(javaClass.simpleName, true) }
                        it.printStackTrace()
                        //处理异常
                        val apexption = ExceptionMapper.toAppException(it, true)
                        ErrorHandler.handleException(apexption)
                    }

            }
        }
    }

    /**
     * Copies the stored user's sendNum into vipSendNum for the special channel, or into sendNum
     * otherwise. Does nothing when there is no user.
     */
    fun refreshSendNum() {
        val user = DiyConfigStore.getCurrentUserInfo().user
        user?.let {
            if (UserFlags.isSpecialChannel()) {
                vipSendNum.set(user.sendNum)
            } else {
                sendNum.set(user.sendNum)
            }
        }
    }

    /**
     * Changes only the nickname, sending it as a JSON body to the same endpoint requestEdit uses.
     * No dialog is involved, and the update goes to UserManager's user rather than the
     * DiyConfigStore record.
     */
    fun updateMyInfo(name: String
    ) {

        val requestingText = getString(R.string.in_network_requesting)
        viewModelScope.launch {
            runCatching {
                var params = HashMap<String, Any>();
                params["nickname"] = name
                NetworkApiService.postJsonBody<Any>("/v2/user/updateMyInfo",params)
            }
                .onSuccess {
                    // Hidden before the response is checked, matching the other requests.
                    loadingChange.dismissDialog.postValue(false)
                    runCatching {
                        coroutineScope {

                                if (it.isSuccess()) {
                                    if (it.getResponseData() is LinkedTreeMap<*,*>){
                                        var responseData =   GsonUtils.fromJson(JsonUtils.toJson(it.getResponseData()), Any::class.java)
                                    }
                                    // The name is applied only after the server confirms it, then
                                    // UserManager's info is saved. If user is null, the record is
                                    // saved unchanged.
                                    var user =   UserManager.getUserInfo().user
                                    user?.let {
                                        it.nickname = name
                                    }
                                    UserManager.saveUserInfo(UserManager.getUserInfo())
                                    ResourceUtils.showToast(R.string.save_success)
                                } else {
                                    throw AppException(
                                        it.getResponseCode(),
                                        it.getResponseMsg(),
                                        it.getResponseMsg()
                                    )
                                }
                            }
                    }.onFailure {
                        it.message?.let { msg -> msg.logMessage() }
                        it.printStackTrace()
                        //处理异常
                        val apexption = ExceptionMapper.toAppException(it, true)
                        ErrorHandler.handleException(apexption)
                    }
                }
                .onFailure {
                    //请求失败，指的是http请求失败，这里异常捕获到这里
                    loadingChange.dismissDialog.postValue(false)
                    it.message?.let { msg -> msg.logMessage(javaClass.simpleName, true) }
                    it.printStackTrace()
                    //处理异常
                    val apexption = ExceptionMapper.toAppException(it, true)
                    ErrorHandler.handleException(apexption)
                }
        }

    }
}
