/*
 * Holds the state of a report form: a target id, a chosen reason, a chosen issue and a remark.
 * Each setter for reason, issue or remark recomputes canSubmit. getReportConfig loads the form
 * options into configLiveData, and report sends the form and emits true on submitResult when it
 * succeeds. Set targetId before the setters run, because refreshCanSubmit reads it.
 */
package com.prinerix.ailover.set.viewmodel

import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.callback.livedata.BooleanLiveData
import com.zenlenix.lib.callback.livedata.event.EventLiveData
import com.zenlenix.lib.util.ResourceUtils
import com.torletor.chatbot.R
import com.prinerix.ailover.ext.request
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.set.model.ReasonItemBean
import com.prinerix.ailover.set.model.ReportConfigBean

class ReportViewModel: BaseViewModel() {
    /**
     * The value "0" means there is no target: report skips the request and only a reason is
     * needed.
     */
    var targetId = "0"

    val configLiveData = EventLiveData<ReportConfigBean>()
    val submitResult = EventLiveData<Boolean>()


    /**获取举报配置*/
    fun getReportConfig(){
        request(
            {
                NetworkApiService.request<ReportConfigBean>("/v1/app/complaintConf")
            },
            {
                configLiveData.value = it
            },
            isShowDialog = false,
            isToast = false)
    }

    fun report(){
        // targetId 为 "0" 时不请求接口，直接提示提交成功
        if(targetId == "0"){
            ResourceUtils.showToast(R.string.report_submit)
            submitResult.value = true
            return
        }
        request(
            {
                // A non-numeric targetId is sent as mid 0.
                val param = hashMapOf<String, Any>("mid" to (targetId.toLongOrNull()?:0L),
                    "reasonId" to reason.tyep,
                    "issueId" to  issue.tyep,
                    "remark" to remark)
                NetworkApiService.postJsonBody<Any>("/v1/app/complaint", param)
            },
            {
                ResourceUtils.showToast(R.string.report_submit)
                submitResult.value = true
            },
            isShowDialog = false,
            isToast = true)
    }

    var reason: ReasonItemBean = ReasonItemBean()
        set(value) {
            field = value
            refreshCanSubmit()
        }

    var issue: ReasonItemBean = ReasonItemBean()
        set(value) {
            field = value
            refreshCanSubmit()
        }

    var remark = ""
        set(value) {
            field = value
            refreshCanSubmit()
        }

    /**
     * Updated only through refreshCanSubmit, so changing targetId alone leaves it stale.
     */
    val canSubmit = BooleanLiveData()
    fun refreshCanSubmit(){
        if (targetId == "0"){
            // A tyep of 0 counts as unselected; for example, reason 3 with issue 0 enables submit
            // only when targetId is "0".
            canSubmit.value = reason.tyep != 0
        }else
            canSubmit.value = reason.tyep != 0 && issue.tyep != 0
    }

    override fun onCleared() {
        super.onCleared()
    }

}
