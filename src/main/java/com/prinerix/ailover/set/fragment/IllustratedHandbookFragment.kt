/*
 * Shows the card collection as a paged list that refreshes itself on setup and loads more on
 * scroll. Each listSize emission tells the adapter how the shared cardList changed.
 */
package com.prinerix.ailover.set.fragment

import android.os.Bundle
import com.drakeet.multitype.MultiTypeAdapter
import com.torletor.chatbot.databinding.FragmentIllustratedHandbookBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.info.model.CardListBean
import com.prinerix.ailover.set.ItemBinder.IllustratedHandbookItemViewBinder
import com.prinerix.ailover.viewmodel.IllustratedHandbookViewModel

class IllustratedHandbookFragment : BaseFragment<IllustratedHandbookViewModel, FragmentIllustratedHandbookBinding>() {
    override fun createObserver() {
        super.createObserver()

        // -1 means the whole list changed, otherwise the number of newly added cards
        mViewModel.listSize.observe(this) {
            if (it == -1) {
                mDatabind.recyclerView.adapter?.notifyDataSetChanged()
            } else {
                // New cards sit at the end of cardList. With 25 cards and it = 5, the inserted
                // range starts at 20 and covers 5 rows, while 0 inserts nothing.
                if (it > 0)
                    mDatabind.recyclerView.adapter?.notifyItemRangeInserted(
                        mViewModel.cardList.value!!.size - it,
                        it
                    )
            }
            // An emission of 0 means there are no more pages. Every emission closes both the
            // refresh and the load-more indicators.
            mDatabind.refreshLayout.setNoMoreData(it == 0)
            mDatabind.refreshLayout.finishRefresh()
            mDatabind.refreshLayout.finishLoadMore()
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.setVm(mViewModel)
        mDatabind.recyclerView.adapter = MultiTypeAdapter()
            .apply {
                register(CardListBean::class.java, IllustratedHandbookItemViewBinder())
            }.apply {
                items = mViewModel.cardList.value
            }
        mDatabind.refreshLayout.setOnRefreshListener {
            // Refresh asks for page 1, while load-more calls getData with its default argument.
            mViewModel.getData(1)
        }
        mDatabind.refreshLayout.setOnLoadMoreListener {
            mViewModel.getData()
        }
        mDatabind.refreshLayout.autoRefresh()
    }
}
