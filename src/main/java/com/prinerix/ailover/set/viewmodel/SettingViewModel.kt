/*
 * Handles two settings actions: logging out and uploading diagnostic logs. Logout calls the logout
 * endpoint and, only on success, clears analytics login flags, the DIY config and the
 * one-tap-login pre-login cache before running the caller's callback. Log upload flushes xlog,
 * zips every matching file from two log folders on the IO dispatcher, uploads the zip, then
 * reports the returned URL in a second request. Both paths share the loading dialog LiveData from
 * BaseViewModel, and each failure branch dismisses it and routes the error through ErrorHandler.
 */
package com.prinerix.ailover.set.viewmodel

import androidx.lifecycle.viewModelScope
import cn.jiguang.verifysdk.api.JVerificationInterface
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.ext.util.LogUtil
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.ExceptionMapper
import com.zenlenix.lib.util.Analytics
import com.zenlenix.lib.util.ResourceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ZipUtils
import com.blankj.utilcode.util.PathUtils
import com.google.gson.internal.LinkedTreeMap
import com.torletor.chatbot.R
import com.tencent.mars.xlog.Log
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import app.session.DiyConfigStore
import app.session.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import java.io.File
import com.prinerix.ailover.set.model.UploadResult

class SettingViewModel: BaseViewModel() {


    /**
     * Adds the files directly inside path whose name contains ".xlog" anywhere, so a name like
     * "a.xlog.bak" also matches; subdirectories are not searched, and a missing or unreadable
     * folder (listFiles returning null) adds nothing.
     */
    private fun collectXlogFiles(path: String, list: ArrayList<File>) {
        File(path).listFiles()?.forEach {
            if (it.name.contains(".xlog")) {
                list.add(it)
            }
        }
    }


    /**
     * 退出登录
     */
    fun logout(block: () -> Unit) {
        val desc:String = getString(R.string.in_network_requesting)
        viewModelScope.launch {
            try {
                // If this call throws, control skips to the outer catch, which dismisses the
                // dialog itself because the dismiss below is never reached.
                val apiResponse = NetworkApiService.request<Any>("/v1/logout", null)
                loadingChange.dismissDialog
                    .postValue(false)
                try {
                    coroutineScope {
                        // A non-success response becomes an AppException so the inner catch
                        // reports it; none of the local state is cleared and block is not called.
                        if (!apiResponse.isSuccess()) {
                            throw AppException(
                                apiResponse.responseCode,
                                apiResponse.responseMsg,
                                apiResponse.responseMsg
                            )
                        }
                        val responseData = apiResponse.responseData
                        val userInfo = responseData
                        // Both branches remove the same two analytics keys, so the result does not
                        // depend on the shape of the response body.
                        if (responseData is LinkedTreeMap<*, *>) {
                            val json = JsonUtils.toJson(userInfo as LinkedTreeMap<*, *>)
                            val userInfoBean= GsonUtils.fromJson(json, Any::class.java)
                            Analytics.remove("is_login", "has_agreed_privacy")
                        }else{
                            Analytics.remove("is_login", "has_agreed_privacy")
                        }
    
                        DiyConfigStore.currentDiyConfig = null
    
                        // 清除极光一键登录的预登录缓存
                        JVerificationInterface.clearPreLoginCache()
    
                        // The callback runs last, only after the server accepted the logout and
                        // all local login state was cleared.
                        block()
                    }
                } catch (it:Throwable) {
                    it.message?.let {
                        LogUtil.error(it)
                    }
                    it.printStackTrace()
                    ErrorHandler.handleException(ExceptionMapper.toAppException(it,true))
                }
            }catch (it:Throwable){
                loadingChange.dismissDialog
                    .postValue(false)
                it.message?.let {
                    LogUtil.error(it,this@SettingViewModel.javaClass.simpleName,true)
                }
                it.printStackTrace()
                ErrorHandler.handleException(ExceptionMapper.toAppException(it,true))
            }
        }
    }

    /**
     * 上传日志
     */
    fun uploadLog() {
        LogUtil.debug("上传日志！！！！！！！！！！！！！！！！！！","SettingFragment ",true)
        // Flushes buffered xlog entries to disk first, so the newest lines are in the files zipped
        // below.
        Log.appenderFlush()
        // setValue requires the main thread, so uploadLog must be called from it; later dismissals
        // from other threads use postValue.
        loadingChange.showDialog
            .setValue(getString(R.string.logs_uploading_please_wait))

        viewModelScope.launch {
            // The flow body runs on Dispatchers.IO because of flowOn, while collect runs in
            // viewModelScope, so file scanning and zipping stay off the collecting thread.
            flow {
                val list = arrayListOf<File>()
                collectXlogFiles(PathUtils.getExternalAppDataPath() + "/log", list)
                collectXlogFiles(PathUtils.getExternalAppDataPath() + "/files/log/tencent/imsdk", list)

                // When no log files are found, nothing is emitted and no upload request is made;
                // the loading dialog is closed.
                if (list.isEmpty()) {
                    // postValue is used here because this code runs on the IO dispatcher.
                    loadingChange.dismissDialog.postValue(false)
                    return@flow
                }

                // The zip is named from the user id and the current time, e.g. uid 42 at millis
                // 1700000000000 gives "42_1700000000000.zip" in the external app data folder, so
                // repeated uploads do not overwrite each other.
                val file = File(PathUtils.getExternalAppDataPath() +"/"+ UserManager.getUid()+ "_" + System.currentTimeMillis() + ".zip")
                // If zipping fails, nothing is emitted and no upload happens; the loading dialog is
                // closed.
                if (ZipUtils.zipFiles(list, file)) {
                    // At most one file is emitted, so the collect block below runs at most once
                    // per call.
                    emit(file)
                } else {
                    loadingChange.dismissDialog.postValue(false)
                }
            }.flowOn(Dispatchers.IO).collect {
                val desc:String = getString(R.string.in_network_requesting)
                // The upload runs in its own coroutine, so a failure here is handled by the
                // catches below and does not cancel the outer collect.
                viewModelScope.launch {
                    val uploadFile = it
                    try {
                        val postBody: MutableMap<String, Any> = java.util.HashMap()
                        postBody["upType"] = 2
                        val apiResponse = NetworkApiService.uploadFile<UploadResult>(
                            "/v1/app/upload",
                            uploadFile,
                            "application/x-zip-compressed",
                            postBody
                        )
                            // The dialog closes as soon as the upload returns; the report step
                            // that follows runs without it.
                            loadingChange.dismissDialog
                            .postValue(false)
                        try {
                            coroutineScope {
                                // A non-success upload throws into the catch further down, which
                                // deletes the zip and shows the failure toast.
                                if (!apiResponse.isSuccess()) {
                                    throw AppException(
                                            apiResponse.responseCode,
                                            apiResponse.responseMsg,
                                            apiResponse.responseMsg
                                        )
                                }
                                val responseData = apiResponse.responseData
                                // A LinkedTreeMap body is turned back into JSON and parsed as
                                // UploadResult; any other body is cast directly, and a body of
                                // another type throws ClassCastException into the same failure
                                // catch.
                                val upload = if (responseData is LinkedTreeMap<*, *>) {
                                    val json = JsonUtils.toJson(responseData as LinkedTreeMap<*, *>)
                                    GsonUtils.fromJson(json, UploadResult::class.java)
                                }else{
                                    responseData as UploadResult
                                }

                                // Here it is the zip emitted by the flow, deleted once the server
                                // has accepted it, so the later failure paths never delete it
                                // again.
                                it.delete()
                                val desc:String = getString(R.string.in_network_requesting)
                                // The report is launched as a separate coroutine, so its errors
                                // reach only its own catches and not the catch that deletes the
                                // zip.
                                viewModelScope.launch {
                                    try {
                                        val postBody: MutableMap<String, Any> = HashMap()
                                        // The report sends the URL returned by the upload, so it
                                        // can only run after a successful upload.
                                        postBody["url"] = upload.url
                                        val apiResponse =
                                            NetworkApiService.request<Any>("/v1/report/log/device", postBody)
                                         loadingChange.dismissDialog
                                            .postValue(false)
                                        try {
                                            coroutineScope {
                                                // A rejected report shows the failure toast even
                                                // though the upload itself succeeded.
                                                if (!apiResponse.isSuccess()) {
                                                    throw AppException(
                                                            apiResponse.responseCode,
                                                            apiResponse.responseMsg,
                                                            apiResponse.responseMsg
                                                        )
                                                }
                                                val responseData = apiResponse.responseData
                                                val userInfo = responseData
                                                if (responseData is LinkedTreeMap<*, *>) {
                                                    val json = JsonUtils.toJson(userInfo as LinkedTreeMap<*, *>)
                                                    val userInfoBean =
                                                        GsonUtils.fromJson(json, Any::class.java)
                                                }
                                                // The success toast appears only after both the
                                                // upload and the report have succeeded.
                                                ResourceUtils.showToast(getString(R.string.upload_successful))
                                                loadingChange.dismissDialog
                                                    .postValue(false)
                                            }
                                        } catch (it:Throwable) {
                                            it.message?.let {it1->
                                                LogUtil.error(it1)
                                            }
                                            it.printStackTrace()
                                            ErrorHandler.handleException(ExceptionMapper.toAppException(it,true))
                                            ResourceUtils.showToast(getString(R.string.upload_failed))
                                            loadingChange.dismissDialog
                                                .postValue(false)
                                        }
                                    }catch (it:Throwable){
                                        loadingChange.dismissDialog
                                            .postValue(false)
                                        it.message?.let {it1->
                                            LogUtil.error(it1,this@SettingViewModel.javaClass.simpleName,true)
                                        }
                                        it.printStackTrace()
                                        ErrorHandler.handleException(ExceptionMapper.toAppException(it,true))
                                        ResourceUtils.showToast(getString(R.string.upload_failed))
                                        loadingChange.dismissDialog
                                            .postValue(false)
                                    }
                                }
                            }
                        } catch (it:Throwable) {
                            it.message?.let {it1->
                                LogUtil.error(it1)
                            }
                            it.printStackTrace()
                            ErrorHandler.handleException(ExceptionMapper.toAppException(it,true))
                            uploadFile.delete()
                            ResourceUtils.showToast(R.string.upload_failed)
                            loadingChange.dismissDialog
                                .postValue(false)
                        }
                    }catch (it:Throwable){
                        loadingChange.dismissDialog
                            .postValue(false)
                        it.message?.let {it1->
                            LogUtil.error(it1,this@SettingViewModel.javaClass.simpleName,true)
                        }
                        it.printStackTrace()
                        ErrorHandler.handleException(ExceptionMapper.toAppException(it,true))
                        uploadFile.delete()
                        ResourceUtils.showToast(R.string.upload_failed)
                        loadingChange.dismissDialog
                            .postValue(false)
                    }
                }
            }
        }

    }


}
