package com.prinerix.ailover.diy.ui

import android.os.Bundle
import com.drakeet.multitype.MultiTypeAdapter
import com.torletor.chatbot.databinding.FragmentDiyAiGenerateListBinding
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.diy.beans.GenerateListItemBean
import com.prinerix.ailover.diy.viewbinder.GenerateListViewBinder
import com.prinerix.ailover.diy.viewmodel.DiyAiGenerateListViewModel

/**
 * 生图记录：两列瀑布流，下拉刷新、上拉加载，点一格进详情。
 */
class DiyAiGenerateListFragment :
    BaseFragment<DiyAiGenerateListViewModel, FragmentDiyAiGenerateListBinding>() {

    private val adapter = MultiTypeAdapter().apply {
        register(GenerateListItemBean::class.java, GenerateListViewBinder())
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.recyclerView.adapter = adapter
        mDatabind.refreshLayout.setOnRefreshListener { mViewModel.getAiGenerateList(true) }
        mDatabind.refreshLayout.setOnLoadMoreListener { mViewModel.getAiGenerateList(false) }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.generateList.observe(viewLifecycleOwner) {
            adapter.items = it
            adapter.notifyDataSetChanged()
            mDatabind.refreshLayout.finishRefresh()
            mDatabind.refreshLayout.finishLoadMore()
        }
        // 最新一页为空时不再加载更多
        mViewModel.hasData.observe(viewLifecycleOwner) {
            mDatabind.refreshLayout.setNoMoreData(!it)
        }
        // 生图页出了新结果，记录从头刷新
        appViewModel.generateUpdated.observeInFragment(this) {
            mViewModel.getAiGenerateList(true)
        }
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        mViewModel.getAiGenerateList(true)
    }
}
