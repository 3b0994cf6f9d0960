/*
 * Shows a user's medals in a RecyclerView with pull-to-refresh and load-more. initData reads the
 * uid argument into the view model and starts the first load. Each emission of medalList replaces
 * the adapter's rows and stops both refresh indicators. noMore switches the refresh layout's
 * no-more-data state on or off.
 */
package com.prinerix.ailover.set.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import com.drakeet.multitype.MultiTypeAdapter
import com.torletor.chatbot.databinding.FragmentMedalWallBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.set.ItemBinder.MedalWallItemBinder
import com.prinerix.ailover.set.model.MedalItemBean
import com.prinerix.ailover.set.viewmodel.MedalWallViewModel

class MedalWallFragment : BaseFragment<MedalWallViewModel, FragmentMedalWallBinding>() {

    /**
     * Only MedalItemBean rows are registered here, so every item in medalList must be of that type
     * to get a binder.
     */
    val adapter: MultiTypeAdapter = MultiTypeAdapter().apply {
        register(MedalItemBean::class.java, MedalWallItemBinder())
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.medalList.observe(this){
            // A null result or a null list keeps the rows already shown, but the refresh
            // indicators below still stop.
            it?.list?.let { list ->
                adapter.items = list
                adapter.notifyDataSetChanged()
            }
            // Both finish calls run on every emission, so the spinner of whichever gesture started
            // the load stops without tracking which one it was.
            mDatabind.refreshLayout.finishRefresh()
            mDatabind.refreshLayout.finishLoadMore()
        }
        mViewModel.noMore.observe(this){
            mDatabind.refreshLayout.setNoMoreData(it)
        }
    }
    override fun initData() {
        super.initData()
        mViewModel.apply {
            // A missing or non-numeric argument gives a null uid; for example "12a" maps to null
            // and "42" maps to 42L.
            uid = arguments?.getString("uid")?.toLongOrNull()
            // Runs after uid is assigned, so the first request already uses it.
            getMedalWallList()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.apply {
            this.viewModel=this@MedalWallFragment.mViewModel
            recyclerView.adapter=adapter

            refreshLayout.setOnRefreshListener {
                this@MedalWallFragment.mViewModel.getMedalWallList()
            }

            // Load-more calls refreshMedalWallList, while pull-to-refresh calls
            // getMedalWallList.
            refreshLayout.setOnLoadMoreListener {
                this@MedalWallFragment.mViewModel.refreshMedalWallList()
            }
        }



    }
}
