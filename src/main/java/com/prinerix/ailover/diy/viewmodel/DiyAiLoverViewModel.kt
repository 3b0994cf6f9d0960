package com.prinerix.ailover.diy.viewmodel

import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.util.Analytics
import com.prinerix.ailover.diy.beans.MidBean
import com.prinerix.ailover.ext.request
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import app.session.DiyConfigStore
import app.session.UserConfigStore

class DiyAiLoverViewModel : BaseViewModel() {

    fun getDiyConfig(isShowDialog: Boolean = false,loadingMessage:String,isToast : Boolean) {
        request(
            {
                NetworkApiService.request("/v1/ai/diyConf", null)
            }, {
            }, {
                ErrorHandler.handleException(it)
            },isShowDialog,loadingMessage,isToast
        )
    }


    fun overDiy(isShowDialog: Boolean = false, loadingMessage:String, isToast : Boolean) {
        request(
            {
                NetworkApiService.postJsonBody("/v2/ai/diySave", buildParamsOf().apply {
                    this["galleryIds"] = galleryIds
                })
            }, { mid: MidBean ->
                Analytics.remove(getSaveKeyOf())

                Analytics.remove(String.format("diy_generate_pic_save_%s_%s", sex.toString(), DiyConfigStore.getCurrentUserInfo().user?.uid))
                // Marks in the stored user config that a DIY AI was created, via a modified copy
                // written back.
                UserConfigStore.setUserBaseConfig(UserConfigStore.getUserBaseConfig()?.apply {
                    creatDiyAI = true
                })
                appViewModel.createdState.value = 0
                // On success saveTime takes the mid from the response; the flag and the app-wide
                // createdState are set first.
                saveTime.value = mid.mid
            }, {
                ErrorHandler.handleException(it)
                // A failed save sets saveTime to -1L, so observers can tell a failure apart from a
                // returned mid.
                saveTime.value = -1L
            }, isShowDialog, loadingMessage, isToast
        )
    }
}
