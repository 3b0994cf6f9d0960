/*
 * Shows the current AI's showcase cards in a list, or an empty view when there are none. Each
 * aiInfo emission replaces the adapter's items wholesale. Tapping a card opens a large-image
 * screen whose listener reacts in three ways: it patches the row in place for status or coin
 * changes, removes the row locally after a delete through the view model, or reloads all of aiInfo
 * after a delete reported by that screen. The view model is scoped to the host activity when one
 * is attached, so this list shares aiInfo with other screens on that activity.
 */
package com.prinerix.ailover.info

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.session.DiyConfigStore
import com.zenlenix.lib.ext.getViewModelClass
import com.zenlenix.lib.ext.util.dp2px
import com.drakeet.multitype.MultiTypeAdapter
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentShowcaseBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.diy.beans.GalleryItem
import com.prinerix.ailover.diy.ui.GalleryItemListener
import com.prinerix.ailover.diy.ui.ShowcaseLargeImgActivity
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.info.model.CardListBean
import event.MidUrlEvent

class ShowcaseFragment : BaseFragment<AiInfoViewModel, FragmentShowcaseBinding>() {

    override fun createViewModel(): AiInfoViewModel {
        // With no activity yet, the base factory is used instead, because requireActivity would
        // throw.
        return if (activity == null) super.createViewModel() else ViewModelProvider(requireActivity())[getViewModelClass<Class<AiInfoViewModel>>(this)]
    }

    /**
     * Only the plain binder is registered, so ShowcaseItemViewBinder binds every CardListBean row.
     * The action code argument is ignored here.
     */
    val adapter = MultiTypeAdapter().apply {
        register(CardListBean::class.java, ShowcaseItemViewBinder { p, bean, _ ->
            ShowcaseLargeImgActivity.start(hostActivity, bean.apply {
                    // The bean is changed in place with fields from the current aiInfo before it
                    // is handed on. When aiInfo is not loaded, aiType falls back to 2 and the
                    // nickname to an empty string.
                    aiType = mViewModel.aiInfo.value?.aiType ?: 2
                    aiNickname = mViewModel.aiInfo.value?.nickName ?: ""
                    creatorInfo = mViewModel.aiInfo.value?.creatorInfo
                }, 1,
                getString(R.string.her_profile,mViewModel.aiInfo.value?.nickName ?: "")
                , mViewModel.mid,
                object : GalleryItemListener() {
                    override fun onCardClicked(cardItem: GalleryItem) {
                        // On success, remove(bean) drops the first equal entry from cardList, the
                        // adapter removes only row p, and the empty view is re-checked against
                        // what is left.
                        mViewModel.deleteCard(cardItem) {
                            mViewModel.aiInfo.value?.cardList?.remove(bean)
                            this@apply.notifyItemRemoved(p)
                            if (mViewModel.aiInfo.value?.cardList.isNullOrEmpty()) {
                                mDatabind.emptyView.visibility = View.VISIBLE
                            } else {
                                mDatabind.emptyView.visibility = View.GONE
                            }
                        }
                    }

                    override fun onCardSelected(cardItem: GalleryItem) {
                        // Only the status is copied back, and then row p is rebound in full
                        // without a payload.
                        bean.status = cardItem.status
                        this@apply.notifyItemChanged(p)
                    }

                    override fun onCardEdited(cardItem: GalleryItem) {
                        // Only the coin is copied back, followed by a full rebind of row p.
                        bean.coin = cardItem.coin
                        this@apply.notifyItemChanged(p)
                    }

                    // The event is posted only when the deleted card has a url. The reload and the
                    // mid notice run either way.
                    override fun onCardDeleted(cardItem: GalleryItem) {
                        cardItem.url?.let {
                            // Unlike onCardClicked, this reloads all of aiInfo and tells the
                            // app-wide view model about the removed url and the changed mid.
                            appViewModel.aiInfoEvent.value =
                                MidUrlEvent(mViewModel.mid, it)
                        }
                        mViewModel.loadAiInfo()
                        appViewModel.notifyMidChanged(mViewModel.mid)
                    }
                })
        })
    }

    override fun createObserver() {
        super.createObserver()
        // Both branches reassign items and call notifyDataSetChanged, so each emission rebinds the
        // whole list rather than diffing it.
        mViewModel.aiInfo.observe(this) {
            if (it.cardList.isNullOrEmpty()) {
                adapter.items = emptyList()
                adapter.notifyDataSetChanged()
                mDatabind.emptyView.visibility = View.VISIBLE
            } else {
                adapter.items = it.cardList
                adapter.notifyDataSetChanged()
                mDatabind.emptyView.visibility = View.GONE
            }
            // The tip text is chosen from DiyConfigStore on every emission, not once when the view
            // is created.
            mDatabind.tvTips.text =
                getString(if (DiyConfigStore.isFemale()) R.string.change_a_new_profile_for_her_tips else R.string.change_a_new_profile_for_him_tips)
        }

    }

    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.rvShowcase.adapter = adapter
        // The 75 is in dp and is converted to pixels before the decoration receives it.
        mDatabind.rvShowcase.addItemDecoration(BottomItemDecoration(75.dp2px()))
    }
}
