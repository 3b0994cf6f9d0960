/*
 * Sends a DIY edit to the server and reacts to the result. The map is filled through
 * viewModel.putIfNotNull with the mid of infoBean and each optional argument, then posted to
 * "/v2/ai/diyModify". The loading dialog is shown first only when isShowDialog is set, and it is
 * dismissed on both paths. Two separate try blocks keep request failures apart from failures
 * inside DiyModifySuccessHandler. Both kinds of error go through ExceptionMapper, using isToast,
 * and then to ErrorHandler.
 */
package com.prinerix.ailover.diy.viewmodel

import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.util.logMessage
import com.zenlenix.lib.network.ExceptionMapper
import com.prinerix.ailover.diy.beans.AiInfoBean
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import kotlinx.coroutines.coroutineScope

internal class DiyModifyRequest(
    private val model: BaseViewModel,
    private val isShowDialog: Boolean,
    private val loadingMessage: String,
    private val isToast: Boolean,
    private val viewModel: EditDiyInfoViewModel,
    private val infoBean: AiInfoBean,
    private val nickName: String?,
    private val type: Int?,
    private val category: Int?,
    private val prompt: String?,
    private val profile: String?,
    private val speakingStyle: String?,
    private val headPic: String?,
    private val galleryIds: String?,
    private val voiceId: Int?,
    private val block: () -> Unit
) {
    suspend operator fun invoke() {
        val response = try {
            if (isShowDialog) {
                model.loadingChange.showDialog.postValue(loadingMessage)
            }
            val modifyMap: HashMap<String, Any> = HashMap()
            // The mid comes from infoBean, not from a constructor argument, and is offered first,
            // before the edited fields.
            viewModel.putIfNotNull(modifyMap, "mid", infoBean.mid)
            viewModel.putIfNotNull(modifyMap, "nickName", nickName)
            viewModel.putIfNotNull(modifyMap, "type", type)
            viewModel.putIfNotNull(modifyMap, "category", category)
            viewModel.putIfNotNull(modifyMap, "prompt", prompt)
            viewModel.putIfNotNull(modifyMap, "profile", profile)
            viewModel.putIfNotNull(modifyMap, "speakingStyle", speakingStyle)
            viewModel.putIfNotNull(modifyMap, "headPic", headPic)
            viewModel.putIfNotNull(modifyMap, "galleryIds", galleryIds)
            viewModel.putIfNotNull(modifyMap, "voiceId", voiceId)
            //网络请求数据
            NetworkApiService.postJsonBody<Any>(
                "/v2/ai/diyModify",
                modifyMap
            )
        } catch (e: Throwable) {
            // The request itself failed: hide the loading dialog and report the error
            model.loadingChange.dismissDialog.postValue(false)
            // The log line is tagged with the simple class name of the owning view model.
            e.message?.let { it.logMessage(model.javaClass.simpleName, true) }
            e.printStackTrace()
            val throwable = ExceptionMapper.toAppException(e, isToast)
            ErrorHandler.handleException(throwable)
            // Returning here skips the success handler and the second dismiss, so block never runs
            // after a failed request.
            return
        }

        // The dialog is hidden before the handler runs, so block and any later error handling
        // happen without the loading dialog.
        model.loadingChange.dismissDialog.postValue(false)
        try {
            // An AppException thrown by the handler for a non-success response reaches the catch
            // below and is reported the same way as a request failure.
            coroutineScope {
                DiyModifySuccessHandler(response, block).invoke()
            }
        } catch (e: Throwable) {
            e.message?.let { it.logMessage() }
            e.printStackTrace()
            val throwable = ExceptionMapper.toAppException(e, isToast)
            ErrorHandler.handleException(throwable)
        }
    }
}
