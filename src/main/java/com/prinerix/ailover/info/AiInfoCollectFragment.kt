/*
 * Shows the collect ranking for the AI that the activity's view model holds. initViews asks the
 * view model to load the rank and gives the adapter the view model's current cardList. The
 * observer then redraws the list and switches the empty view on or off each time cardList emits.
 */
package com.prinerix.ailover.info

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.zenlenix.lib.ext.getViewModelClass
import com.zenlenix.lib.ext.util.dp2px
import com.drakeet.multitype.MultiTypeAdapter
import com.torletor.chatbot.databinding.FragmentAiinfoCollectBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.info.model.AiInfoCollectItem

class AiInfoCollectFragment : BaseFragment<AiInfoViewModel, FragmentAiinfoCollectBinding>() {
    override fun isNavigable() = true

    /**
     * Shares the host activity's view model, which holds the mid of the AI shown.
     */
    override fun createViewModel(): AiInfoViewModel {
        // With no activity attached, the base class creates the view model, so this fragment does
        // not share state with the activity.
        if (activity == null) {
            return super.createViewModel()
        }
        return ViewModelProvider(requireActivity()).get(getViewModelClass(this))
    }
    override fun initViews(savedInstanceState: Bundle?) {
        // The load starts before the adapter is built, so cardList must already hold a list at
        // this point or the !! below throws.
        mViewModel.loadCollectRank()
        mDatabind.recyclerView.apply {
            adapter = MultiTypeAdapter().apply {
                register(AiInfoCollectItem::class.java, AiInfoCollectViewBinder ())
                items = mViewModel.cardList.value!!
            }
            addItemDecoration(BottomItemDecoration(75.dp2px()))
        }
    }

    override fun createObserver() {
        super.createObserver()
        // An empty list hides the rows and shows emptyView; any non-empty list does the reverse.
        mViewModel.cardList.observe(this){
            mDatabind.recyclerView.adapter?.notifyDataSetChanged()
            mDatabind.emptyView.visibility = if (it.isNotEmpty()) View.GONE else View.VISIBLE
        }
    }
}
