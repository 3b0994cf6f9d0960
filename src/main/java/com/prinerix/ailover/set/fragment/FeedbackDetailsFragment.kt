/*
 * Shows the message thread of one feedback entry as a list and offers a button back to the
 * feedback list. The id comes from the feedbackId argument and is passed to getDetails. The
 * adapter is handed the list that detailList holds when initViews runs, and each change to
 * detailList only triggers a full redraw of that adapter.
 */
package com.prinerix.ailover.set.fragment

import android.os.Bundle
import com.zenlenix.lib.ext.nav
import com.drakeet.multitype.MultiTypeAdapter
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentFeedbackDetailsBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.set.ItemBinder.FeedbackDetailsItemBinder
import com.prinerix.ailover.set.model.FeedbackDetailsData
import com.prinerix.ailover.set.viewmodel.FeedbackDetailsViewModel

class FeedbackDetailsFragment : BaseFragment<FeedbackDetailsViewModel, FragmentFeedbackDetailsBinding>() {

    override fun createObserver() {
        super.createObserver()

        mViewModel.detailList.observe(this) {
            mDatabind.recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    override fun initData() {
        super.initData()

        // If the bundle or the argument is missing, the id falls back to "0".
        mViewModel.getDetails(arguments?.getString("feedbackId") ?: "0")
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel

        mDatabind.btnTwo.setOnSafeClickListener {
            // With inclusive set to false, this pops every screen above feedbackFragment but keeps
            // feedbackFragment itself on the stack.
            nav().popBackStack(R.id.feedbackFragment, false)
        }

        mDatabind.recyclerView.adapter = MultiTypeAdapter().apply {
            register(FeedbackDetailsData::class.java, FeedbackDetailsItemBinder())
            items = mViewModel.detailList.value
        }
    }
}
