/*
 * Lists past feedback reports with pull-to-refresh and load-more, driven by the view model's
 * reports and emptyState LiveData. The first time the screen becomes visible it triggers a
 * refresh, which loads page 0.
 */
package com.prinerix.ailover.set.fragment

import android.os.Bundle
import android.view.View
import com.drakeet.multitype.MultiTypeAdapter
import com.torletor.chatbot.databinding.FragmentFeedbackHistoryBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.set.ItemBinder.FeedbackHistoryItemBinder
import com.prinerix.ailover.set.viewmodel.FeedbackHistoryViewModel
import com.prinerix.ailover.set.model.FeedbackHistoryBean

class FeedbackHistoryFragment :
    BaseFragment<FeedbackHistoryViewModel, FragmentFeedbackHistoryBinding>() {
    override fun createObserver() {
        super.createObserver()
        mViewModel.reports.observe(this) {
            mDatabind.emptyView.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
            // The adapter was given reports.value once in initViews, so this redraw shows what
            // that list holds. After that, whichever gesture is running is finished.
            mDatabind.recyclerView.adapter?.notifyDataSetChanged()
            if (mDatabind.refreshLayout.isRefreshing()) {
                mDatabind.refreshLayout.finishRefresh()
            } else if (mDatabind.refreshLayout.isLoading()) {
                mDatabind.refreshLayout.finishLoadMore()
            }
        }

        mViewModel.emptyState.observe(this) {
            // True turns off further load-more, so the footer stops asking for pages.
            mDatabind.refreshLayout.setNoMoreData(it)
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val adapter = MultiTypeAdapter()
        adapter.register(FeedbackHistoryBean::class.java, FeedbackHistoryItemBinder())
        adapter.items = mViewModel.reports.value
        mDatabind.recyclerView.adapter = adapter

        // Refresh reloads from page 0, while load-more calls loadPage with its default argument to
        // get the next page.
        mDatabind.refreshLayout.setOnRefreshListener { mViewModel.loadPage(0) }
        mDatabind.refreshLayout.setOnLoadMoreListener { mViewModel.loadPage() }

    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        mDatabind.refreshLayout.autoRefresh()

    }

}
