/*
 * Builds the report screen. initViews reads the target mid, hides the problem-type list when there
 * is no target, and wires two wrapping lists and the remark box into fields of ReportViewModel.
 * initData asks the view model for the report config. createObserver fills both lists when the
 * config arrives and closes the activity when a submit succeeds. setupList installs the list
 * adapters, and showItems depends on that having happened first.
 */
package com.prinerix.ailover.set.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.torletor.chatbot.databinding.FragmentReportBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.set.ItemBinder.ReportReasonItemBinder
import com.prinerix.ailover.set.model.ConfigBean
import com.prinerix.ailover.set.model.ReasonItemBean
import com.prinerix.ailover.set.viewmodel.ReportViewModel

/**
 * 举报：从 /v1/app/complaintConf 取举报原因和问题类型，各选一项，可填补充说明后提交。
 * 参数 mid 为被举报的角色；为 "0" 时没有举报对象，只需选原因，提交只在本地提示。
 * 提交成功后关闭页面。
 */
class ReportFragment : BaseFragment<ReportViewModel, FragmentReportBinding>() {

    override fun initViews(savedInstanceState: Bundle?) {
        // A missing argument is treated as "0", the no-target case.
        mViewModel.targetId = arguments?.getString("mid") ?: "0"
        mDatabind.viewModel = mViewModel

        // 没有举报对象时不选问题类型
        val hasTarget = mViewModel.targetId != "0"
        mDatabind.tvProblem.visibility = if (hasTarget) View.VISIBLE else View.GONE
        mDatabind.rvProblem.visibility = if (hasTarget) View.VISIBLE else View.GONE

        // Each list's selection callback writes directly into the view model: reason for the first
        // list, issue for the second.
        setupList(mDatabind.rvReason) { mViewModel.reason = it }
        setupList(mDatabind.rvProblem) { mViewModel.issue = it }

        mDatabind.etDes.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Null text is stored as an empty string, so remark is never null.
                mViewModel.remark = s?.toString() ?: ""
            }
        })
        // Runs once after setup, while nothing is selected yet.
        mViewModel.refreshCanSubmit()
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.configLiveData.observeInFragment(this) { config ->
            showItems(mDatabind.rvReason, config.reason)
            // The problem list is filled even when it is hidden in the no-target case.
            showItems(mDatabind.rvProblem, config.issue)
        }
        mViewModel.submitResult.observeInFragment(this) {
            // Only a true result closes the page; false leaves the user on the form.
            if (it) {
                activity?.finish()
            }
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.getReportConfig()
    }

    private fun setupList(recyclerView: RecyclerView, onSelected: (ReasonItemBean) -> Unit) {
        // Items run in rows from left to right and wrap, so short labels flow like tags.
        val layoutManager = FlexboxLayoutManager(hostActivity)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.alignItems = AlignItems.FLEX_START
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = MultiTypeAdapter().apply {
            register(ReasonItemBean::class.java, ReportReasonItemBinder(onSelected))
        }
    }

    /**
     * 配置项的 id 作为提交时的 reasonId / issueId，text 用于显示。
     */
    private fun showItems(recyclerView: RecyclerView, list: List<ConfigBean>?) {
        // The cast assumes setupList already attached a MultiTypeAdapter; any other adapter makes
        // it throw.
        val adapter = recyclerView.adapter as MultiTypeAdapter
        // A null list clears the items. Each entry maps text to string and id to tyep, so an entry
        // with id 3 becomes an item whose tyep is 3.
        adapter.items = list.orEmpty().map { ReasonItemBean(string = it.text, tyep = it.id) }
        adapter.notifyDataSetChanged()
    }
}
