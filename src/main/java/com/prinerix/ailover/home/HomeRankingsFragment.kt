/*
 * Shows a pull-to-refresh, load-more list of RankBean rows for a type and subType taken from the
 * fragment arguments. initData copies the arguments into the view model. initViews wires refresh
 * to getData(1) and load-more to getData(), and gives the adapter mViewModel.rankList.
 * onFirstVisible starts the first refresh. Results come back through countLiveData, whose value
 * decides how the adapter is notified and whether the spinners end as successful, while
 * emptyLiveData toggles the no-more-data state.
 */
package com.prinerix.ailover.home

import android.graphics.Color
import android.os.Bundle

import com.zenlenix.lib.util.ResourceUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentHomeRankingsBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.home.model.RankBean

class HomeRankingsFragment : BaseFragment<HomeRankingsViewModel, FragmentHomeRankingsBinding>() {

    var adapter = MultiTypeAdapter()

    companion object {
        fun newInstance(type: Int = 0,subType: Int = 0): HomeRankingsFragment {
            val fragment = HomeRankingsFragment()
            val bundle = Bundle().apply {
                putInt("type",type)
                putInt("subType",subType)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun createObserver() {
      super.createObserver()
      mViewModel.countLiveData.observe(this) {
          // -1 reloads the whole list; a positive count appends that many items
          when (it) {
              -1 -> {
                  adapter.notifyDataSetChanged()
              }

              else -> {
                  if (it > 0) {
                      // Inserted rows are taken to sit at the tail of rankList. For example, with
                      // 30 items after a page of 10 arrives, the range starts at 20 and covers 10.
                      // Zero, and negative values other than -1, leave the adapter untouched.
                      adapter.notifyItemRangeInserted(mViewModel.rankList.size - it, it)
                  }
              }
          }

          // Both spinners are closed on every emission, and only -2 marks them as failed.
          mDatabind.refreshLayout.finishRefresh(it != -2)
          mDatabind.refreshLayout.finishLoadMore(it != -2)
      }
        mViewModel.emptyLiveData.observe(this){
            mDatabind.refreshLayout.setNoMoreData(it)
        }
    }


    override fun initData() {
        super.initData()
        // Bundle.getInt returns 0 for a missing key, so the fallback of 1 applies only when
        // arguments itself is null.
        mViewModel.type = arguments?.getInt("type") ?: 1
        mViewModel.subType = arguments?.getInt("subType") ?: 1
    }
    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        titleBar?.mBack?.setImageResource(R.drawable.btn_back_white)
        titleBar?.setTitleText(
            ResourceUtils.getString(R.string.popular_list)
        )

        titleBar?.mTitle?.setTextColor(Color.WHITE)

        mDatabind.refreshLayout.setOnRefreshListener {
            mViewModel.getData(1)
        }
        mDatabind.refreshLayout.setOnLoadMoreListener {
            mViewModel.getData(
            )
        }
        adapter.run {
            register(
                RankBean::class.java,
                HomeRankingsViewBinder()
            )
            // The observer computes insert positions from rankList.size, so the adapter's items
            // must come from this same list.
            items = mViewModel.rankList
        }

        mDatabind.recyclerView.adapter = adapter



    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        mDatabind.refreshLayout.autoRefresh()
    }
}
