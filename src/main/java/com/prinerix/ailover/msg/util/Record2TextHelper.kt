/*
 * Wraps a Tencent Cloud AAI speech recognizer that turns PCM audio into text and passes the
 * results to a MsgCallback. initClient must run first: it builds the client from the temporary
 * credentials in a CallPreRespBean and stores the callback. startRecord then starts recognition on
 * an IO coroutine, using one fixed request and configuration, and stopRecord or release ends it.
 * The recognizer's callbacks keep the recording flag current and forward slice and segment text on
 * the main thread, while start, stop and failure events go to other callback methods.
 */
package com.prinerix.ailover.msg.util

import android.util.Log

import com.zenlenix.lib.base.BaseApp
import com.tencent.aai.AAIClient
import com.tencent.aai.exception.ClientException
import com.tencent.aai.exception.ServerException
import com.tencent.aai.listener.AudioRecognizeResultListener
import com.tencent.aai.listener.AudioRecognizeStateListener
import com.tencent.aai.log.AAILogger
import com.tencent.aai.model.AudioRecognizeConfiguration
import com.tencent.aai.model.AudioRecognizeRequest
import com.tencent.aai.model.AudioRecognizeResult
import com.prinerix.ailover.msg.beans.CallPreRespBean
import com.zenlenix.lib.ext.util.LogUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Record2TextHelper {
    /**
     * Stays null until initClient succeeds. Every call goes through ?., so startRecord and
     * stopRecord do nothing before that or after release.
     */
    var aaiClient: AAIClient? = null
    /**
     * True only between the SDK's onStartRecord and onStopRecord callbacks.
     */
    var recording = false
    var listener: MsgCallback? = null
    var tag = "Record2TextHelper"
    // Tencent Cloud AppId
    var appId = 0

    private val stateListener = object : AudioRecognizeStateListener {
        override fun onSilentDetectTimeOut() {}

        override fun onVoiceVolume(request: AudioRecognizeRequest, volume: Int) {}

        override fun onNextAudioData(audioDatas: ShortArray, len: Int) {}

        override fun onStartRecord(request: AudioRecognizeRequest) {
            Log.e(tag, "onStartRecord 开始录音")
            recording = true
            // The callback learns that recording has started through onDismiss; a stop is reported
            // through onCancel.
            listener?.onDismiss()
        }

        override fun onStopRecord(request: AudioRecognizeRequest) {
            Log.e(tag, "onStopRecord 结束录音")
            recording = false
            listener?.onCancel()
        }
    }
    val requestBuilder = AudioRecognizeRequest.Builder()
    /**
     * Created once per helper, so every recognition run reads audio from this same source.
     */
    var audioDataSource = AudioDataSource(false, BaseApp.instance)

    // 音频的数据来源
    val request: AudioRecognizeRequest = requestBuilder.pcmAudioDataSource(audioDataSource)
        // EngineModelType：
        // 16K 通用场景：16k_zh
        .setEngineModelType("16k_zh")
        // 设置是否过滤脏话 1：过滤 0：不过滤
        .setFilterDirty(0)
        // 设置是否过滤语气词  1：过滤  0：不过滤
        .setFilterModal(0)
        // 设置是否过滤标点符号  1：过滤  0：不过滤
        .setFilterPunc(0)
        // 设置是否进行阿拉伯数字智能转换 1：转换  0：不转换
        .setConvert_num_mode(1)
        // 设置是否需要VAD   1：需要   0：不需要
        .setNeedvad(1)
        .build()

    private val resultListener = object : AudioRecognizeResultListener {
        override fun onSliceSuccess(
            request: AudioRecognizeRequest,
            result: AudioRecognizeResult,
            index: Int
        ) {
            Log.e(tag, "onSliceSuccess result : " + result.text)
            // Each result starts a new coroutine on the main dispatcher, so the callback receives
            // the text on the UI thread.
            CoroutineScope(Dispatchers.Main).launch {
                // Partial slice text is delivered through onSliceSuccess.
                listener?.onSliceSuccess(result.text)
            }
        }

        override fun onSegmentSuccess(
            request: AudioRecognizeRequest,
            result: AudioRecognizeResult, index: Int
        ) {
            Log.e(tag, "onSegmentSuccess result : " + result.text)
            CoroutineScope(Dispatchers.Main).launch {
                // Finished segments go to onResult, while the partial slices above go to
                // onSliceSuccess.
                listener?.onResult(result.text)
            }
        }

        override fun onSuccess(request: AudioRecognizeRequest, result: String?) {
            // The combined text is only logged and is not forwarded.
            LogUtil.info("onSuccess 所有结果result : $result", tag, true)
        }

        override fun onFailure(
            request: AudioRecognizeRequest?,
            clientException: ClientException?,
            serverException: ServerException?,
            result: String?
        ) {
            clientException?.printStackTrace()
            serverException?.printStackTrace()
            // Unlike the text callbacks, this runs on the SDK's thread. It passes the client error
            // code, or -1 when only a server exception or no exception is present. For example, a
            // server-side failure gives onProgress(-1).
            listener?.onProgress(clientException?.code ?: -1)
            LogUtil.error(
                clientException?.let { "onFailure code:" + clientException.code + "---msg: " + clientException.message }
                    ?: serverException?.let { "onFailure msg:" + serverException.message }
                    ?: "onFailure $result", tag, true
            )
        }
    }
    /**
     * Built once and shared by every startRecord call.
     */
    private val configuration = AudioRecognizeConfiguration.Builder().sliceTime(1000)
        .setSilentDetectTimeOut(false) // 语音流识别过程中的断句检测
        .audioFlowSilenceTimeOut(5000) //静音检测超时时长，语音流识别中超过这个时长没有说话，则抛出异常
        .minVolumeCallbackTime(80) // 自定义音量回调的频率
        .build()

    /**
     * If creating the client throws, the error is only printed. The listener is then left unset
     * and aaiClient keeps its previous value.
     */
    fun initClient(bean: CallPreRespBean, listener: MsgCallback) {
        try {
            aaiClient = AAIClient(
                BaseApp.instance,
                appId,
                0, bean.tmpSecretId, bean.tmpSecretKey, bean.token
            )
            this.listener = listener
            AAILogger.disableInfo()
            AAILogger.disableDebug()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun release() {
        // The listener is cleared first, so stop callbacks fired during shutdown are not
        // forwarded.
        listener = null
        aaiClient?.stopAudioRecognize()
        aaiClient?.release()
        aaiClient = null
    }

    fun startRecord(delayTime: Long = 0) {
        // A delay of 0 or less starts at once. If release runs during the delay, aaiClient is null
        // and the start is skipped.
        CoroutineScope(Dispatchers.IO).launch {
            if (delayTime > 0) {
                delay(delayTime)
            }
            aaiClient?.startAudioRecognize(request, resultListener, stateListener, configuration)
        }
    }

    fun stopRecord() {
        // Stops recognition but keeps the client, so a later startRecord can run again.
        aaiClient?.stopAudioRecognize()
    }
}
