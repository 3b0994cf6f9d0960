/*
 * Runs a voice call screen. It reads call parameters from the launching Intent, shows a countdown,
 * then starts speech recording and asks the socket layer to open the call. Recognized speech text
 * is posted to the server, and socket replies that carry audio go to the audio player, whose
 * subtitle text lands in audioText. A background timer counts seconds, formats the duration and
 * sends a heartbeat every twenty seconds. stopCall tears the call down, and outgoing socket frames
 * are posted as JSON strings into socketRequest for an observer to send.
 */
package com.prinerix.ailover.msg.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.callback.databind.StringObservableField
import com.zenlenix.lib.callback.livedata.BooleanLiveData
import com.zenlenix.lib.callback.livedata.IntLiveData
import com.zenlenix.lib.callback.livedata.StringLiveData
import com.zenlenix.lib.callback.livedata.event.EventLiveData
import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.network.webSocket.SocketMsgData
import com.zenlenix.lib.util.ResourceUtils
import com.google.gson.internal.LinkedTreeMap
import com.torletor.chatbot.R
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.prinerix.ailover.ext.request
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.msg.beans.CallPreRespBean
import com.prinerix.ailover.msg.beans.ChatMsgBean
import com.prinerix.ailover.msg.beans.CustomMsgBean
import com.prinerix.ailover.msg.beans.NoticeMsgItem
import com.prinerix.ailover.msg.tim.TimDelegate
import com.prinerix.ailover.msg.util.MsgCallback
import com.prinerix.ailover.msg.util.Record2TextHelper
import com.prinerix.ailover.msg.voice.AudioBean
import com.prinerix.ailover.msg.voice.AudioPlayerManager
import com.prinerix.ailover.msg.voice.player.VoicePlayerDelegate
import com.prinerix.ailover.net.ApiPaths
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import com.prinerix.ailover.util.TimeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.session.DiyConfigStore
import app.session.UserConfigStore

class CallViewModel : BaseViewModel() {
    val callStopEvent = EventLiveData<Boolean>()

    /**
     * Republishes a message that was inserted successfully as a ChatMsgBean on
     * appViewModel.newChatMessage; a null message is dropped and errors are ignored.
     */
    class MessageSendCallback : V2TIMValueCallback<V2TIMMessage> {
        override fun onSuccess(v2TIMMessage: V2TIMMessage?) {
            if (v2TIMMessage == null) return
            appViewModel.newChatMessage.value = ChatMsgBean(v2TIMMessage)
        }

        override fun onError(code: Int, desc: String?) {

        }
    }

    val bgUrl: StringObservableField = StringObservableField()
    val title: StringObservableField = StringObservableField()
    val notices: MutableLiveData<List<NoticeMsgItem>> = MutableLiveData<List<NoticeMsgItem>>()
    val audioText: StringObservableField = StringObservableField()
    val countdownText: StringObservableField = StringObservableField()
    val durationText: StringObservableField = StringObservableField()
    /**
     * Set to 1 when the countdown finishes; no other value is assigned here.
     */
    val callState: IntLiveData = IntLiveData()


    private var audioPlayer: AudioPlayerManager
    val helper: Record2TextHelper by lazy {
        Record2TextHelper()
    }

    /**
     * Only the call timer uses this IO scope. stopCall cancels it, and a cancelled scope cannot
     * run new launches, so the timer cannot start again in this ViewModel.
     */
    val coroutineScope: CoroutineScope by lazy {
        CoroutineScope(Dispatchers.IO)
    }

    /**
     * Goes straight to the underlying voice player instead of through AudioPlayerManager.
     */
    fun setPlaybackPaused(paused: Boolean) {
        if (paused) {
            audioPlayer.mVoicePlayer.pause()
        } else {
            audioPlayer.mVoicePlayer.play()
        }
    }

    /**
     * postValue lets the timer's IO coroutine emit frames as well as the main thread.
     */
    val socketRequest: StringLiveData = StringLiveData()

    var mid: String? = null
    var cardId: String? = null
    var plotId: String? = null
    var plotCall: Boolean = false

    /**
     * Used as the conversation id for the call summary message: plotId for plot calls, otherwise
     * mid.
     */
    val activeId: String?
        get() = if (plotCall) {
            plotId
        } else {
            mid
        }

    var callDuration: Long = 0
    var callPreResp: CallPreRespBean? = null

    /**
     * Set by stopCall. The timer checks it before its loop, before each heartbeat and after each
     * tick.
     */
    var ended = false

    private val mListener: MsgCallback

    /**
     * Stays true while recognition slices keep arriving less than about a second apart.
     */
    var sliceActive: BooleanLiveData = BooleanLiveData()
    private var sliceDeadline: Long = 0

    /**
     * Set to false when AI audio arrives. After a text upload succeeds, it becomes true only if
     * the player is not busy.
     */
    val playIdle = BooleanLiveData()


    init {
        audioPlayer = AudioPlayerManager()
        // Only onText does any work. It moves to viewModelScope so the subtitle is set from the
        // main dispatcher.
        audioPlayer.setPlaybackListener(object : AudioPlayerManager.PlaybackListener {
            override fun onStart() {

            }

            override fun onText(text: String) {
                viewModelScope.launch {
                    audioText.set(text)
                }
            }

            override fun onComplete() {

            }

        })

        mListener = object : MsgCallback {
            override fun onProgress(result: Int) {
                // On progress code -102 the recorder is stopped and then restarted with 500.
                if (result == -102) {
                    helper.stopRecord()
                    helper.startRecord(500);
                }
            }

            override fun onDismiss() {

            }

            // Each final recognized sentence is uploaded as call text.
            override fun onResult(resultText: String) {
                requestSendAudioText(resultText)
            }

            // Each slice moves the deadline one second ahead, and only the first slice after an
            // idle period starts a watcher. Example: slices at 0 s and 0.8 s give a deadline of
            // 1.8 s. The watcher wakes at 1 s, finds the deadline not yet passed, and clears the
            // flag at 2 s.
            override fun onSliceSuccess(audioText: String) {
                sliceDeadline = System.currentTimeMillis() + 1000
                if (sliceActive.value != true) {
                    sliceActive.value = true
                    viewModelScope.launch {
                        while (System.currentTimeMillis() < sliceDeadline) {
                            delay(1000)
                        }
                        sliceActive.value = false
                    }
                }
            }

            override fun onCancel() {

            }

            override fun onComplete() {

            }
        }
    }

    fun startRecognition() {

        helper.startRecord()
    }

    /**
     * Releases the helper entirely, while clearRecognizer only stops recording.
     */
    fun stopRecognition() {
        helper.release()
    }

    /**
     * A null or non-numeric mid is sent as 0, and logId is whatever onRequestCall last stored. No
     * dialog or toast is shown, and a failure ends the call through stopCall, which also sends a
     * stopCall frame.
     */
    fun requestSendAudioText(text: String) {
        request({
            NetworkApiService.postJsonBody<Any>(
                "/v1/im/audioText",
                hashMapOf(
                    "mid" to (mid?.toIntOrNull() ?: 0),
                    "content" to text,
                    "logId" to logId
                )
            )
        }, {
            playIdle.value = !audioPlayer.isBusy()
        }, {
            ErrorHandler.handleException(it)
            stopCall()
        }, isShowDialog = false, isToast = false)

    }

    /**
     * Example: sendSocketCommand("stopCall", "logId" to 42) emits {"cmd":"stopCall","cid":<current
     * uid>,"data":{"logId":42}}.
     */
    private fun sendSocketCommand(command: String, vararg params: Pair<String, Any>) {
        val root = JSONObject()
        root.put("cmd", command)
        root.put("cid", DiyConfigStore.getCurrentUid())
        val dataObj = JSONObject()
        for ((key, value) in params) {
            dataObj.put(key, value)
        }
        root.put("data", dataObj)
        socketRequest.postValue(root.toString())
    }

    /**
     * runCatching swallows any exception, such as a failed cast, so a malformed frame is dropped
     * without a trace. The Gson map gives numbers as Double.
     */
    fun onSocketMessage(msg: SocketMsgData) {
        runCatching {
            val dataMap = msg.data as LinkedTreeMap<String, Any>?
            when (msg.cmd) {
                "aiAudioReply" -> {
                    playIdle.value = false
                    // A missing key becomes the text "null" because toString is called on a
                    // nullable value.
                    audioPlayer.play(
                        AudioBean(
                            dataMap?.get("audioText").toString(),
                            dataMap?.get("audioUrl").toString()
                        )
                    );
                }

                "onTipMsg" -> {
                    if (dataMap != null && dataMap.get("text") != null) {
                        // Replaces every current notice with this one tip.
                        notices.value = arrayListOf(NoticeMsgItem(dataMap.get("text").toString()))
                    }
                }

                "onStopCall" -> {
                    if(callStopEvent.value == true){
                        return
                    }
                    // The server started this stop, so no stopCall frame is sent back.
                    stopCall(socketStop = false)
                }

                "onMissCoin" -> {
                    // Three notices, and only the middle one links to the recharge page.
                    notices.value = arrayListOf(
                        NoticeMsgItem(getString(R.string.coin_not_enough_hang_up)),
                        NoticeMsgItem(
                            getString(R.string.recharge_coin),
                            jumpUrl = ApiPaths.getRechargeUrl(3),
                            color = "#1AF1FF"
                        ),
                        NoticeMsgItem(getString(R.string.continue_call))
                    )
                }

                "onRequestCall" -> {
                    if (msg.errno == 0) {
                        if (dataMap != null && dataMap.get("logId") != null) {
                            // Gson parses the id as Double, so it is narrowed to Int here.
                            logId = (dataMap.get("logId") as Double).toInt()
                        }
                    } else {
                        // A request error ends the call with the server's message and sends no
                        // stopCall frame.
                        stopCall(msg.msg, false)
                        return
                    }
                }
            }
        }
    }


    fun initFromIntent(intent: Intent) {
        bgUrl.set(intent.getStringExtra("bgUrl"))
        title.set(
            ResourceUtils.getString(
                R.string.calling_with_someone,
                intent.getStringExtra("name") ?: ""
            )
        )
        mid = intent.getStringExtra("mid")
        cardId = intent.getStringExtra("cardId")
        plotId = intent.getStringExtra("plotId")
        // A plot call needs a cardId that is non-empty and not "0", and a non-empty plotId.
        // Example: cardId "0" with plotId "7" gives false, so activeId falls back to mid.
        plotCall = !cardId.isNullOrEmpty() && cardId != "0" && !plotId.isNullOrEmpty()
        callPreResp = intent.getParcelableExtra("CallPreRespBean")
    }

    fun startCountDown() {
        // Without the pre-call response there is no recognizer configuration, so the call never
        // starts.
        if (callPreResp == null) return

        viewModelScope.launch {
            // The client is set up before the countdown, and recording stays stopped until
            // callState becomes 1.
            helper.initClient(callPreResp!!, mListener)
            helper.stopRecord()
            // VIP users get the VIP tip list, and the notices are cleared when the countdown ends.
            notices.value = if (DiyConfigStore.getCurrentUserInfo().vip?.isVip == true) {
                UserConfigStore.getUserBaseConfig()?.audioCallVipTips
            } else {
                UserConfigStore.getUserBaseConfig()?.audioCallTips
            }

            var count = 3
            countdownText.set(count.toString())
            // The loop runs four one-second steps, so the call starts about four seconds after
            // this launch.
            repeat(count + 1) {
                delay(1000)
                count--
                countdownText.set(count.toString())
            }

            callState.value = 1;
            notices.value = null;

            helper.startRecord()

            // A plot call also sends cardId; a missing or non-numeric id is sent as 0.
            if (plotCall) {
                sendSocketCommand(
                    "requestCall",
                    "mid" to (mid?.toIntOrNull() ?: 0),
                    "cardId" to (cardId?.toIntOrNull() ?: 0)
                )
            } else {
                sendSocketCommand("requestCall", "mid" to (mid?.toIntOrNull() ?: 0))
            }
            // Timing starts without waiting for onRequestCall, so early heartbeats may carry logId
            // 0.
            startTiming()

        }
    }

    /**
     * 启动通话计时
     */
    private fun startTiming() {
        // Each tick adds one second. A heartbeat goes out at 20, 40, 60 and so on: at 40, 40 % 20
        // == 0 and one is sent. Cancelling the scope also ends the loop at its delay.
        coroutineScope.launch {
            if (ended) return@launch
            while (true) {
                delay(1000)
                callDuration += 1
                if (callDuration % 20 == 0L && !ended) {
                    sendSocketCommand(
                        "heartBeatCall",
                        "uid" to (DiyConfigStore.getCurrentUid().toIntOrNull() ?: 0),
                        "logId" to logId
                    )
                }
                durationText.set(TimeUtils.formatDuration(callDuration))

                if (ended) return@launch
            }
        }
    }

    /**
     * Stays 0 until the server answers requestCall successfully.
     */
    private var logId: Int = 0;


    /**
     * 停止通话
     */
    @JvmOverloads
    fun stopCall(toastMsg: String? = null, socketStop: Boolean = true) {
        // callStopEvent works as a one-shot guard, so repeated stops from the socket, a failed
        // upload or the UI do nothing.
        if(callStopEvent.value == true){
            return
        }
        callStopEvent.value = true
        if (!toastMsg.isNullOrEmpty()) {
            ResourceUtils.showToast(toastMsg)
        } else {
            // A zero duration means the call never got past its first tick, so it is reported as
            // cancelled instead of hung up.
            if (callDuration == 0L) {
                ResourceUtils.showToast(getString(R.string.calling_canceled))
            } else {
                ResourceUtils.showToast(getString(R.string.toast_hangup))
            }
        }
        // The summary runs before the timer is cancelled, while callDuration and durationText
        // still hold their final values.
        sendStatusMessage()
        ended = true
        if (socketStop) {
            sendSocketCommand("stopCall", "logId" to logId)
        }
        coroutineScope.cancel()
        // The recognizer is not released here; stopRecognition or clearRecognizer does that.
        audioPlayer.stop()

    }

    fun clearRecognizer(){
        helper.stopRecord()
    }

    fun sendStatusMessage() {
        val text: String = if (callDuration == 0L) {
            getString(R.string.calling_hang_up_canceled2)
        } else {
            getString(R.string.voice_calling) + durationText.get()
        }

        // activeId!! throws if both mid and plotId are null.
        val json = JsonUtils.toJson(CustomMsgBean.createCallMsg(text, activeId!!))
        val customMsgData = json.toByteArray(Charsets.UTF_8)
        val message = V2TIMManager.getMessageManager().createCustomMessage(customMsgData)
        // The UTF-8 JSON custom message goes to TimDelegate.insertLocalMessage, and
        // MessageSendCallback republishes it on success.
        TimDelegate.insertLocalMessage(activeId, message, MessageSendCallback())

    }
}
