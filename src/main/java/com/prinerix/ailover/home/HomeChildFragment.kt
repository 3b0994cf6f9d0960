/*
 * Shows a staggered grid of entries held in the view model's `aiList`, with pull-to-refresh and
 * load-more, and plays videos for the entries that are in view. The adapter is bound to `aiList`;
 * observers on the view model's `loadingState`, `emptyState` and `totalCount` update the list and
 * the refresh controls, and app-wide events change likes, remove entries or swap images in place.
 * Video checks go through `mainHandler`, collapse into one pending run, and only act while the
 * fragment is resumed and not hidden. The first load waits for `onFirstVisible`; after that, a
 * mode change from the parent's `HomeViewModel` reloads the list.
 */
package com.prinerix.ailover.home

import android.os.Bundle
import android.text.TextUtils
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zenlenix.lib.ext.util.LogUtil
import com.drakeet.multitype.MultiTypeAdapter
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentHomeChildBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.ext.toImageUrl
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.home.model.HomeListBean
import com.prinerix.ailover.msg.ui.ConversationActivity
import com.prinerix.ailover.msg.widget.CenterCropTextureView
import com.prinerix.ailover.util.VideoPlayerManager

class HomeChildFragment:BaseFragment<HomeChildViewModel,FragmentHomeChildBinding>() {
    /**
     * Shared with the parent fragment. It is null when there is no parent or the lookup throws,
     * and then the mode observer is never registered.
     */
    private val homeViewModel by lazy {
        try {
            if (parentFragment != null)
                ViewModelProvider(requireParentFragment()).get(HomeViewModel::class.java)
            else
                null
        }catch (e:Exception){
            null
        }
    }

    /**
     * Nothing in this class assigns it, so while it is null every play, pause and stop call here
     * does nothing.
     */
    var videoPlayerManager: VideoPlayerManager? = null
    /**
     * True when the last check found completely visible entries. It lets an empty check refresh
     * and retry only once in a row.
     */
    var pendingVideoCheck = false
    private var dataLoaded = false
    var page = 1
    var adapter = MultiTypeAdapter()

    override fun createObserver() {
        super.createObserver()
        homeViewModel?.mode?.observe(this){
            mViewModel.sex = it
            // Before the first visible load, only `sex` is stored, so the `autoRefresh` in
            // `onFirstVisible` makes the first request.
            if (dataLoaded)
                mViewModel.getAiList(page, 1)
        }

        mViewModel.loadingState.observe(this){
            // The empty view follows the list size after every load, whatever the result.
            mDatabind.c.isVisible=mViewModel.aiList.isEmpty()
            mDatabind.b.finishRefresh(it)
            mDatabind.b.finishLoadMore(it)
        }

        mViewModel.emptyState.observe(this){
            mDatabind.b.setNoMoreData(it)
        }

        mViewModel.totalCount.observe(this){
            mDatabind.a.adapter?.run {
                if (mViewModel.aiList.size != it) {
                    // The emitted count is taken as the number of entries added at the end. For
                    // example, with a list of 30 and a value of 10, it inserts 10 entries starting
                    // at 20. When the count equals the list size, the whole list is treated as
                    // new.
                    notifyItemRangeInserted(mViewModel.aiList.size-it,it)
                }else {
                    notifyDataSetChanged()
                }
            }
            LogUtil.info(" notify data", logTag)
            // Waits a second so the new rows can be laid out before visible videos are gathered.
            postVisibleCheck(1000)
        }

        appViewModel.likeStateSync.observeInFragment(this){
            for (index in 0 until mViewModel.aiList.size) {
                val homeListBean = (mViewModel.aiList[index] as HomeListBean)
                if (homeListBean.mid == it.mid) {
                    homeListBean.apply {
                        this.likeNum = it.likeNum
                        this.isLike = it.isLike
                    }
                    // The `"isLike"` payload asks for a partial rebind of that row. Only the first
                    // entry with a matching `mid` is updated.
                    adapter.notifyItemChanged(index,"isLike")
                    break
                }
            }
        }

        appViewModel.aiRemovedEvent.observeInFragment(this){
            for (index in 0 until mViewModel.aiList.size) {
                if ((mViewModel.aiList[index] as HomeListBean).mid.toString() == it) {
                    mViewModel.aiList.removeAt(index)
                    // Setting `loadingState` reruns its observer, which refreshes the empty view
                    // and ends any refresh or load-more.
                    mViewModel.loadingState.value = true
                    mDatabind.a.adapter?.notifyItemRemoved(index)
                    break
                }
            }
        }

        appViewModel.aiInfoEvent.observeInFragment(this){
            // Unlike the two handlers above, this does not stop at the first match, so every entry
            // with that `mid` gets the new image.
            mViewModel.aiList.forEachIndexed { index, mAny ->
                if ((mAny as HomeListBean).mid.toString() == it.mid) {
                    (mViewModel.aiList[index] as HomeListBean).image=it.imageUrl
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }

    val checkVisibleRunnable = Runnable {
        // A delayed run can fire after the fragment is hidden or paused, so it does nothing then.
        if (!isHidden && isResumed) {
            updateVisibleVideos()
        }
    }

    private fun updateVisibleVideos() {
        val layoutManager = mDatabind.a.layoutManager as StaggeredGridLayoutManager

        // 获取最顶部和最底部的 position
        // 注意：StaggeredGridLayoutManager 返回的是 int[]，因为它有多列
        val firstPositions = layoutManager.findFirstCompletelyVisibleItemPositions(null)
        // Each span reports its own first position. The smallest valid one across all spans gives
        // the top of the range, and -1 means none.
        var firstIndex = -1
        for (pos in firstPositions) {
            if (pos != RecyclerView.NO_POSITION) {
                if (firstIndex == -1 || firstIndex > pos) firstIndex = pos
            }
        }

        val lastPositions = layoutManager.findLastCompletelyVisibleItemPositions(null)
        var lastIndex = -1
        for (pos in lastPositions) {
            if (pos != RecyclerView.NO_POSITION) {
                if (lastIndex == -1 || lastIndex < pos) lastIndex = pos
            }
        }

        LogUtil.info("findLastVisibleItems: $firstIndex   $lastIndex", logTag)

        // 没有完整可见的条目：若上次有可见条目则刷新列表并稍后重试
        if (firstIndex == -1 || lastIndex == -1) {
            if (pendingVideoCheck) {
                adapter.notifyDataSetChanged()
                postVisibleCheck(100)
            }
            pendingVideoCheck = false
            return
        }

        pendingVideoCheck = true

        val videoList = ArrayList<VideoPlayerManager.VideoItem>()

        // 遍历可见范围
        for (i in firstIndex..lastIndex) {
            val item = adapter.items[i]
            if (item is HomeListBean) {
                val video = item.video?.videoUrl ?: ""
                if (!TextUtils.isEmpty(video)) {
                    val view = layoutManager.findViewByPosition(i)
                    if (view != null) {
                        val top = view.top
                        // Holds when the view's bottom is more than half its height below the top
                        // edge. For example, with a height of 300, a top of -100 passes (200 >
                        // 150) and a top of -200 fails (100 < 150).
                        if (top + view.height > view.height  / 2) {
                            LogUtil.info("Viewtop : $top", logTag)
                            val url = video.toImageUrl()
                            val textureView = view.findViewById<CenterCropTextureView>(R.id.centerCropTextureView)
                            videoList.add(VideoPlayerManager.VideoItem(url, textureView))
                        }
                    }
                    LogUtil.info("video position : $i", logTag)
                }
            }
        }

        // Always called, even with an empty list, so the manager receives the current set of
        // visible videos.
        videoPlayerManager?.updateVideoList(videoList)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!isHidden && isResumed) {
            postVisibleCheck(100)
        } else {
            videoPlayerManager?.pause()
        }
    }

    override fun onPause() {
        super.onPause()
        videoPlayerManager?.pause()
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            postVisibleCheck(100)
        }
    }

    /**
     * Cancels any pending check before posting, so rapid calls run once, after the most recent
     * delay.
     */
    private fun postVisibleCheck(delay: Long){
        mainHandler.removeCallbacks(checkVisibleRunnable)
        mainHandler.postDelayed(checkVisibleRunnable, delay)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // 初始化 RecyclerView
        adapter.register(HomeListBean::class.java,
            HomeChildViewBinder({it,_->
                mViewModel.aiLike(it)
            }, {
                // Opens the conversation screen with the whole list, the tapped entry's index and
                // both page values.
                ConversationActivity.goToHomeList(requireContext(), mViewModel.aiList,mViewModel.aiList.indexOf(it), mViewModel.page,page)
            })
        )
        adapter.items= mViewModel.aiList


        val layoutManager: StaggeredGridLayoutManager =
            mDatabind.a.layoutManager as StaggeredGridLayoutManager

        // Lets the layout move entries between columns to close gaps, for example after a removal.
        layoutManager.gapStrategy =
            StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS

        mDatabind.a.adapter = adapter

        mDatabind.a.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Checks only once scrolling has stopped, not on every scroll frame.
                    postVisibleCheck(100)
                }
            }
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        // 初始化 SmartRefreshLayout
        mDatabind.b.apply {
            setOnRefreshListener {
                // The pending check and current playback are dropped before the list reloads, and
                // `totalCount` schedules a new check when the data arrives.
                mainHandler.removeCallbacks(checkVisibleRunnable)
                videoPlayerManager?.stop()
                mViewModel.getAiList(page, 1)
            }
            setOnLoadMoreListener {
                // Load-more calls `getAiList` without the second argument that refresh passes.
                mViewModel.getAiList(page)
            }
        }

        mDatabind.c.isVisible=mViewModel.aiList.isEmpty()

    }


    override fun onFirstVisible() {
        super.onFirstVisible()
        // Set before `autoRefresh` so that later mode changes reload the list.
        dataLoaded=true
        mDatabind.b.autoRefresh()
    }
}
