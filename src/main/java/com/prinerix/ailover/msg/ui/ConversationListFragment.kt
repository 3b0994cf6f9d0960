/*
 * Shows the chat conversation list with a banner, pull-to-refresh and load-more, all driven by
 * LiveData from ConversationListViewModel. Observers switch between the empty view and the list,
 * rebuild the banner, and let loadingState turn load-more on or off. Login, conversation-change
 * and reconnect events each call loadTimList, while pull-to-refresh and first visibility call
 * reload. Tapping a system conversation opens it alone; tapping any other conversation hands the
 * filtered non-system ids and the tapped position to ConversationActivity's pager.
 */
package com.prinerix.ailover.msg.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.routing.UrlEventDispatcher
import com.zenlenix.lib.network.NetworkUtil
import com.zenlenix.lib.network.manager.NetworkState
import com.zenlenix.lib.util.ImageLoaderUtil
import com.drakeet.multitype.MultiTypeAdapter
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentConversationListBinding
import com.tencent.imsdk.v2.V2TIMConversation
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.msg.beans.BannerItem
import com.prinerix.ailover.msg.binder.ConversationItemBinder
import com.prinerix.ailover.msg.util.MsgUtils
import com.prinerix.ailover.msg.viewmodel.ConversationListViewModel
import com.prinerix.ailover.net.ApiPaths
import com.prinerix.ailover.util.DialogFactory
import com.prinerix.ailover.web.WebViewActivity
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import com.prinerix.ailover.util.ViewUtils

class ConversationListFragment :
    BaseFragment<ConversationListViewModel, FragmentConversationListBinding>() {
    /**
     * Holds the V2TIMConversation items from the view model; the binder for that type is
     * registered in initRecyclerView.
     */
    val adapter = MultiTypeAdapter()


    override fun createObserver() {
        super.createObserver()

        mViewModel.conversations.observe(viewLifecycleOwner) {
            // One observer serves both refresh and load-more, so both indicators are stopped on
            // every emission.
            mDatabind.refreshLayout.finishRefresh()
            mDatabind.refreshLayout.finishLoadMore()
            // A null or empty list only hides the recycler view; the adapter keeps its previous
            // items.
            if (it == null || it.isEmpty()) {
                mDatabind.emptyView.visibility = View.VISIBLE
                mDatabind.recyclerView.visibility = View.GONE
            } else {
                mDatabind.emptyView.visibility = View.GONE
                mDatabind.recyclerView.visibility = View.VISIBLE
                // The whole list is swapped and redrawn on each emission, with no item-level
                // diffing.
                adapter.items = it
                adapter.notifyDataSetChanged()
            }
        }

        mViewModel.banners.observe(viewLifecycleOwner) {
            // A null or empty banner list hides the banner and leaves its current adapter in
            // place.
            if (it.isNullOrEmpty()) {
                mDatabind.banner.visibility = View.GONE
                return@observe
            }
            mDatabind.banner.visibility = View.VISIBLE
            // A new adapter is built for every banner emission.
            mDatabind.banner.setAdapter(object : BannerImageAdapter<BannerItem>(it) {
                override fun onBindView(
                    holder: BannerImageHolder?, data: BannerItem?, position: Int, size: Int
                ) {
                    // The banner library passes nullable holder and data, so either being null
                    // skips the bind.
                    if (holder == null || data == null) return
                    holder.imageView.scaleType = ImageView.ScaleType.FIT_XY
                    ImageLoaderUtil.loadImageWithOptions(
                        holder.imageView,
                        ImageLoaderUtil.resolveUrl(data.img),
                        errorId = R.drawable.bg_banner_error
                    )
                    holder.imageView.setOnSafeClickListener {
                        // A null jumpUrl is dispatched as an empty string.
                        UrlEventDispatcher.dispatch(data.jumpUrl ?: "")
                    }
                }
            })
        }

        // Logging in and any conversation change both reload the list through loadTimList with its
        // default argument.
        appViewModel.loggedIn.observeInFragment(this) {
            mViewModel.loadTimList()
        }

        appViewModel.conversationChanged.observeInFragment(this) {
            mViewModel.loadTimList()
        }

        // The view model decides through this boolean whether more pages can be loaded.
        mViewModel.loadingState.observe(this.viewLifecycleOwner) {
            mDatabind.refreshLayout.setEnableLoadMore(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so permission tips are refreshed whenever the user returns to this
        // screen.
        mViewModel.refreshPermissionTips()
    }


    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        initRecyclerView()
        mDatabind.ctlInvite.setOnSafeClickListener {
            WebViewActivity.start(hostActivity, ApiPaths.inviterUrl)
        }
        mDatabind.ivClose.setOnSafeClickListener {
            mViewModel.markTaskCenterShown()
        }
        initRefreshLayout()
        // Banner pages rotate every 5000 ms.
        mDatabind.banner.setIntercept(false).setLoopTime(5000)
            .setIndicator(RectangleIndicator(requireContext()))
        // Sets the notice once from the current connection; onNetStateChanged keeps it updated
        // afterwards.
        ViewUtils.setVisible(mDatabind.tvNetworkNotice, !NetworkUtil.isNetworkAvailable(requireContext()))
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        // The first load waits until the fragment first becomes visible rather than running in
        // initViews.
        mViewModel.reload()
    }

    override fun onNetStateChanged(netState: NetworkState) {
        super.onNetStateChanged(netState)
        ViewUtils.setVisible(mDatabind.tvNetworkNotice, !netState.isConnected())
        // Reloads the list on reconnect so that changes missed while offline appear.
        if (netState.isConnected()) {
            mViewModel.loadTimList()
        }
    }

    fun initRecyclerView() {
        adapter.register(V2TIMConversation::class.java, ConversationItemBinder({
            if(MsgUtils.isSystemUserId(it.userID)){
                ConversationActivity.go2Conversation(requireContext(), it.userID)
            }else {
                val list = mViewModel.conversations.value!!

                // System conversations are left out so that index matches the id list the pager
                // receives; for example, with [system, A, B], tapping B gives [A, B] and index 1.
                val listFiltered = mutableListOf<V2TIMConversation>()
                list.forEach {
                    if (!MsgUtils.isSystemUserId(it.userID)) {
                        listFiltered.add(it)
                    }
                }
                val index = listFiltered.indexOf(it)
                ConversationActivity.goToConversationList(
                    requireContext(),
                    listFiltered,
                    index,
                    mViewModel.nextSeq
                )
            }
        }, { name, id ->
            DialogFactory.showMarkOrDeleteDialog(requireContext(), name, id) {
                mViewModel.deleteAllConversations()
            }
        }))
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mDatabind.recyclerView.adapter = adapter
    }

    fun initRefreshLayout() {
        mDatabind.refreshLayout.setOnRefreshListener {
            mViewModel.reload()
        }
        // Load-more starts enabled and is later switched by the loadingState observer.
        mDatabind.refreshLayout.setEnableLoadMore(true)
        mDatabind.refreshLayout.setOnLoadMoreListener {
            // Load-more calls loadTimList with 2, unlike the event-driven calls, which use its
            // default.
            mViewModel.loadTimList(2)
        }
    }

}
