/*
 * Backs the chat screen for one AI conversation or plot: it sends text, voice and theme-picture
 * requests, takes in incoming IM messages and exposes screen state as LiveData and observable
 * fields. Every outgoing message goes the same way: it is built as a custom IM message, stored
 * locally through TimDelegate, added to msgManager and then posted to the chat API. The reply goes
 * to handleSendNum, which updates the remaining count, sweet info and typing state; an error goes
 * to handleSendFailure. currentId switches between plotId and conversationId, so initArgs must run
 * before msgManager, sends or the TIM calls are first used. Per-user flags in Analytics, keyed by
 * uid, make sure that prompts such as the voice notice, the VIP tip and the refresh-context tip
 * appear only once.
 */
package com.prinerix.ailover.msg.viewmodel

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prinerix.ailover.msg.voice.RecordState
import com.zenlenix.lib.base.BaseApp
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.callback.databind.BooleanObservableField
import com.zenlenix.lib.callback.databind.StringObservableField
import com.zenlenix.lib.callback.livedata.BooleanLiveData
import com.zenlenix.lib.callback.livedata.StringLiveData
import com.zenlenix.lib.callback.livedata.event.EventLiveData
import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.ext.util.dp2px
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.util.Analytics
import com.zenlenix.lib.util.ResourceUtils
import com.blankj.utilcode.util.GsonUtils
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.DialogQuickReplyBinding
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.prinerix.ailover.AiApp
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.dialog.EditViewBottomDialog
import com.prinerix.ailover.diy.beans.CreatorInfo
import com.prinerix.ailover.ext.request
import com.prinerix.ailover.ext.toImageUrl
import com.prinerix.ailover.info.model.SweetInfo
import com.prinerix.ailover.msg.beans.ChatMsgBean
import com.prinerix.ailover.msg.beans.ConversationCustomBean
import com.prinerix.ailover.msg.beans.CustomMsgBean
import com.prinerix.ailover.msg.beans.NativeStates
import com.prinerix.ailover.msg.beans.NoticeMsgItem
import com.prinerix.ailover.msg.beans.PrologueMsgItem
import com.prinerix.ailover.msg.beans.SendNumBean
import com.prinerix.ailover.msg.beans.SimpleAiInfoBean
import com.prinerix.ailover.msg.beans.ThemeListBean
import com.prinerix.ailover.msg.beans.UserProfileBean
import com.prinerix.ailover.msg.ui.CallActivity
import com.prinerix.ailover.msg.tim.TimDelegate
import com.prinerix.ailover.msg.util.ChatMsgList
import com.prinerix.ailover.msg.voice.MessageIdStore
import com.prinerix.ailover.msg.voice.VoiceRecorder
import com.prinerix.ailover.msg.voice.mVoiceManager
import com.prinerix.ailover.net.AILoverApi
import com.prinerix.ailover.net.ApiPaths
import com.prinerix.ailover.util.DialogFactory
import com.zenlenix.lib.ext.util.LogUtil
import com.prinerix.ailover.util.PermissionHelp
import com.prinerix.ailover.web.WebViewActivity
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.launch
import app.session.DiyConfigStore
import app.session.ServerConfig
import app.session.UserConfigStore
import java.io.File
import java.util.UUID
import kotlin.random.Random

class ConversationViewModel : BaseViewModel() {
    val isChatEnabled = BooleanLiveData()
    val showNoticeFlag = BooleanLiveData()
    val isAiSpeaking = BooleanLiveData()
    val showThemeHint = BooleanLiveData()
    val showLevelUp = BooleanLiveData()
    val showSendHint = BooleanLiveData()

    /**
     * 模拟"对方正在输入"的状态
     */
    val isTyping = BooleanLiveData()
    /**
     * Counts replies still expected: incrementTyping raises it once per accepted send, and
     * decrementTyping lowers it once per incoming custom message of type 1..3.
     */
    private var typingCount = 0

    // ================= 页面数据与状态 =================
    val bgImage = StringObservableField()
    /**
     * Holds the AI nickname, except while isTyping is set; then it holds the "inputting" text, and
     * clearTypingTask or decrementTyping puts the nickname back.
     */
    val titleText = StringObservableField()

    // 检查用户基本配置，是否显示免责声明等
    val disclaimer = StringObservableField(
        UserConfigStore.getUserBaseConfig()?.disclaimer
            ?: getString(R.string.talk_content_generate_by_ai_no_present_platform)
    )

    /**
     * 输入框内容
     */
    val inputText = StringObservableField()

    /**
     * 消息发送事件
     */
    val messageSentEvent = BooleanLiveData()

    /**
     * 重置上下文提示标志
     */
    val chatRefreshFlag = BooleanLiveData()

    /**
     * VIP新人提示
     */
    val showVipNew = BooleanLiveData()
    val showVipBanner = BooleanLiveData()

    /**
     * 剩余消息数
     */
    var sendNumText = StringObservableField()

    val sweetEnabledLiveData = MutableLiveData<Boolean>()

    val isShowDress = MutableLiveData<Boolean>()

    val sweetInfo = MutableLiveData<SweetInfo>()

    val stringEvent = MutableLiveData<String>()
    val positionEvent = MutableLiveData<Pair<Int, Int>>()

    var themeList: ThemeListBean? = null

    val animationUrl = StringLiveData()

    /**
     * 自定义消息数据
     */
    var conversationCustomBean: ConversationCustomBean? = null

    val textAudioMsg = MutableLiveData<ChatMsgBean>()

    // ================= 内部逻辑字段 =================
    private var pendingNoticeMsg: ChatMsgBean? = null

    // 已处理的消息id，用于去重
    private val msgIdSet = HashSet<String>()

    /**
     * 录音状态
     */
    private val recordStateLiveData = MutableLiveData<RecordState>()
    /**
     * Read-only view of the recorder state; the VoiceRecorder callback made in getRecorder writes
     * into recordStateLiveData.
     */
    val recordState: LiveData<RecordState> = recordStateLiveData

    private val recordDir by lazy {
        // Lazily resolved folder under the app cache dir; startRecord creates it on demand before
        // each new file.
        File(BaseApp.instance.cacheDir, "record")
    }

    /**
     * File of the current or last recording, replaced with a new name on each startRecord.
     */
    private var audioFile: File? = null

    // 标记是否正在录制
    private var isRecording = false

    /**
     * Created on first use by getRecorder; releaseRecorder releases it but keeps the reference.
     */
    private var recorder: VoiceRecorder? = null

    /**
     * 消息列表
     */
    val msgListLiveData = MutableLiveData<ArrayList<ChatMsgBean>>()

    /**
     * 消息管理器
     */
    internal val msgManager: ChatMsgList by lazy {
        // Lazy, so it captures currentId on first access; if that happens before initArgs sets the
        // ids, the list is bound to an empty id for the life of this ViewModel.
        ChatMsgList(currentId ?: "", ConversationMsgListener(this))
    }

    /**
     * AI类型
     */
    var aiTypeFlag = BooleanObservableField()

    val showNewDress = BooleanObservableField()
    /**
     * Cached for clearTypingTask and decrementTyping, which restore the title without fetching AI
     * info again; editUserCall returns early when it is null.
     */
    var nickname: String? = ""

    var creatorInfo: CreatorInfo? = null

    /**
     * Main-looper handler made lazily by incrementTyping or resetReceivingDelayed and shared by
     * both delayed tasks.
     */
    private var handler: Handler? = null

    /**
     * Starts true, so IM messages that arrive before the first load finishes are not inserted one
     * by one: insertNewTimMsg reloads the whole list instead. resetReceivingTask turns it off
     * again.
     */
    private var isReceiving = true

    val hideInputEvent = BooleanLiveData()

    /**
     * 语音输入模式：true 为按住说话，false 为键盘输入
     */
    val isInputEnabled = BooleanLiveData()

    /**
     * 更多面板是否显示
     */
    val isMoreVisible = BooleanLiveData()

    /**
     * 主题快捷条是否显示
     */
    val themeListShown = BooleanLiveData()

    /**
     * AI对用户的称呼更新后的文字
     */
    val updatedText = StringObservableField()

    val finishEvent = EventLiveData<Boolean>()

    val resetShowEvent = BooleanLiveData()

    /**
     * 列表单项变化：first 为 1 插入、2 删除、3 更新，second 为位置
     */
    val itemChangeEvent = MutableLiveData<Pair<Int, Int>>()

    /**
     * Fired once the pre-call request succeeds, just before CallActivity is started.
     */
    val callEvent = EventLiveData<Boolean>()

    /**
     * 是否已经显示过重置上下文提示 (本地记录读取)
     */
    private var hasShownRefreshContext = Analytics.getBoolean(
        "isShowRefreshContext_${DiyConfigStore.getCurrentUserInfo().user?.uid}",
        false
    )

    // ================= 初始化与配置 =================
    init {
        // Seeded from the server check result; showNoticeFlag, showLevelUp and checkSweetUpgrade
        // all read this value later.
        isChatEnabled.value = ServerConfig.instance.isCheckPassed()
    }

    /**
     * 是否是剧情模式
     */
    var isPlotMode = BooleanObservableField()

    // 是否已注册剧情会话监听
    var hasTimListener = false

    // ================= 内部业务参数 =================
    // 绑定的卡片 ID (用于判断是否为剧情模式)
    internal var cardId: Int = 0

    /**
     * 剧情的plotId
     */
    var plotId = ""

    // AI 对用户的称呼
    internal var aiCallUser: String? = null

    /**
     * 当前会话id
     */
    var conversationId: String? = null

    // 线程同步锁
    private val lock = ByteArray(0)

    /**
     * Posted one second after each reload started by getMsgList, so the window that sends messages
     * down the bulk-reload path in insertNewTimMsg closes.
     */
    private val resetReceivingTask = Runnable {
        isReceiving = false
    }

    /**
     * Fallback run 3 s after the last incrementTyping: it clears typing even if replies never
     * arrive to bring typingCount down to zero.
     */
    private val clearTypingTask = Runnable {
        isTyping.value = false
        typingCount = 0
        titleText.set(nickname ?: "")
    }

    /**
     * Example: with isPlotMode set and plotId "42", every TIM call and message filter uses "42"
     * and not conversationId.
     */
    val currentId: String?
        get() = if (isPlotMode.get()) plotId else conversationId

    /**
     * 增加typing问消息的数量
     */
    fun incrementTyping() {
        // The handler is made here on demand because this can be the first delayed task the
        // ViewModel needs.
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }
        typingCount++
        handler?.removeCallbacks(clearTypingTask)
        handler?.postDelayed(clearTypingTask, 3000)
        isTyping.value = true
        titleText.set(getString(R.string.inputting))
    }

    /**
     * 减少typing问消息的数量
     */
    fun decrementTyping() {
        // Example: after two sends typingCount is 2; the first reply brings it to 1 and returns
        // early, and the second brings it to 0 and clears the typing state.
        typingCount--
        if (typingCount > 0) {
            return
        }
        handler?.removeCallbacks(clearTypingTask)
        // Clamped to 0 so that a reply with no matching send cannot leave a negative count that
        // would swallow the next increment.
        typingCount = 0
        isTyping.value = false
        titleText.set(nickname ?: "")
    }

    /**
     * 判断消息是否属于当前会话且尚未处理过
     */
    private fun acceptMessage(bean: ChatMsgBean, isTimMsg: Boolean = false): Boolean {
        // Any exception while reading the bean, including a missing customMsgBean, makes the
        // message count as rejected.
        try {
            val msgBean = bean.customMsgBean ?: return false

            // Plot notices that carry "continuePlot" are not deduplicated by id: at most one of
            // them is kept as pendingNoticeMsg.
            val isNoticePlotMsg = msgBean.isNoticeMsg() && msgBean.msgContent.contains("continuePlot")
            // Own messages must be addressed to currentId; an empty msgId or "0" skips
            // deduplication, so such messages are always accepted.
            if (bean.imMsg.isSelf) {
                if (msgBean.toUid == currentId) {
                    val msgId = msgBean.msgId
                    if (!msgId.isNullOrEmpty() && msgId != "0") {
                        if (msgIdSet.contains(msgId)) {
                            return false
                        }
                        msgIdSet.add(msgId)
                    }
                } else {
                    return false
                }
            } else {
                // Incoming messages must come from currentId; any other sender is dropped.
                if (msgBean.fromUid == currentId) {
                    if (isNoticePlotMsg) {
                        // A live IM notice replaces the held one: the old one is deleted from
                        // storage and from the list first, so the null check below lets the new
                        // one through.
                        if (isTimMsg) {
                            TimDelegate.deleteMessage(pendingNoticeMsg)
                            msgManager.removeMessage(pendingNoticeMsg)
                            pendingNoticeMsg = null
                        }
                        // On the history path a second continuePlot notice is rejected while one
                        // is already held.
                        if (pendingNoticeMsg != null) {
                            return false
                        }
                        pendingNoticeMsg = bean
                    } else {
                        // Other incoming messages are accepted only the first time their msgId is
                        // seen in this ViewModel.
                        if (msgIdSet.contains(msgBean.msgId)) {
                            return false
                        }
                        msgIdSet.add(msgBean.msgId)
                    }
                } else {
                    return false
                }
            }
            return true
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * 发送浸入式通知
     */
    internal fun sendNoticeList(noticeMsgList: List<NoticeMsgItem>) {
        // currentId!! throws if no conversation is set, so callers must run after initArgs.
        val simState = JsonUtils.toJson(CustomMsgBean.createNoticeMsg(noticeMsgList, currentId!!)).toByteArray()
        val msgData = V2TIMManager.getMessageManager().createCustomMessage(simState)
        // Keeps this local-only notice from becoming the conversation's last message.
        msgData.isExcludedFromLastMessage = true
        TimDelegate.insertLocalMessage(currentId, msgData, object :
            V2TIMValueCallback<V2TIMMessage> {
            override fun onSuccess(data: V2TIMMessage?) {
                if (data == null) {
                    return
                }
                msgManager.addMessage(ChatMsgBean(data))
                // Signals the screen that a message was appended.
                messageSentEvent.value = true
            }

            override fun onError(code: Int, desc: String?) {

            }

        })
    }

    /**
     * Member extension, so it can only be used in this class's scope; it parses JSON into a
     * CustomMsgBean with Gson.
     */
    fun String.toCustomMsgBean(): CustomMsgBean {
        return GsonUtils.fromJson(this, CustomMsgBean::class.java)
    }

    fun cancelRecord() {
        LogUtil.debug("cancelRecord() called", TAG, true)
        // Clearing the flag lets the next startRecord go ahead; recorder may still be null here if
        // recording never started.
        recorder?.cancel()
        isRecording = false
    }

    private fun getRecorder(): VoiceRecorder? {
        if (recorder == null) {
            // The state lambda forwards each recorder state to recordStateLiveData, and
            // initRecorder runs right after construction, before the first start.
            recorder = VoiceRecorder(BaseApp.instance) { state ->
                recordStateLiveData.value = state
            }
            initRecorder()
        }
        return recorder
    }

    fun startRecord() {
        // Guards against a second start while a recording is running; the flag is cleared only by
        // stopRecord or cancelRecord.
        if (isRecording) {
            LogUtil.debug("startRecord() called ---------------- busy", TAG, true)
            return
        }

        if (!recordDir.exists()) {
            recordDir.mkdirs()
        }

        // 生成音频文件
        audioFile = File(
            recordDir,
            Integer.toHexString(UUID.randomUUID().hashCode()) +
                "_" +
                Random.nextInt(10000, 20000) +
                ".wav"
        )

        getRecorder()?.start(audioFile!!)
        isRecording = true
    }

    fun stopRecord() {
        LogUtil.debug("stopRecord() called", TAG, true)
        recorder?.stop()
        isRecording = false
    }

    fun releaseRecorder() {
        recorder?.release()
    }

    fun initRecorder() {
        recorder?.init()
    }

    internal fun updateMessageState(chatMsgBean: ChatMsgBean) {
        // The callback's arguments are ignored; the list refresh is signalled whether the modify
        // succeeded or not.
        TimDelegate.modifyMessage(chatMsgBean) { _, _, _ ->
            appViewModel.refreshListEvent.value = true
        }
    }

    private fun handleCustomMsg(chatMsgBean: ChatMsgBean) {

        // Per-conversation custom data is loaded once and cached here; a new empty bean is used
        // when none is stored.
        if (conversationCustomBean == null) {
            conversationCustomBean = TimDelegate.getCustomData(currentId) ?: ConversationCustomBean()
        }

        // Message types 1..3 count as replies that end one pending typing indicator.
        if (chatMsgBean.customMsgBean!!.msgType in 1..3) {
            decrementTyping()
        }
        val vip = DiyConfigStore.getCurrentUserInfo().vip
        // The first voice message per uid, for non-VIP users outside plot mode, adds a local
        // notice of two items, the second linked to the buy page, and then sets the flag so it is
        // not shown again.
        if (vip?.isVip == false && !isPlotMode.get()) {
            if (chatMsgBean.customMsgBean!!.isVoiceMsg()) {
                val user = DiyConfigStore.getCurrentUserInfo().user
                val isShowAudioNotice =
                    Analytics.getBoolean("isShowFirstAudioNotice_${user?.uid}", false)
                if (!isShowAudioNotice) {
                    val audioList = ArrayList<NoticeMsgItem>()
                    audioList.add(NoticeMsgItem(getString(R.string.happy_to_voice_with_you)))
                    audioList.add(
                        NoticeMsgItem(
                            getString(R.string.be_vip_unlocked_privileges_messages),
                            "#1AF1FF",
                            ApiPaths.buyUrl
                        )
                    )
                    sendNoticeList(audioList)
                    Analytics.put("isShowFirstAudioNotice_${DiyConfigStore.getCurrentUserInfo().user?.uid}", true)
                    TimDelegate.saveCustomData(currentId, conversationCustomBean!!)
                }
            }
        }
        chatMsgBean.customMsgBean?.let {
            if (it.userInfo?.sweetInfo != null) {
                updateSweetInfo(it.userInfo!!.sweetInfo)
            }

            val urls = chatMsgBean.customMsgContent?.animation
            // A level-up animation clears the stored upgrade so that checkSweetUpgrade does not
            // replay it, and then fetches themes with the new level so that checkThemeLevel can
            // compare it to the saved level.
            if (!urls.isNullOrEmpty()) {
                animationUrl.value = urls.toImageUrl()
                if (it.userInfo?.sweetInfo?.isLevelUp == true) {
                    conversationCustomBean!!.animationUrl = null
                    conversationCustomBean!!.isSweetUpgrade = false
                    TimDelegate.saveCustomData(currentId, conversationCustomBean!!)
                    getThemeList(it.userInfo!!.sweetInfo!!.level)
                }
            }
        }
    }

    fun feedback(msgId: Int, fb: Int) {
        // Fire-and-forget: the success handler does nothing and no error handler is given.
        request(
            { AILoverApi.chatStatusApi.sendFeedback(msgId, fb) },
            { }
        )
    }

    fun updateSendNum(num: Int) {
        val user = DiyConfigStore.getCurrentUserInfo().user
        // Changes the cached user object in place, then notifies other screens through
        // appViewModel.
        user?.apply {
            sendNum = num
        }
        appViewModel.sendNumChanged.value = true
    }

    @OptIn(FlowPreview::class)
    fun getDraftText() {
        // Each time login state emits true, the draft for currentId is looked up again and only a
        // non-empty draft overwrites the input field.
        viewModelScope.launch {
            TimDelegate.loginState()
                .filter { it }
                .flatMapMerge { TimDelegate.getDraftText(currentId) }
                .filter { !it.isNullOrEmpty() }
                .collect {
                    inputText.set(it)
                }
        }
    }

    /**
     * 发送文本消息
     */
    fun sendTextMessage(textMsg: String?, themeId: Int? = null, isRandomPic: Boolean = false) {
        // Returns without doing anything if no user is cached or no conversation is set.
        DiyConfigStore.getCurrentUserInfo().user ?: return
        currentId ?: return
        // Runs before the empty-text check, so in plot mode even an empty send registers the
        // listener.
        registerTimListener()
        if (textMsg.isNullOrEmpty()) {
            return
        }
        // Any prologue card is removed once the user sends.
        setPrologueInsert(false)
        showThemeHint.value = false
        val customMsgBean = CustomMsgBean.createTextMsg(textMsg, currentId!!)

        val gsonMsg = JsonUtils.toJson(customMsgBean)
        val mMsgData = V2TIMManager.getMessageManager().createCustomMessage(gsonMsg.toByteArray())
        // The input is cleared right away, before the local insert is confirmed.
        inputText.set("")
        TimDelegate.insertLocalMessage(currentId, mMsgData, object :
            V2TIMValueCallback<V2TIMMessage> {
            override fun onSuccess(data: V2TIMMessage?) {
                if (data == null) {
                    return
                }
                val msgBean = ChatMsgBean(data)
                msgManager.addMessage(msgBean)
                messageSentEvent.value = true
                // Random picture wins over a theme id; with neither, the text goes to the normal
                // chat endpoint.
                if (isRandomPic) {
                    requestRandomPic(msgBean)
                } else if (themeId != null) {
                    requestPicByTheme(themeId, msgBean)
                } else {
                    requestSendMsg(msgBean)
                }
            }

            override fun onError(code: Int, desc: String?) {
                Log.e("TimDelegate", desc ?: "插入失败")
            }

        })

    }

    /**
     * 发送输入框的文本
     */
    fun sendInputText() {
        // Example: 255 characters are sent, while 256 show a toast and keep the text in the field.
        if (inputText.get().length > 255) {
            ResourceUtils.showToast(getString(R.string.too_many_words_simplify_it))
            return
        }
        sendTextMessage(inputText.get())
    }

    /**
     * 保存草稿
     */
    fun saveDraft() {
        TimDelegate.saveDraft(inputText.get(), currentId)
    }

    /**
     * 更新甜蜜度信息
     */
    private fun updateSweetInfo(sweetInfo: SweetInfo?) {
        val baseConfig = UserConfigStore.getUserBaseConfig()
        // Sweet info is not updated when the base config sets isHideSL or in plot mode.
        if (baseConfig?.isHideSL == true) {
            return
        }
        if (isPlotMode.get()) {
            return
        }

        // Assigning only on change avoids notifying observers when the info is equal.
        if (this.sweetInfo.value != sweetInfo) {
            this.sweetInfo.value = sweetInfo
        }
    }

    /**
     * 发送主题文本
     */
    fun sendThemeText(themeText: String, themeId: Int? = null) {
        sendTextMessage(themeText, themeId)
    }

    /**
     * 发送语音消息
     */
    fun sendVoiceMsg(duration: Long, path: String) {
        DiyConfigStore.getCurrentUserInfo().user ?: return
        val filePath = path
        // Checks conversationId, while the message below is built for currentId.
        if (conversationId == null) {
            return
        }
        setPrologueInsert(false)

        val customMsgBean = CustomMsgBean.createVoiceMsg(filePath, duration.toInt(), currentId!!)

        val gsonMsg = JsonUtils.toJson(customMsgBean)
        val mMsgData = V2TIMManager.getMessageManager().createCustomMessage(gsonMsg.toByteArray())

        TimDelegate.insertLocalMessage(currentId, mMsgData, object :
            V2TIMValueCallback<V2TIMMessage> {
            override fun onSuccess(data: V2TIMMessage?) {
                if (data == null) {
                    return
                }
                val msgBean = ChatMsgBean(data)
                msgManager.addMessage(msgBean)
                messageSentEvent.value = true
                requestSendMsg(msgBean)
            }

            override fun onError(code: Int, desc: String?) {
            }

        })
    }

    /**
     * 重新发送消息
     */
    fun resendMsg(oldMsg: ChatMsgBean) {
        // Re-serializes the old bean as it is, including the nativeStates that handleSendFailure
        // wrote to it.
        val gsonMsg = JsonUtils.toJson(oldMsg.customMsgBean)
        val mMsgData = V2TIMManager.getMessageManager().createCustomMessage(gsonMsg.toByteArray())
        TimDelegate.insertLocalMessage(currentId, mMsgData, object :
            V2TIMValueCallback<V2TIMMessage> {
            override fun onSuccess(data: V2TIMMessage?) {
                if (data == null) {
                    return
                }
                // The old message is deleted only after the new copy is stored; if the insert
                // fails, the failed message stays so the user can retry.
                TimDelegate.deleteMessage(oldMsg)
                msgManager.removeMessage(oldMsg)
                val msgBean = ChatMsgBean(data)
                msgManager.addMessage(msgBean)
                msgListLiveData.value = msgManager.messages
                // The saved request kind decides the resend: random picture, theme picture, or a
                // normal chat send.
                val states = oldMsg.customMsgBean?.nativeStates
                val savedThemeId = states?.themeId
                if (states?.isRequestRandomPic == true) {
                    requestRandomPic(msgBean)
                } else if (savedThemeId != null) {
                    requestPicByTheme(savedThemeId, msgBean)
                } else {
                    requestSendMsg(msgBean)
                }
            }

            override fun onError(code: Int, desc: String?) {
            }

        })
    }

    /**
     * 请求主题图片
     */
    fun requestPicByTheme(themeId: Int, chatMsgBean: ChatMsgBean?) {

        // A null message is ignored; on failure the theme id is stored on the message so a resend
        // asks for the same theme again.
        chatMsgBean ?: return
        request(
            { AILoverApi.chatStatusApi.getImgByTheme(conversationId!!, themeId) },
            { data ->
                handleSendNum(data)
            },
            {
                handleSendFailure(chatMsgBean, it, themeId)
            }
        )

    }

    /**
     * 请求随机图片
     */
    fun requestRandomPic(msg: ChatMsgBean) {
        request(
            { AILoverApi.chatStatusApi.getRandomPic() },
            { data ->
                handleSendNum(data)
            },
            {
                // Marks the message so that resendMsg asks for a random picture again, not a
                // normal send.
                handleSendFailure(msg, it, isRandomPic = true)
            }
        )
    }

    /**
     * 请求发送消息
     */
    internal fun requestSendMsg(chatMsgBean: ChatMsgBean?) {
        chatMsgBean ?: return
        // Messages without a custom body are never posted; the card id is sent only in plot mode.
        chatMsgBean.customMsgBean ?: return
        request(
            { AILoverApi.chatMessageApi.sendMessage(chatMsgBean.customMsgBean!!, conversationId!!, plotCardId()) },
            { data ->
                handleSendNum(data)
            },
            {
                handleSendFailure(chatMsgBean, it)
            }
        )
    }

    /**
     * 播放文本转语音
     */
    fun playTextAudio(msg: ChatMsgBean) {
        val customMsgBean = msg.customMsgBean ?: return
        // An audio URL already stored on the message is played directly without a new request.
        if (!customMsgBean.nativeStates?.text2AudioUrl.isNullOrEmpty()) {
            textAudioMsg.value = msg
            return
        }
        // Skips a message whose conversion was already requested, so repeated taps do not send
        // duplicate text2Audio calls.
        if (MessageIdStore.contains(customMsgBean.msgId)) {
            return
        }
        MessageIdStore.add(customMsgBean.msgId)
        // A clip that is playing is stopped first; if nothing is playing, the list is asked to
        // refresh instead.
        if (mVoiceManager.mVoicePlayer.isPlaying()) {
            mVoiceManager.reset()
        } else {
            appViewModel.refreshListEvent.value = true
        }
        request(
            { AILoverApi.chatMessageApi.text2Audio(customMsgBean.msgId) },
            { data ->
                if (customMsgBean.nativeStates == null) {
                    customMsgBean.nativeStates = NativeStates()
                }
                customMsgBean.nativeStates?.text2AudioUrl = data.url
                // The URL is written back into the IM element and persisted, so later taps find it
                // through the text2AudioUrl check above.
                msg.imMsg.customElem.data = GsonUtils.toJson(customMsgBean).toByteArray()
                updateMessageState(msg)
                textAudioMsg.value = msg
            }
        )
    }

    /**
     * 处理发送失败
     */
    fun handleSendFailure(
        chatMsgBean: ChatMsgBean,
        appException: AppException? = null,
        themeId: Int? = null,
        isRandomPic: Boolean = false
    ) {
        // State is written only for messages that have a custom element: sendState 0 plus the
        // request kind that resendMsg reads back.
        if (chatMsgBean.imMsg.customElem != null) {
            val customMsgBean = chatMsgBean.customMsgBean?.apply {
                if (this.nativeStates == null) {
                    this.nativeStates = NativeStates()
                }
                nativeStates?.sendState = 0
                if (isRandomPic) {
                    nativeStates?.isRequestRandomPic = true
                }
                if (themeId != null) {
                    nativeStates?.themeId = themeId
                }
            }
            chatMsgBean.imMsg.customElem.data = GsonUtils.toJson(customMsgBean).toByteArray()
            updateMessageState(chatMsgBean)
        }
        val errorVipList = arrayOf(
            1702,
            1708,
        )

        /**
         * vip新人前端弹窗
         */
        if (errorVipList.contains(appException?.errorCode)) {
            val user = DiyConfigStore.getCurrentUserInfo().user
            val vipNewOption = Analytics.getInt("stateShowVipNew_${user?.uid}", 0)
            // Stored option values: 0 means not shown yet, 2 means shown and still pending
            // (refreshState shows it again), 1 means dismissed by hideVipNew. Only the 0 state
            // triggers the prompt here.
            if (vipNewOption == 0) {
                showVipNew.value = true
                Analytics.put("stateShowVipNew_${DiyConfigStore.getCurrentUserInfo().user?.uid}", 2)
            }
        }
        // 消息数不足
        val msgLimitList = arrayOf(
            1707,
        )
        // For this code a three-item local notice is inserted, and the buy dialog opens when an
        // activity is current.
        if (msgLimitList.contains(appException?.errorCode)) {
            val autoNoticeList = ArrayList<NoticeMsgItem>()
            autoNoticeList.add(NoticeMsgItem(getString(R.string.no_message_count)))
            autoNoticeList.add(
                NoticeMsgItem(
                    getString(R.string.buy_message_package),
                    "#1AF1FF",
                    "loverai://method/tomall"
                )
            )
            autoNoticeList.add(NoticeMsgItem(getString(R.string.can_get_more_message_count)))
            sendNoticeList(autoNoticeList)
            AiApp.currentActivity?.let {
                DialogFactory.showBuyMsgCountDialog(it)
            }
        }
    }

    /**
     * 请求消息列表
     */
    fun getMsgList(isRefresh: Boolean = true) {
        viewModelScope.launch {
            // Collects for as long as the scope lives: every true login emission reloads the list
            // and reopens the receiving window.
            TimDelegate.loginState().collect {
                if (it) {
                    msgManager.loadMessages(isRefresh)
                    resetReceivingDelayed()
                }
            }
        }
    }

    /**
     * 收到新的IM消息
     */
    fun insertNewTimMsg(msg: ChatMsgBean) {
        viewModelScope.launch {
            // After the first load, messages are filtered and inserted one at a time under lock,
            // so the acceptMessage bookkeeping stays consistent.
            if (!isReceiving) {
                synchronized(lock) {
                    if (acceptMessage(msg, true)) {
                        msgManager.addMessage(msg)
                        registerTimListener()
                        messageSentEvent.value = true
                        handleCustomMsg(msg)
                    }
                    // Unread is cleared for every arriving message, including ones that
                    // acceptMessage rejected.
                    TimDelegate.clearUnreadCount(currentId)
                    if (msg.customMsgBean?.extra?.isAiPrologue == true) {
                        setPrologueInsert(true)
                    }
                }
                return@launch
            }
            // During the receiving window a prologue still triggers its card; the message itself
            // comes back through the full reload after 2 s.
            if (msg.customMsgBean?.extra?.isAiPrologue == true) {
                setPrologueInsert(true)
            }
            delay(2000)
            getMsgList(true)
            isReceiving = false
        }
    }

    /**
     * 设置插入Prologue数据
     */
    fun setPrologueInsert(isInsert: Boolean) {
        // Every existing prologue message is removed first, so at most one prologue card is
        // present after an insert.
        val removes = ArrayList<ChatMsgBean>()
        msgManager.messages.forEach {
            val msgBean = it.customMsgBean
            if (msgBean != null && msgBean.isPrologueMsg()) {
                removes.add(it)
            }
        }
        if (removes.isNotEmpty()) {
            removes.forEach { msgManager.removeMessage(it) }
            msgListLiveData.value = msgManager.messages
            TimDelegate.deleteMessages(removes)
        }
        if (isInsert) {
            val cachedInfo = ConversationListViewModel.getCachedAiInfo(conversationId!!)
            // No card is built when the cached AI info has no profiles.
            if (cachedInfo?.userProfileList.isNullOrEmpty()) {
                return
            }
            val manager = V2TIMManager.getMessageManager()

            val prologueMsgBean = CustomMsgBean.createPrologueMsg(
                PrologueMsgItem(ArrayList<UserProfileBean>().apply { addAll(cachedInfo?.userProfileList!!) }),
                currentId!!
            )

            val gsonMsg = JsonUtils.toJson(prologueMsgBean)
            val mMsgData = manager.createCustomMessage(gsonMsg.toByteArray())
            mMsgData.isExcludedFromLastMessage = true
            val msgBean = ChatMsgBean(mMsgData)

            TimDelegate.insertLocalMessage(currentId, mMsgData, object :
                V2TIMValueCallback<V2TIMMessage> {
                override fun onSuccess(data: V2TIMMessage?) {

                    // Adds the bean built from mMsgData before the insert; the returned message is
                    // not used.
                    msgManager.addMessage(msgBean)
                    messageSentEvent.value = true
                }

                override fun onError(code: Int, desc: String?) {
                    LogUtil.debug(
                        "onError: " + code + "  " + desc,
                        "insertPrologue",
                        false
                    )
                }

            })
        }
    }

    /**
     * 请求AI信息
     */
    fun getAiInfo() {
        conversationId ?: return
        request(
            { AILoverApi.aiRoleApi.getAiRoleInfo(conversationId!!) },
            { data ->
                updateAiInfo(data)
                // On failure updateAiInfo(null) does nothing, so the current title and background
                // stay.
                aiCallUser = data.aiCallUser
            },
            {
                updateAiInfo(null)
            }
        )
    }

    /**
     * 发送随机图片
     */
    fun sendRandomPic() {
        showSendHint.value = true
        hideInputEvent.value = true
        themeList?.let { list ->
            val themes = list.imgThemes.filter { it.themeType == 0 }
            if (themes.isNotEmpty()) {
                val themeBean = themes.random()
                sendTextMessage(themeBean.theme, themeBean.themeId)
                return
            }
        }
        sendTextMessage(getString(R.string.send_me_a_pic), Int.MAX_VALUE)
    }

    /**
     * 解析页面参数
     */
    fun initArgs(bundle: Bundle?, callback: (String?) -> Unit) {
        if (bundle == null) {
            return
        }
        // Example: mid "12345" with no card id sets plot mode off, so currentId is "12345"; mid
        // "abc" fails the numeric check and the callback receives null.
        conversationId = bundle.getString("mid")
        if (conversationId?.toLongOrNull() == null) {
            callback(null)
            return
        }
        val aiInfo = GsonUtils.fromJson(bundle.getString("chatInfo"), SimpleAiInfoBean::class.java)
        cardId = aiInfo?.cardId ?: 0
        // Plot mode is on if a card id is present or the numeric id is above 1000000000.
        isPlotMode.set(cardId > 0 || conversationId!!.toLong() > 1000000000L)
        plotId = aiInfo?.plotId?.toString() ?: ""
        // The callback runs before the AI info is applied, so it only receives the resolved id.
        callback(currentId)
        if (isPlotMode.get()) {
            updateAiInfo(aiInfo)
            aiCallUser = aiInfo?.aiCallUser
        } else {
            updateAiInfo(ConversationListViewModel.getCachedAiInfo(conversationId!!))
        }
    }

    /**
     * 更新AI信息
     */
    private fun updateAiInfo(aiInfo: SimpleAiInfoBean?) {
        // A null bean leaves all state as it is.
        aiInfo?.let {
            aiTypeFlag.set(it.aiType == 2)
            nickname = it.nickname
            // The title stays on the typing text while a reply is pending; clearTypingTask or
            // decrementTyping restores it from nickname.
            if (!isTyping.value) {
                titleText.set(it.nickname)
            }
            if (!it.bgImg.isNullOrEmpty()) {
                bgImage.set(it.bgImg[0])
            }
            updateSweetInfo(it.sweetInfo)
            // Fills a missing creatorInfo from the last known one, or stores the new one, so the
            // value survives partial payloads.
            if (it.creatorInfo == null) {
                it.creatorInfo = creatorInfo
            } else {
                creatorInfo = it.creatorInfo
            }
        }

    }

    /**
     * 重载AI信息
     */
    fun reloadAiInfo() {
        conversationId ?: return
        if (isPlotMode.get()) {
            return
        }
        val cachedInfo = ConversationListViewModel.getCachedAiInfo(conversationId!!)
        updateAiInfo(cachedInfo)
    }

    fun refreshSendNumState() {
        //重新更新一下sendNum
        val vip = DiyConfigStore.getCurrentUserInfo().vip
        // The banner shows unless vip is known and is VIP; a missing vip record shows it.
        showVipBanner.value = !(vip?.isVip == true)
        val user = DiyConfigStore.getCurrentUserInfo().user
        sendNumText.set(String.format(getString(R.string.remaining_msg_num), user?.sendNum))
    }

    fun refreshState() {
        if (!isPlotMode.get()) {
            // New-dress badge: set by the per-conversation flag, or by the first-insert flag,
            // which defaults to true when unset.
            showNewDress.set(
                Analytics.getBoolean("${DiyConfigStore.getCurrentUid()}_new_dress_${conversationId}", false) ||
                    Analytics.getBoolean("first_insert_conversation_${DiyConfigStore.getCurrentUid()}", true)
            )
            val user = DiyConfigStore.getCurrentUserInfo().user
            val vipNewOption = Analytics.getInt("stateShowVipNew_${user?.uid}", 0)
            showVipNew.value = vipNewOption == 2
            // Plot conversations skip AI info, theme and sweet-upgrade loading; draft and counters
            // refresh in both modes.
            getAiInfo()
            getThemeList()
            checkSweetUpgrade()
        }
        getDraftText()

        // Notices show when the server check passed or the screen is in plot mode.
        showNoticeFlag.value = isChatEnabled.value || isPlotMode.get()
        refreshSendNumState()
    }

    /**
     * 检查是否有待播放的甜蜜度升级动画
     */
    fun checkSweetUpgrade() {
        val customBean = TimDelegate.getCustomData(currentId) ?: return
        // Plays a stored upgrade animation once: the stored fields are cleared and saved right
        // after they are read.
        if (customBean.isSweetUpgrade && !customBean.animationUrl.isNullOrEmpty()) {
            animationUrl.value = customBean.animationUrl!!.toImageUrl()
            showLevelUp.value = !isChatEnabled.value
            customBean.isSweetUpgrade = false
            customBean.animationUrl = null
            TimDelegate.saveCustomData(currentId, customBean)
        }
    }

    internal fun checkThemeLevel(curLevel: Int) {
        val dKey = "show_theme_level_${DiyConfigStore.getCurrentUid()}"
        // Example: the first call stores 0 and shows the hint; a later call with level 3 shows the
        // hint and the level-up, then stores 3. The default -1 from getThemeList() never beats a
        // stored level.
        val savedLevel = Analytics.getInt(dKey, -1)
        if (savedLevel < 0) {
            // 首次进入，展示提示 0 级默认开放
            showThemeHint.value = true
            Analytics.put(dKey, 0)
        } else if (curLevel > savedLevel) {
            // 升级了，弹窗提示
            showThemeHint.value = true
            showLevelUp.value = !isChatEnabled.value
            Analytics.put(dKey, curLevel)
        } else if (showThemeHint.value) {
            showThemeHint.value = true
        }
    }

    fun getThemeList(level: Int = -1) {
        // An empty conversation id is sent when none is set; the level passed in goes on to
        // checkThemeLevel after a successful load.
        request(
            { AILoverApi.themeApi.getImgThemes(conversationId ?: "", plotCardId()) },
            { data ->
                themeList = data
                // The strip is shown once there are themes to put in it.
                themeListShown.value = true
                checkThemeLevel(level)
            }
        )
    }

    /**
     * 重置聊天上下文
     */
    fun resetChatContext() {
        request(
            { AILoverApi.chatStatusApi.resetChatContext(conversationId ?: "", plotCardId()) },
            {
                // A successful reset hides the refresh-context tip.
                chatRefreshFlag.value = false
            }
        )
    }

    fun resetChatContext2() {
        // Runs after each successful send; plot mode or an already-shown tip ends it at once.
        if (isPlotMode.get() || hasShownRefreshContext) {
            return
        }
        // Counts own messages whose sendState is 1; the tip fires once ten are reached.
        var cnt = 0
        msgManager.messages.forEach {
            if (it.imMsg.isSelf) {
                val sendState = it.customMsgBean?.nativeStates?.sendState
                if (sendState == 1) {
                    cnt++
                }
            }
            if (cnt >= 10) {
                hasShownRefreshContext = true
                chatRefreshFlag.value = true
                clearChatRefresh()
                val user = DiyConfigStore.getCurrentUserInfo().user
                Analytics.put("isShowRefreshContext_${user?.uid}", true)
            }
        }
    }

    fun clearChatRefresh() {
        viewModelScope.launch {
            // Auto-hides the refresh-context tip after 5 s.
            delay(5000)
            chatRefreshFlag.value = false
        }
    }

    /**
     * 隐藏VIP新人提示
     */
    fun hideVipNew() {
        // Dismissing moves the stored option to 1, so neither refreshState nor handleSendFailure
        // shows the tip again.
        if (showVipNew.value) {
            showVipNew.value = false
            val user = DiyConfigStore.getCurrentUserInfo().user
            Analytics.put("stateShowVipNew_${user?.uid}", 1)
        }
    }

    // ================= 外部交互方法 =================
    /**
     * 延迟重置接收标志
     */
    private fun resetReceivingDelayed() {
        isReceiving = true
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }
        // The flag goes back to false one second after each load started by getMsgList.
        handler?.postDelayed(resetReceivingTask, 1000)
    }

    /**
     * 剧情模式下注册会话监听
     */
    private fun registerTimListener() {
        if (isPlotMode.get() && !hasTimListener) {
            // Plot conversations are added to the IM group here once per ViewModel.
            TimDelegate.addConversationToGroup(currentId)
            hasTimListener = true
        }
    }

    fun getFirstPrologueMsg(): ChatMsgBean? {
        // Returns the first message in the list, or null if it is empty.
        if (msgManager.messages.isEmpty()) return null
        return msgManager.messages[0]
    }

    /**
     * 编辑 AI 对用户的称呼。
     */
    fun editUserCall() {
        conversationId ?: return
        nickname ?: return
        val cachedInfo = ConversationListViewModel.getCachedAiInfo(conversationId!!)
        // Prefills the dialog with the cached call name, then the one held here, then an empty
        // string.
        val showMsg = cachedInfo?.aiCallUser ?: (aiCallUser ?: "")
        // Names longer than 6 characters are cut to 5 plus "...": "abcdefgh" becomes "abcde...",
        // while a 6-character name stays whole.
        val showName = if (nickname!!.length > 6) {
            nickname!!.substring(0, 5) + "..."
        } else {
            nickname
        }
        AiApp.currentActivity?.let {
            EditViewBottomDialog(
                it,
                ResourceUtils.getString(R.string.how_to_named_you, showName ?: ""),
                showMsg,
                inputHint = getString(R.string.input_nickname_ai_call_you),
                limitEnabled = true,
                block = { customDialog, text ->
                    request(
                        { AILoverApi.aiRoleApi.modifyCallByUser(conversationId!!, text) },
                        {
                            // On success the dialog closes and the new call name goes into both
                            // the cached AI info and this ViewModel.
                            customDialog.dismiss()
                            cachedInfo?.apply {
                                aiCallUser = text
                            }
                            aiCallUser = text
                        }
                    )

                },
            ).show()
        }
    }

    /**
     * 快捷回复弹窗
     */
    fun getQuickReply() {
        val context = AiApp.currentActivity ?: return
        val binding = DialogQuickReplyBinding.inflate(LayoutInflater.from(context))
        var dialog: Dialog? = null

        // Local function so that the error view's retry can call it again with the same binding
        // and dialog.
        fun requestReply() {
            request(
                { AILoverApi.chatStatusApi.getQuickReply(conversationId!!, plotCardId()) },
                { data ->
                    binding.loadingView.showReplies(context, data) { text ->
                        dialog?.dismiss()
                        // A chosen reply closes the dialog if it is still open and is sent as a
                        // normal text message.
                        sendTextMessage(text)
                    }
                },
                {
                    binding.loadingView.showError { requestReply() }
                }
            )
        }

        val quickDialog = Dialog(context, R.style.chat_bottom_dialog)
        dialog = quickDialog
        quickDialog.setContentView(binding.root)
        quickDialog.window?.let { window ->
            window.setDimAmount(0f)
            window.decorView.setPadding(0, 0, 0, 0)
            val attributes = window.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            // Bottom sheet of full width, 280 dp high, without dimming.
            attributes.height = 280.dp2px()
            window.attributes.gravity = Gravity.BOTTOM
        }
        // Loading starts when the dialog is shown, so each open fetches fresh replies.
        quickDialog.setOnShowListener {
            binding.loadingView.showLoading()
            requestReply()
        }
        quickDialog.setOnDismissListener {
            // Nulled on dismiss, so a late reply click does not dismiss a closed dialog.
            dialog = null
        }
        quickDialog.show()
    }

    // UI 操作
    fun openVipWeb(view: View) {
        WebViewActivity.start(view.context, ApiPaths.buyUrl)
    }

    fun clickCall() {
        conversationId ?: return
        // Any prologue card is removed before a call starts.
        setPrologueInsert(false)
        AiApp.currentActivity?.let {
            val permissions = arrayListOf(Manifest.permission.RECORD_AUDIO)
            // BLUETOOTH_CONNECT is requested too on API 31 and later, but only if it is not
            // already granted.
            if (Build.VERSION.SDK_INT >= 31 &&
                ContextCompat.checkSelfPermission(it, Manifest.permission.BLUETOOTH_CONNECT) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
            }
            PermissionHelp.requestPermission(
                it,
                permissions,
                ResourceUtils.getString(R.string.record),
                getString(R.string.permission_record), { _, _ ->

                    val key = "isShowCallDialog_${DiyConfigStore.getCurrentUid()}"
                    // The call notice shows once per user: the flag is stored before the dialog
                    // opens and the pre-call request runs from its callback; later calls go
                    // straight to the request.
                    val isShowCallDialog = Analytics.getBoolean(key, false)
                    if (!isShowCallDialog) {
                        Analytics.put(key, true)
                        DialogFactory.showCallNotice(AiApp.currentActivity) {
                            requestCallPre()
                        }
                    } else {
                        requestCallPre()
                    }
                }, { _, _ -> })
        }
        // The input is hidden whether or not a permission is granted.
        hideInputEvent.value = true
    }

    private fun requestCallPre() {
        // Only success is handled; the activity is started only while one is current.
        request(
            { AILoverApi.callApi.callPre(conversationId!!, plotCardId()) },
            { data ->
                callEvent.value = true
                // The pre-call reply carries the recognition keys the call screen needs.
                AiApp.currentActivity?.let { activity ->
                    CallActivity.start(
                        activity,
                        1000,
                        conversationId,
                        nickname,
                        bgImage.get(),
                        data,
                        cardId.toString(),
                        plotId
                    )
                }
            }
        )
    }

    internal fun handleSendNum(response: SendNumBean) {
        // Order on every successful send: remaining count, sweet info, the refresh-context check,
        // then the typing indicator for the reply expected.
        updateSendNum(response.sendNum)
        updateSweetInfo(response.sweetInfo)
        resetChatContext2()
        incrementTyping()
    }

    /**
     * 切换更多面板
     */
    fun clickMore() {
        isMoreVisible.value = !isMoreVisible.value
    }

    /**
     * 配置更新后刷新剩余消息数与VIP提示
     */
    fun refreshConfig() {
        refreshSendNumState()
    }

    /**
     * 记录网页入口的点击时间
     */
    fun recordWebClick() {
        // Stored per conversation id in epoch milliseconds.
        Analytics.put("web_click_time_${conversationId}", System.currentTimeMillis())
    }

    /**
     * 页面暂停：保存草稿并停止语音播放
     */
    fun pause() {
        saveDraft()
        // Saves the draft first, then stops any playing voice clip.
        mVoiceManager.reset()
    }

    /**
     * 页面恢复：刷新剩余消息数
     */
    fun resume() {
        refreshSendNumState()
    }

    /**
     * 剧情模式下请求携带的卡片id，非剧情模式为null
     */
    private fun plotCardId(): Int? = if (isPlotMode.get()) cardId else null

    override fun onCleared() {
        super.onCleared()
        // Cancels a pending typing reset and drops the handler; a later delayed task creates a new
        // one.
        handler?.removeCallbacks(clearTypingTask)
        handler = null
    }

    companion object {
        /**
         * Log tag passed to LogUtil by the recorder methods.
         */
        const val TAG = "ConversationViewModel"
    }
}
