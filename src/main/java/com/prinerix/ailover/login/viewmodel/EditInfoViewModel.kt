package com.prinerix.ailover.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.session.DiyConfigStore
import app.session.ServerConfig
import com.zenlenix.lib.base.appContext
import com.zenlenix.lib.callback.livedata.StringLiveData
import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.ext.util.LogUtil
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.ExceptionMapper
import com.zenlenix.lib.util.Analytics
import com.zenlenix.lib.util.ResourceUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.torletor.chatbot.R
import com.umeng.commonsdk.UMConfigure
import com.prinerix.ailover.home.model.HomeBean
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import com.prinerix.ailover.util.RsaEncryptor
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * 完善/编辑资料 ViewModel，管理昵称、生日、性别等状态。
 */
class EditInfoViewModel : LoginBaseViewModel() {
    /**
     * Seeded in init with the stored user's nickname, or "" when there is none; clearNickname
     * empties it and updateMyInfo sends its current value as the "nickname" field.
     */
    val nickname: StringLiveData = StringLiveData()

    val code: StringLiveData = StringLiveData()

    //用户选中的生日
    var birthday: String
    //用户选中的性别
    var sexLiveData: MutableLiveData<Boolean>

    /**
     * Holds the parsed first page of recommendations; it is set to null on a transport failure, a
     * non-success response or a failed conversion, so observers must handle null.
     */
    val recommend: MutableLiveData<HomeBean> = MutableLiveData<HomeBean>()

    init {
        // Falls back to "1995-01-01" when there is no stored user or birthday; updateMyInfo sends
        // whatever value this holds unchanged.
        birthday = DiyConfigStore.getCurrentUserInfo().user?.birthday ?: "1995-01-01"
        // Starts with no value; see the sex mapping in updateMyInfo for what an unset value sends.
        sexLiveData =  MutableLiveData()
        nickname.setValue(DiyConfigStore.getCurrentUserInfo().user?.nickname ?: "")
    }

    /**
     * Requests page "1" and publishes the result in recommend. The outer runCatching catches
     * failures of the request itself, the inner one catches a non-success response or a bad
     * conversion; both paths dismiss the loading dialog, log, hand the mapped AppException to
     * ErrorHandler and post null.
     */
    fun getRecommendList() {
        val showLoading = getString(R.string.in_network_requesting)
        val isShowDialog = false
        viewModelScope.launch {
            runCatching {
                if (isShowDialog) {
                    loadingChange.showDialog.postValue(showLoading)
                }
                NetworkApiService.requestWithBuilder<Any>("/v1/ai/recommendList") {
                    put("page", "1")
                }
            }.onSuccess { xyResponse ->
                loadingChange.dismissDialog.postValue(false)
                runCatching {
                    coroutineScope {
                        if (!xyResponse.isSuccess()) {
                            // Turning a non-success response into an exception routes it to the
                            // inner onFailure, the same handler as a conversion error.
                            throw AppException(xyResponse.getResponseCode(), xyResponse.getResponseMsg(), xyResponse.getResponseMsg())
                        }
                        val data = xyResponse.getResponseData()
                        // Gson decodes an untyped Any body into a LinkedTreeMap, so the map is
                        // serialized back to JSON and parsed again as HomeBean; any other body is
                        // cast directly, and a value of the wrong type throws into the inner
                        // onFailure.
                        val homeBean: HomeBean? = if (data is LinkedTreeMap<*, *>) {
                            GsonUtils.fromJson(JsonUtils.toJson(data), HomeBean::class.java)
                        } else {
                            data as HomeBean?
                        }
                        recommend.setValue(homeBean)
                    }
                }.onFailure { e ->
                    e.message?.let { LogUtil.logWarn(it) }
                    e.printStackTrace()
                    val appException = ExceptionMapper.toAppException(e, true)
                    ErrorHandler.handleException(appException)
                    recommend.setValue(null)
                }
            }.onFailure { e ->
                loadingChange.dismissDialog.postValue(false)
                e.message?.let { LogUtil.logWarn(it, this@EditInfoViewModel.javaClass.simpleName, true) }
                e.printStackTrace()
                val appException = ExceptionMapper.toAppException(e, true)
                ErrorHandler.handleException(appException)
                recommend.setValue(null)
            }
        }
    }

    /**
     * Only true maps to sex code 1 in updateMyInfo.
     */
    fun setSex(b: Boolean) {
        sexLiveData.value = b
    }

    /**
     * The save runs inside the OAID callback, so the encrypted device id is stored in Analytics
     * and ServerConfig before the request is built and is also sent as deviceId; a null OAID is
     * encrypted as an empty string.
     */
    fun updateMyInfo() {
        UMConfigure.getOaid(appContext) { oaid ->
            val tempOAID = RsaEncryptor.encryptWithDefaultKey(oaid ?: "")
            Analytics.put("device_id", tempOAID)
            ServerConfig.deviceId = tempOAID

            val showLoading = getString(R.string.in_network_requesting)
            val isShowDialog = false
            viewModelScope.launch {
                runCatching {
                    if (isShowDialog) {
                        loadingChange.showDialog.postValue(showLoading)
                    }
                    // HashMap accepts the null nickname value that appears when nickname was never
                    // set.
                    val map: MutableMap<String, Any?> = HashMap()
                    map["nickname"] = nickname.value
                    map["birthday"] = birthday
                    // Example: setSex(true) sends 1, while setSex(false) or no call at all sends
                    // 2.
                    map["sex"] = if (sexLiveData.value == true) 1 else 2
                    map["deviceId"] = tempOAID

                    if ("1".equals("0", true)) {
                        map["code"] = code.value?.trim()
                    }

                    // The map is posted as a JSON body and the response data is left untyped as
                    // Any.
                    NetworkApiService.postJsonBody<Any>("/v1/user/saveInfo", map)
                }.onSuccess { xyResponse ->
                    loadingChange.dismissDialog.postValue(false)
                    runCatching {
                        coroutineScope {
                            if (!xyResponse.isSuccess()) {
                                throw AppException(xyResponse.getResponseCode(), xyResponse.getResponseMsg(), xyResponse.getResponseMsg())
                            }
                            val data = xyResponse.getResponseData()
                            if (data is LinkedTreeMap<*, *>) {
                                GsonUtils.fromJson(JsonUtils.toJson(data), Any::class.java)
                            }
                            // After a successful save, getUserInfo is called and then a success
                            // toast is shown. A throw from either step goes to the inner
                            // onFailure, which reports the error but, unlike getRecommendList,
                            // resets no LiveData.
                            getUserInfo()
                            ResourceUtils.showToast(R.string.save_success)
                        }
                    }.onFailure { e ->
                        e.message?.let { LogUtil.logWarn(it) }
                        e.printStackTrace()
                        val appException = ExceptionMapper.toAppException(e, true)
                        ErrorHandler.handleException(appException)
                    }
                }.onFailure { e ->
                    loadingChange.dismissDialog.postValue(false)
                    e.message?.let { LogUtil.logWarn(it, this@EditInfoViewModel.javaClass.simpleName, true) }
                    e.printStackTrace()
                    val appException = ExceptionMapper.toAppException(e, true)
                    ErrorHandler.handleException(appException)
                }
            }
        }
    }

    /**
     * After this call, a following updateMyInfo sends "" as the nickname.
     */
    fun clearNickname() {
        nickname.value = ""
    }
}
