package com.prinerix.ailover.msg.tim

import android.content.Context
import android.util.Log
import com.zenlenix.lib.ext.util.logMessage
import com.zenlenix.lib.util.DataStoreManager
import com.zenlenix.lib.util.ResourceUtils
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMCompleteCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListFilter
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMConversationOperationResult
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.msg.beans.ChatMsgBean
import com.prinerix.ailover.msg.beans.ConversationCustomBean
import com.prinerix.ailover.msg.util.MsgUtils
import com.zenlenix.lib.ext.util.LogUtil
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import app.session.UserConfigStore
import app.session.UserManager

/**
 * @Description:      腾讯IM委托
 */
object TimDelegate {
    const val TAG = "TimDelegate"

    /**
     * 会话分组
     */
    const val CONVERSATION_GROUP = "剧情聊天"

    const val MAX_SEQ = 1000000000

    /**
     * 分页加载数据条数
     */
    val PAGE_SIZE = 60

    // 是否初始化
    private var isInitialized: Boolean = false

    // IM状态监听
    private val listeners = ArrayList<TimListener>()

    /**
     * @Description       IM初始化数据
     * @param context     上下文
     */
    fun initSdk(context: Context) {
        if (isInitialized) {
            return
        }
        val config = V2TIMSDKConfig()
        // 日志等级
        config.logLevel = V2TIMSDKConfig.V2TIM_LOG_INFO
        V2TIMManager.getInstance().addIMSDKListener(object : V2TIMSDKListener() {
            override fun onConnecting() {
                ImStatus.Default.DEFAULT.state = ImStatus.STATE_1
            }

            override fun onConnectSuccess() {
                ImStatus.Default.DEFAULT.state = ImStatus.STATE_3
                listeners.forEach {
                    it.onReady()
                }
                "连接成功".logMessage(TAG)
                isInitialized = true
            }

            override fun onConnectFailed(code: Int, error: String) {
                ImStatus.Default.DEFAULT.state = ImStatus.STATE_7
                listeners.forEach {
                    it.onFailed(code, error)
                }
            }

            override fun onKickedOffline() {
                super.onKickedOffline()
                listeners.forEach {
                    it.onForceOffline()
                }
            }
        })
        // SDKAppID
        V2TIMManager.getInstance().initSDK(
            context, "0".toInt(), config
        )
        registerConversationListener()
        registerMessageListener()
    }

    /**
     * @Description       本地插入消息
     * @param userId      用户Id
     * @param message     消息
     */
    fun insertLocalMessage(userId: String?, message: V2TIMMessage, callback: V2TIMValueCallback<V2TIMMessage>) {
        UserManager.getUserInfo().user?.uid ?: return
        userId ?: return
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(message, userId, UserManager.getUserInfo().user?.uid.toString(), callback)
    }

    /**
     * @Description       检查登录状态，未登录或未在登录中时发起登录
     * @param callback    回调
     */
    fun checkLogin(callback: (Boolean) -> Unit) {
        if (V2TIMManager.getInstance().loginStatus != V2TIMManager.V2TIM_STATUS_LOGINED &&
            V2TIMManager.getInstance().loginStatus != V2TIMManager.V2TIM_STATUS_LOGINING
        ) {
            loginIm(callback)
        } else {
            callback.invoke(true)
        }
    }

    /**
     * @Description       判断登录
     */
    fun loginState(): Flow<Boolean> {
        return callbackFlow {
            val loginStatus = V2TIMManager.getInstance().loginStatus
            if (loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED) {
                trySend(true)
                close()
            } else {
                loginIm {
                    trySend(it)
                    close()
                }
            }
            awaitClose()
        }
    }



    /**
     * @Description       登录
     * @param callback    回调
     */
    fun loginIm(callback: ((Boolean) -> Unit)? = null) {
        if ((UserConfigStore.getUserBaseConfig()?.userSig?.isNotEmpty() != true) ||
            (UserManager.getUserInfo().user?.uid == null)
        ) {
            callback?.invoke(false)
            return
        }
        val _userSing = UserConfigStore.getUserBaseConfig()?.userSig ?: return
        val userId = UserManager.getUserInfo().user?.uid?.toString() ?: return
        V2TIMManager.getInstance().login(userId, _userSing,
            object : TimLoginCallback() {
                override fun onError(code: Int, error: String?) {
                    LogUtil.error("timLogin error code:$code,msg:$error", TAG, true)
                    ImStatus.Default.DEFAULT.state = ImStatus.STATE_7
                    callback?.invoke(false)
                    listeners.forEach {
                        it.onFailed(code, error)
                    }
                }

                override fun onSuccess() {
                    LogUtil.info("timLogin success", TAG, true)
                    ImStatus.Default.DEFAULT.state = ImStatus.STATE_3
                    refreshTotalUnreadCount()
                    listeners.forEach {
                        it.onReady()
                    }
                    callback?.invoke(true)
                    createConversationGroup()
                }
            })
    }

    /**
     * @Description       退出
     */
    fun logout() {
        V2TIMManager.getInstance().logout(object : V2TIMCallback {
            override fun onError(code: Int, error: String?) {
                LogUtil.error("logout error code:$code,msg:$error", TAG, true)
            }

            override fun onSuccess() {
                LogUtil.info("logout success", TAG, true)
            }
        })
    }

    /**
     * @Description 添加消息监听器
     */
    private fun registerMessageListener() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(object : V2TIMAdvancedMsgListener() {
            override fun onRecvC2CReadReceipt(receiptList: MutableList<V2TIMMessageReceipt>) {
                LogUtil.debug("onRecvC2CReadReceipt", TAG)
            }

            override fun onRecvMessageModified(msg: V2TIMMessage) {
                LogUtil.debug("onRecvMessageModified", TAG)
            }

            override fun onRecvMessageRevoked(msgID: String) {
                LogUtil.debug("onRecvMessageRevoked msgID:$msgID", TAG)
            }

            override fun onRecvNewMessage(v2TIMMessage: V2TIMMessage) {
                if (v2TIMMessage.customElem != null) {
                    LogUtil.debug("onRecvNewMessage v2TIMMessage:${v2TIMMessage.customElem.data.toString(
                        Charsets.UTF_8)}", TAG)
                }
                val imRes = ChatMsgBean(v2TIMMessage)
                appViewModel.newChatMessage.setValue(imRes)
                MsgUtils.handleLevelUp(imRes)
            }

        })
    }

    /**
     * @Description 添加会话监听器
     */
    private fun registerConversationListener() {
        // 会话监听器
        V2TIMManager.getConversationManager().addConversationListener(object : V2TIMConversationListener() {
            /**
             * 新增会话
             */
            override fun onNewConversation(conversations: List<V2TIMConversation?>?) {
                super.onNewConversation(conversations)
                appViewModel.conversationChanged.setValue(true)
                appViewModel.getAiInfoByConversationList(conversations?.filterNotNull())
            }

            /**
             * 会话被删除的回调
             */
            override fun onConversationDeleted(conversationIDList: MutableList<String>?) {
                super.onConversationDeleted(conversationIDList)
                appViewModel.conversationChanged.setValue(true)
            }

            /**
             * 监听会话变化
             */
            override fun onConversationChanged(conversationList: MutableList<V2TIMConversation>?) {
                super.onConversationChanged(conversationList)
                appViewModel.conversationChanged.setValue(true)
            }

            override fun onTotalUnreadMessageCountChanged(totalUnreadCount: Long) {
                LogUtil.info("onTotalUnreadMessageCountChanged:$totalUnreadCount", TAG, true)
                appViewModel.unreadCount.setValue(totalUnreadCount.toInt())
            }
        })
    }

    /**
     * @Description       更新消息
     * @param message     消息
     * @param callback    回调
     */
    fun modifyMessage(message: ChatMsgBean, callback: V2TIMCompleteCallback<V2TIMMessage>? = null) {
        V2TIMManager.getMessageManager().modifyMessage(message.imMsg, callback)
    }

    /**
     * @Description       保存草稿
     * @param draft       草稿
     * @param userId      用户Id
     */
    fun saveDraft(draft: String?, userId: String?) {
        userId ?: return
        V2TIMManager.getConversationManager().setConversationDraft("c2c_$userId", draft, object : V2TIMCallback {
            override fun onSuccess() {
            }

            override fun onError(code: Int, desc: String?) {
            }
        })
    }


    /**
     * @Description       保存自定义字段
     * @param userId      用户Id
     * @param value       自定义字段
     */
    fun saveCustomData(userId: String?, value: ConversationCustomBean) {
        userId ?: return
        DataStoreManager.put("${UserManager.getUid()}_c2c_$userId", value)
    }

    /**
     * @Description       获得自定义字段
     * @param userId      用户Id
     */
    fun getCustomData(userId: String?): ConversationCustomBean? {
        return DataStoreManager.get("${UserManager.getUid()}_c2c_$userId", ConversationCustomBean::class.java)
    }


    /**
     * @Description       获取会话列表
     * @param nextSeq     下一个请求起始分页点，第一次传入0
     */
    fun getConversationList(nextSeq: Long = 0): Flow<V2TIMConversationResult?> {
        return callbackFlow {
            loadConversationList(nextSeq) {
                trySend(it)
                close()
            }
            awaitClose()
        }
    }

    /**
     * @Description       获取会话列表
     * @param nextSeq     下一个请求起始分页点，第一次传入0
     * @param callback    回调
     */
    fun loadConversationList(nextSeq: Long = 0, callback: (V2TIMConversationResult?) -> Unit) {
        V2TIMManager.getConversationManager().getConversationListByFilter(V2TIMConversationListFilter().apply {
            this.conversationGroup = ""
        }, nextSeq, PAGE_SIZE, object : V2TIMValueCallback<V2TIMConversationResult> {
            override fun onSuccess(v2TIMConversationResult: V2TIMConversationResult) {
                // 获得下一次分页请求的起始点
                v2TIMConversationResult.nextSeq
                Log.i("imsdk", "success nextSeq:$nextSeq, isFinish:${v2TIMConversationResult.isFinished}")
                for (conversation in v2TIMConversationResult.conversationList) {
                    Log.i("imsdk", "success showName:${conversation.showName}")
                }
                callback.invoke(v2TIMConversationResult)
            }

            override fun onError(code: Int, desc: String) {
                Log.i("imsdk", "failure, code:$code, desc:$desc")
                callback.invoke(null)
            }
        })
    }

    /**
     * @Description       重置聊天未读总数
     */
    fun refreshTotalUnreadCount() {
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(object : V2TIMValueCallback<Long> {
            override fun onSuccess(totalCount: Long) {
                // 在这里更新UI
                LogUtil.info("getTotalUnreadMessageCount onSuccess:$totalCount", TAG, true)
                appViewModel.unreadCount.setValue(totalCount.toInt())
            }

            override fun onError(code: Int, desc: String) {
                // API 调用失败，打印错误码和错误信息
                LogUtil.error("getTotalUnreadMessageCount error code:$code,msg:$desc", TAG, true)
            }
        })
    }

    /**
     * @Description       获取会话信息
     * @param userId      用户Id
     */
    fun getConversationInfo(userId: String?): Flow<V2TIMConversation?> {
        return callbackFlow {
            V2TIMManager.getConversationManager().getConversation("c2c_$userId",
                object : V2TIMValueCallback<V2TIMConversation> {
                    override fun onSuccess(v2TIMConversation: V2TIMConversation?) {
                        trySend(v2TIMConversation)
                        close()
                    }

                    override fun onError(code: Int, desc: String?) {
                        trySend(null)
                        close()
                    }
                })
            awaitClose()
        }
    }

    /**
     * @Description     添加到分组
     */
    fun addConversationToGroup(userId: String?) {
        userId ?: return
        val conversationIds = mutableListOf("c2c_$userId")
        V2TIMManager.getConversationManager()
            .addConversationsToGroup(CONVERSATION_GROUP, conversationIds, object : V2TIMValueCallback<List<V2TIMConversationOperationResult?>> {
                override fun onSuccess(operationResults: List<V2TIMConversationOperationResult?>?) {
                    LogUtil.info("添加分组成功", TAG, false)
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    LogUtil.info("添加分组失败: $errorMsg", TAG, true)
                }
            })
    }

    /**
     * @Description     添加监听
     */
    fun addListener(item: TimListener) {
        listeners.add(item)
    }

    /**
     * @Description     标记所有已读
     */
    fun markAllMessagesRead(resourceKey: String? = null) {
        V2TIMManager.getMessageManager().markAllMessageAsRead(object : V2TIMCallback {
            override fun onSuccess() {
                appViewModel.unreadCount.setValue(0)
                resourceKey?.takeIf { it.isNotEmpty() }
                    ?.let { resourceKey -> ResourceUtils.showToast(resourceKey) }
            }

            override fun onError(code: Int, desc: String?) {
            }
        })
    }

    /**
     * @Description     清理会话单项未读数
     */
    fun clearUnreadCount(userId: String?, resourceKey: String? = null) {
        userId ?: return
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount("c2c_$userId", 0L, 0L,
            object : V2TIMCallback {
                override fun onSuccess() {
                    // 清理成功后的处理
                    resourceKey?.takeIf { it.isNotEmpty() }
                        ?.let { resourceKey -> ResourceUtils.showToast(resourceKey) }
                }

                override fun onError(code: Int, desc: String?) {
                }
            })
    }


    /**
     * @Description     创建会话分组
     */
    private fun createConversationGroup() {
        V2TIMManager.getConversationManager().createConversationGroup(CONVERSATION_GROUP, ArrayList<String>(),
            object : V2TIMValueCallback<MutableList<V2TIMConversationOperationResult?>?> {
                override fun onSuccess(v2TIMConversationOperationResults: MutableList<V2TIMConversationOperationResult?>?) {
                    LogUtil.info("创建会话分组成功", TAG, false)
                }

                override fun onError(code: Int, desc: String) {
                    LogUtil.info("创建会话分组失败: $desc", TAG, true)
                }
            })
    }

    /**
     * @Description     移除监听
     * @param listener  监听器
     */
    fun removeListener(listener: TimListener) {
        listeners.remove(listener)
    }

    /**
     * @Description     删除消息
     * @param message   消息
     */
    fun deleteMessage(message: ChatMsgBean?) {
        message ?: return
        V2TIMManager.getMessageManager().deleteMessages(listOf(message.imMsg), null)
    }

    /**
     * @Description      删除消息
     * @param messages   消息集合
     */
    fun deleteMessages(messages: List<ChatMsgBean>?) {
        messages ?: return
        V2TIMManager.getMessageManager().deleteMessages(ArrayList<V2TIMMessage?>().apply {
            messages.forEach {
                add(it.imMsg)
            }
        }, null)
    }


    /**
     * @Description     删除会话列表
     * @param conversationIDlist  会话Id集合
     */
    fun deleteConversationList(conversationIDlist: List<String>, callback: ((Boolean) -> Unit)? = null) {
        V2TIMManager.getConversationManager().deleteConversationList(conversationIDlist, true,
            object : V2TIMValueCallback<List<V2TIMConversationOperationResult>> {
                override fun onSuccess(v2TIMConversationOperationResults: List<V2TIMConversationOperationResult>?) {
                    callback?.invoke(true)
                }

                override fun onError(code: Int, desc: String?) {
                    callback?.invoke(false)
                }
            })
    }

    /**
     * @Description     删除会话
     * @param userId    用户Id
     */
    fun deleteConversation(userId: String?, callback: ((Boolean) -> Unit)? = null) {
        userId ?: return
        V2TIMManager.getConversationManager().deleteConversation("c2c_$userId", object : V2TIMCallback {
            override fun onSuccess() {
                DataStoreManager.remove("${UserManager.getUid()}_c2c_$userId")
                callback?.invoke(true)
            }

            override fun onError(code: Int, desc: String?) {
                callback?.invoke(false)
            }
        })
    }


    /**
     * @Description       获取消息
     * @param userId      用户Id
     * @param lastMessage 消息
     * @param callback    回调
     */
    fun loadHistoryMessages(userId: String?, lastMessage: ChatMsgBean?, callback: (List<ChatMsgBean>?) -> Unit) {
        if (userId.isNullOrEmpty()) {
            callback.invoke(null)
            return
        }
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(userId, 20, lastMessage?.imMsg,
            object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onSuccess(messageList: List<V2TIMMessage>) {
                    val messages = ArrayList<ChatMsgBean>()
                    messageList.forEach { msg ->
                        messages.add(ChatMsgBean(msg))
                    }
                    callback.invoke(messages)
                }

                override fun onError(code: Int, desc: String) {
                    callback.invoke(null)
                }
            })
    }

    /**
     * @Description       监听IM初始化状态：先发出当前状态，之后每次连接或登录成功发出true，失败发出false
     */
    fun observeInitialized(): Flow<Boolean> {
        return callbackFlow {
            val listener = object : TimListener() {
                override fun onReady() {
                    trySend(true)
                }

                override fun onFailed(code: Int, msg: String?) {
                    trySend(false)
                }
            }
            trySend(isInitialized || ImStatus.Default.DEFAULT.state == ImStatus.STATE_3)
            addListener(listener)
            awaitClose { removeListener(listener) }
        }
    }

    /**
     * @Description       获取会话草稿
     * @param userId      用户Id
     */
    fun getDraftText(userId: String?): Flow<String?> {
        return getConversationInfo(userId).map { it?.draftText }
    }
}
