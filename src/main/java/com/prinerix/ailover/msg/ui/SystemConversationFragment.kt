/*
 * Shows the message history of one conversation, chosen by the "mid" argument, in a RecyclerView
 * backed by a MultiTypeAdapter. Each time the view model publishes a new list, the list becomes
 * the adapter's items and every row is redrawn. Pull-to-refresh asks for history, and the
 * refreshFinish event stops the spinner. App-wide new-message events are passed on to the view
 * model, and a scrollToBottom event scrolls to the last row after a short delay. The unread count
 * is cleared when the fragment first becomes visible and again when its view is destroyed.
 */
package com.prinerix.ailover.msg.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.torletor.chatbot.databinding.FragmentSystemConversationBinding
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.msg.beans.ChatMsgBean
import com.prinerix.ailover.msg.binder.AiMsgItemBinder
import com.prinerix.ailover.msg.binder.MsgMineItemBinder
import com.prinerix.ailover.msg.tim.TimDelegate
import com.prinerix.ailover.msg.viewmodel.SystemConversationViewModel

class SystemConversationFragment : BaseFragment<SystemConversationViewModel, FragmentSystemConversationBinding>(){
    /**
     * Both binders get this function, not a list, so they read the current list at bind time. The
     * result is null before the first emission.
     */
    private fun getAllMsgs() : ArrayList<ChatMsgBean>? {
        return mViewModel.msgList().value as ArrayList<ChatMsgBean>?
    }

    private val mAdapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter()
    }

    override fun bindTitleBar() {
        super.bindTitleBar()

    }

    /**
     * The 100 ms delay lets the adapter finish laying out the new items before scrolling. With 5
     * items it scrolls to position 4. A list with one item is not scrolled.
     */
    private fun scrollToBottomDelayed() {
        mDatabind.rootLayout.postDelayed({
            val itemCount = mAdapter.items.size
            if (itemCount > 1) {
                mDatabind.recyclerView.scrollToPosition(itemCount - 1)
            }
        }, 100) // 延迟100ms
    }

    override fun initListeners() {
        super.initListeners()
        // Turns the pull-to-refresh gesture on or off.
        mViewModel.refreshEnable().observe(viewLifecycleOwner) {
            mDatabind.refreshLayout.isEnabled = it
        }
        mViewModel.refreshFinish().observe(viewLifecycleOwner) {
            mDatabind.refreshLayout.setRefreshing(false)
        }

        // 注册消息监听
        appViewModel.newChatMessage.observeInFragment(this) {
            mViewModel.onNewMessage(it)
        }
        appViewModel.refreshListEvent.observeInFragment(this) {
            // 刷新列表
            mAdapter.notifyDataSetChanged()
        }
        // 滚动到底部
        mViewModel.scrollToBottom().observe(viewLifecycleOwner) {
            scrollToBottomDelayed()
        }

        mViewModel.msgList().observe(this) {
            // The whole list is replaced, so the adapter makes no per-item diff.
            mAdapter.items = it
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        initRefresh()
        initList()
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        TimDelegate.clearUnreadCount(mViewModel.conversationId())
    }

    override fun initData() {
        super.initData()
        // Without a mid argument, no id is set and no messages are loaded.
        arguments?.getString(KEY_MID)?.let { mid ->
            mViewModel.setMid(mid)
            mViewModel.loadMsgs()
        }
    }



    private fun initList() {
        // One bean class maps to two binders, and the linker picks one for each item: messages
        // where imMsg.isSelf is true use MsgMineItemBinder, and all others use AiMsgItemBinder.
        mAdapter.register(ChatMsgBean::class.java)
            .to(AiMsgItemBinder(::getAllMsgs),
                MsgMineItemBinder(::getAllMsgs))
            .withKotlinClassLinker { _, item ->
                if (item.imMsg.isSelf) {
                    MsgMineItemBinder::class
                } else {
                    AiMsgItemBinder::class
                }
            }

        val recyclerView = mDatabind.recyclerView
        val linearLayoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = mAdapter
    }

    private fun initRefresh() {
        mDatabind.refreshLayout.setOnRefreshListener {
            mViewModel.loadHistory(false)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing again at teardown covers messages that arrived while the view was showing.
        TimDelegate.clearUnreadCount(mViewModel.conversationId())
    }


    companion object Launcher {
        private const val KEY_MID = "mid"

        fun start(context: Context, mid: String) {
            // A fragment cannot be started as an activity; ConversationActivity hosts it for a
            // system id.
            ConversationActivity.go2Conversation(context, mid)
        }
    }
}
