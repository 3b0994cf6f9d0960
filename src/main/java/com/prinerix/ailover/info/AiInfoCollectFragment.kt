package com.prinerix.ailover.info

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.zenlenix.lib.ext.getViewModelClass
import com.zenlenix.lib.ext.util.dp
import com.drakeet.multitype.MultiTypeAdapter
import com.torletor.chatbot.databinding.FragmentAiinfoCollectBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.info.model.AiInfoCollectItem

/**
 * Lists the collect ranking held by the shared view model.
 */
class AiInfoCollectFragment : BaseFragment<AiInfoViewModel, FragmentAiinfoCollectBinding>() {
    override fun isNavigable() = true

    /**
     * Shares the host activity's view model, which holds the mid of the AI shown.
     */
    override fun createViewModel(): AiInfoViewModel {
        if (activity == null) {
            return super.createViewModel()
        }
        return ViewModelProvider(requireActivity()).get(getViewModelClass(this))
    }
    override fun initViews(savedInstanceState: Bundle?) {
        viewModel.loadCollectRank()
        binding.recyclerView.apply {
            adapter = MultiTypeAdapter().apply {
                register(AiInfoCollectItem::class.java, AiInfoCollectViewBinder ())
                // The adapter holds the view model's list itself, so later changes show after
                // notifyDataSetChanged; a null list fails here.
                items = viewModel.cardList.value!!
            }
            addItemDecoration(BottomItemDecoration(75.dp))
        }
    }

    override fun createObserver() {
        super.createObserver()
        viewModel.cardList.observe(this){
            binding.recyclerView.adapter?.notifyDataSetChanged()
            // The empty view shows only when the ranking list is empty.
            binding.emptyView.visibility = if (it.isNotEmpty()) View.GONE else View.VISIBLE
        }
    }
}
