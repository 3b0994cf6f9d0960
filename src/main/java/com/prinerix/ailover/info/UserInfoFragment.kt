/*
 * Shows a user's profile: the name, avatar, medal wall and a paged list of the AI characters the
 * user created. initViews gives the adapters the view model's own lists and wires refresh and
 * load-more to getData. From then on the view model reports changes through aiListSize,
 * aiListEmpty, listEmptyState, headPic and medalLoadDone, and this fragment only notifies adapters
 * and toggles views. Like changes made on other pages arrive through appViewModel.likeStateSync
 * and patch the matching row in place.
 */
package com.prinerix.ailover.info

import android.os.Bundle
import androidx.core.view.isVisible
import com.zenlenix.lib.util.ImageLoaderUtil
import com.drakeet.multitype.MultiTypeAdapter
import com.torletor.chatbot.databinding.FragmentUserInfoBinding
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.info.model.UserInfoAiBean
import com.prinerix.ailover.set.ItemBinder.MedalWallItemBinder
import com.prinerix.ailover.set.model.MedalItemBean

/**
 * 用户主页：头像、昵称、勋章墙和该用户创建的 AI 列表（可点赞，点击打开 AI 主页）。
 * 由 SettingActivity.openUserInfo 通过 info_navigation 打开，参数 uid。
 */
class UserInfoFragment : BaseFragment<UserInfoViewModel, FragmentUserInfoBinding>() {

    private val adapter = MultiTypeAdapter()
    private val medalAdapter = MultiTypeAdapter()

    override fun initViews(savedInstanceState: Bundle?) {
        // A missing uid argument becomes "".
        mViewModel.uid = arguments?.getString("uid") ?: ""

        // The row callback ignores its first argument and sends the like for the item through the
        // view model.
        adapter.register(UserInfoAiBean::class.java, UserInfoItemViewBinder { _, item ->
            mViewModel.aiLike(item)
        })
        // The adapter shares the view model's list; the aiListSize observer tells it what changed.
        adapter.items = mViewModel.aiList
        mDatabind.recyclerView.adapter = adapter

        medalAdapter.register(MedalItemBean::class.java, MedalWallItemBinder())
        medalAdapter.items = mViewModel.medalList
        mDatabind.rvMedal.adapter = medalAdapter

        // Refresh asks for page 1; load-more relies on getData's default argument.
        mDatabind.refreshLayout.setOnRefreshListener { mViewModel.getData(1) }
        mDatabind.refreshLayout.setOnLoadMoreListener { mViewModel.getData() }
    }

    override fun initData() {
        super.initData()
        // The first load also fetches the medal wall.
        mViewModel.getData(1, true)
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.aiListSize.observe(this) {
            // -1 replaces the list (first page), a positive count appends, -2 is a failure.
            when {
                it == -1 -> {
                    mDatabind.tvName.text = mViewModel.userName.get()
                    adapter.notifyDataSetChanged()
                }
                // For example, if 5 items were appended and the list now holds 25, rows 20 to 24
                // are inserted.
                it > 0 -> adapter.notifyItemRangeInserted(mViewModel.aiList.size - it, it)
            }
            // Both finish calls run because either a refresh or a load-more may be in progress;
            // only -2 marks them as failed.
            mDatabind.refreshLayout.finishRefresh(it != -2)
            mDatabind.refreshLayout.finishLoadMore(it != -2)
        }
        mViewModel.aiListEmpty.observe(this) {
            // true stops the layout from offering further load-more.
            mDatabind.refreshLayout.setNoMoreData(it)
        }
        mViewModel.listEmptyState.observe(this) {
            mDatabind.emptyView.isVisible = it
        }
        mViewModel.headPic.observe(this) {
            ImageLoaderUtil.loadImageWithOptions(
                mDatabind.ivHead,
                ImageLoaderUtil.resolveUrl(it ?: ""),
                errorId = com.zenlenix.lib.R.drawable.img_err_no
            )
        }
        mViewModel.medalLoadDone.observe(this) {
            medalAdapter.notifyDataSetChanged()
            mDatabind.rvMedal.isVisible = mViewModel.medalList.isNotEmpty()
        }
        appViewModel.likeStateSync.observeInFragment(this) { state ->
            val index = mViewModel.aiList.indexOfFirst { it.mid == state.mid }
            if (index >= 0) {
                mViewModel.aiList[index].apply {
                    likeNum = state.likeNum
                    isLike = state.isLike
                }
                // The "isLike" payload lets RecyclerView pass a partial update to the binder
                // instead of a plain full rebind.
                adapter.notifyItemChanged(index, "isLike")
            }
        }
    }
}
