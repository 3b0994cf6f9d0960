/*
 * Shows the user's DIY AI list in a pull-to-refresh RecyclerView backed by
 * DiyListViewModel.pageData.list. Row menu actions come back through the DiyListViewBinder
 * callback as type 1 for edit or type 2 for share. Fetches are started by refresh, load-more,
 * first visibility and diyListRefreshEvent, and their results arrive through emptyFlag, whose
 * observer redraws the rows and ends both refresh animations. Deletions from diyDeletedEvent edit
 * the same list and set emptyFlag so that observer runs again.
 */
package com.prinerix.ailover.diy.ui

import android.os.Bundle
import com.zenlenix.lib.util.ResourceUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentDiyListBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.diy.viewmodel.DiyListViewModel
import com.prinerix.ailover.ext.toImageUrl
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.util.DialogFactory
import com.prinerix.ailover.diy.beans.DiyAiBean2

class DiyListFragment :
    BaseFragment<DiyListViewModel, FragmentDiyListBinding>() {

    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        val adapter = MultiTypeAdapter().apply {
            register(
                DiyAiBean2::class.java,
                DiyListViewBinder { type, item, position ->
                    when (type) {
                        1 -> {
                            //编辑
                            EditDiyInfoActivity.start(
                                hostActivity,
                                item.id.toString()
                            )
                        }

                        2 -> {
                            val shareLink = item.shareInfo?.url
                            // Share stops here without a link, so the later !! reads of shareInfo
                            // run only when shareInfo and its url were non-null.
                            if (shareLink.isNullOrEmpty()) {
                                return@DiyListViewBinder
                            }
                            DialogFactory.showShareDialog(hostActivity, hashMapOf(
                                "link" to item.shareInfo!!.url,
                                "imgUrl" to item.shareInfo!!.bgImg.toImageUrl(),
                                "title" to ResourceUtils.getString(
                                    R.string.talk_with_someone,
                                    item.name
                                ),
                                "desc" to item.description
                            ))
                        }
                    }
                }
            )
            // The adapter is given the view model's list, and after fetches or deletions the rows
            // are redrawn by the emptyFlag observer.
            items = mViewModel.pageData.list
        }
        mDatabind.recyclerView.adapter = adapter
        // Refresh always asks for page 1; load-more uses fetchDiyAiList's default argument.
        mDatabind.refreshLayout.setOnRefreshListener { refreshLayout ->
            mViewModel.fetchDiyAiList(1)
        }
        mDatabind.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            mViewModel.fetchDiyAiList()
        }
    }

    override fun createObserver() {
        super.createObserver()
        appViewModel.diyListRefreshEvent.observeInFragment(this) {
            mViewModel.fetchDiyAiList(1)
        }
        mViewModel.emptyFlag.observe(this) {
            // For example, currentCount 5 and maxCount 5 set diyLimitReached to true, and 4 of 5
            // set it to false.
            appViewModel.diyLimitReached =
                mViewModel.pageData.currentCount >= mViewModel.pageData.maxCount
            mDatabind.recyclerView.adapter?.notifyDataSetChanged()
            mDatabind.refreshLayout.finishRefresh()
            mDatabind.refreshLayout.finishLoadMore()
        }

        mViewModel.listEmptyFlag.observe(this) {
            mDatabind.refreshLayout.setNoMoreData(it)
        }

        appViewModel.diyDeletedEvent.observeInFragment(this) { modelID ->
            mViewModel.pageData.list.forEachIndexed { index, diyAiBean2 ->
                if (diyAiBean2.id.toString() == modelID) {
                    // Ids are compared as strings, and only the first match is removed because the
                    // loop returns right away instead of going on over the shortened list.
                    mViewModel.pageData.list.removeAt(index)
                    mViewModel.emptyFlag.value = mViewModel.pageData.list.isEmpty()
                    return@observeInFragment
                }
            }
        }
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        // The first page loads when the tab first shows; later reloads come from pull-to-refresh and
        // diyListRefreshEvent.
        mViewModel.fetchDiyAiList(1)
    }
}
