/*
 * Lists the AI's profile details (character trait, hobbies and free time) as icon rows. Each time
 * the activity's view model emits aiInfo, the observer builds a fresh list that skips empty
 * fields, puts it into the adapter that initViews attached, and redraws.
 */
package com.prinerix.ailover.info

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.lifecycle.ViewModelProvider
import com.zenlenix.lib.ext.getViewModelClass
import com.zenlenix.lib.ext.util.dp2px
import com.drakeet.multitype.MultiTypeAdapter
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentAiInfoBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.info.model.InfoItem

class AiInfoFragment : BaseFragment<AiInfoViewModel, FragmentAiInfoBinding>() {
    /**
     * This adapter is kept as a field so initViews can attach it and the observer can refill it
     * later.
     */
    val adapter = MultiTypeAdapter().apply {
        register(InfoItem::class.java, InfoItemViewBinder())
    }

    /**
     * Uses the activity's view model so this fragment sees the same aiInfo as the other info
     * fragments. With no activity attached, it falls back to the base class's creation.
     */
    override fun createViewModel(): AiInfoViewModel {
        if (activity == null) {
            return super.createViewModel()
        }
        return ViewModelProvider(requireActivity()).get(getViewModelClass(this))
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.recyclerView.apply {
            adapter = this@AiInfoFragment.adapter
            addItemDecoration(BottomItemDecoration(69.dp2px()))
        }
    }

    fun addInfoItem(items: ArrayList<InfoItem>, @DrawableRes icon: Int, text: String, value: String?){
        // A row is added only when both the label and the value are non-empty. For example, a null
        // hobby drops the hobbies row, and the other rows keep their order.
        if (text.isNotEmpty() && !value.isNullOrEmpty())
            items.add(InfoItem(icon, text, value))
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.aiInfo.observe(this){
            val items = arrayListOf<InfoItem>().apply {
                addInfoItem(this, R.drawable.icon_others_xg, getString(R.string.character_trait), it.profiles.personality)
                addInfoItem(this, R.drawable.icon_others_xq, getString(R.string.interests_and_hobbies), it.profiles.hobby)
                addInfoItem(this, R.drawable.icon_others_xx, getString(R.string.free_time), it.profiles.spareTime)
            }
            // Replacing the whole list and calling notifyDataSetChanged redraws every row. The
            // rows follow the order of the three calls above.
            adapter.items = items
            adapter.notifyDataSetChanged()
        }
    }
}
