/*
 * Shows a refreshable, paged list of showcase cards and lets the user open each card in
 * ShowcaseLargeImgActivity. The value of pageType when initViews runs picks the layout: one lets
 * the user set a cover, the other is view-only. The cards live in mViewModel.cards, and the
 * adapter is notified according to the codes that loadState emits. A view model shared with the
 * host activity supplies title, creator, description and sourceType, and its loading and visible
 * LiveData trigger reloads and resets here. Callbacks from the large-image screen write coin,
 * cover and deletion changes back into the list.
 */
package com.prinerix.ailover.msg.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.drakeet.multitype.MultiTypeAdapter
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentAiShowcaseListBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.diy.beans.GalleryItem
import com.prinerix.ailover.diy.ui.GalleryItemListener
import com.prinerix.ailover.diy.ui.ShowcaseLargeImgActivity
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.info.ShowcaseCoverItemViewBinder
import com.prinerix.ailover.info.ShowcaseItemViewBinder
import com.prinerix.ailover.info.model.CardListBean
import com.prinerix.ailover.msg.viewmodel.AiShowcaseActivityViewModel
import com.prinerix.ailover.msg.viewmodel.AiShowcaseViewModel
import app.session.UserManager
import event.MidUrlEvent

class AiShowcaseListFragment : BaseFragment<AiShowcaseViewModel, FragmentAiShowcaseListBinding>() {

    /**
     * Scoped to the activity, so sibling fragments in the same activity share this instance and
     * its signals.
     */
    val activityViewModel by lazy {
        ViewModelProvider(requireActivity()).get(AiShowcaseActivityViewModel::class.java)
    }

    /**
     * Set this before initViews runs, because the adapter's binder and empty text are chosen only
     * once there. A value of 1 gives the cover-setting list, and any other value gives the
     * view-only list.
     */
    var pageType = 1

    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.setVm(mViewModel)
        mDatabind.recyclerView.adapter = MultiTypeAdapter().apply {
            if (pageType == 1) {
                mDatabind.emptyText.text = getString(R.string.no_cover_to_buy_one)
                register(
                    CardListBean::class.java,
                    ShowcaseCoverItemViewBinder { pos, item, type ->
                        when (type) {
                            0 -> lookImg(pos, item)// 点击大图
                            1 -> {// 点击设为封面
                                // When the viewer is the creator and the card is already the
                                // cover, the tap is ignored. In every other case updateCover runs.
                                if (activityViewModel.creator?.uid.toString() == UserManager.getUid()) {
                                    if (item.isCover) {
                                        return@ShowcaseCoverItemViewBinder
                                    }
                                }
                                mViewModel.updateCover(item) {
                                    // Runs after updateCover succeeds. The app-wide event is sent
                                    // only when the card is now the cover and both its url and the
                                    // title are present.
                                    if (item.isCover) {
                                        if (!item.url.isNullOrEmpty() && !activityViewModel.title.isNullOrEmpty()) {
                                            appViewModel.aiInfoEvent.value = MidUrlEvent(activityViewModel.title!!, item.url!!)
                                        }
                                    }
                                    activityViewModel.followed = true
                                    // The "cover" payload lets the binder refresh only the cover
                                    // state on every row.
                                    notifyItemRangeChanged(0, mViewModel.cards.value!!.size, "cover")
                                }
                            }
                        }
                    }
                )
            } else {
                mDatabind.emptyText.text = getString(R.string.coming_later_in_production)
                register(
                    CardListBean::class.java,
                    ShowcaseItemViewBinder { pos, item, _ ->
                        lookImg(pos, item)// 点击大图
                    }
                )
            }
            // The adapter holds the view model's list itself, so later edits to cards.value appear
            // after a notify call.
            items = mViewModel.cards.value
        }
        mDatabind.refreshLayout.apply {
            setOnRefreshListener {
                // A refresh passes 1 as the third argument, while load-more leaves that argument
                // to loadCards' default.
                mViewModel.loadCards(activityViewModel.title ?: "", pageType, 1)
            }
            setOnLoadMoreListener {
                mViewModel.loadCards(activityViewModel.title ?: "", pageType)
            }
            // Fires the refresh listener above, so the first page is loaded through that path.
            autoRefresh()
        }

    }

    override fun createObserver() {
        super.createObserver()
        // With -3 the code sets visible and returns before touching the refresh layout. A positive
        // n means n cards were appended, so with 30 cards and n = 10 it inserts positions 20 to
        // 29. With -1 the whole list is rebound.
        mViewModel.loadState.observe(this) {
            when (it) {
                -3 -> {
                    activityViewModel.visible.value = true
                    return@observe
                }

                in 1..Int.MAX_VALUE -> {
                    mDatabind.recyclerView.adapter?.apply {
                        notifyItemRangeInserted(mViewModel.cards.value!!.size - it, it)
                    }
                }

                -1 -> {
                    mDatabind.recyclerView.adapter?.apply {
                        notifyDataSetChanged()
                    }
                }
            }
            // Only 0 marks the end of the data, and any other value re-enables load-more.
            mDatabind.refreshLayout.setNoMoreData(it == 0)
            mDatabind.refreshLayout.finishRefresh()
            mDatabind.refreshLayout.finishLoadMore()
        }
        // Each emission, such as the one from onCardSelected, reloads from the first page.
        activityViewModel.loading.observe(this) {
            mViewModel.loadCards(activityViewModel.title ?: "", pageType, 1)
        }
        activityViewModel.visible.observe(this) {
            // Also runs after the -3 state sets visible to true.
            mViewModel.reset()
        }
    }

    private fun lookImg(pos: Int, item: CardListBean) {
        // Gives the large-image screen a creator when the card has none of its own.
        if (item.creatorInfo == null) {
            item.creatorInfo = activityViewModel.creator
        }
        item.aiType = activityViewModel.sourceType
        ShowcaseLargeImgActivity.start(
            hostActivity,
            item,
            1,
            getString(
                R.string.her_profile,
                activityViewModel.description
            ),
            activityViewModel.title ?: "",
            object : GalleryItemListener() {
                override fun onCardSelected(cardItem: GalleryItem) {
                    activityViewModel.loading.value = true
                    activityViewModel.followed = true
                }

                override fun onCardEdited(cardItem: GalleryItem) {
                    // Only the coin value is copied back, and the row at pos is rebound.
                    item.coin = cardItem.coin
                    mDatabind.recyclerView.adapter?.apply {
                        notifyItemChanged(pos)
                    }
                }

                override fun onCardClicked(cardItem: GalleryItem) {
                    // The card is removed only after deleteCard calls back. It uses the pos
                    // captured when the screen was opened.
                    mViewModel.deleteCard(cardItem) {
                        mViewModel.cards.value!!.remove(item)
                        mDatabind.recyclerView.adapter?.apply {
                            this.notifyItemRemoved(pos)
                        }
                    }
                }

                override fun onCardDeleted(cardItem: GalleryItem) {
                    cardItem.url?.let {
                        activityViewModel.title?.let { actTitle ->
                            appViewModel.aiInfoEvent.value = MidUrlEvent(actTitle, it)
                        }
                    }


                    // Clears every existing cover flag before applying the new value, so at most
                    // the current card stays marked.
                    mViewModel.cards.value!!.apply {
                        for (i in 0 until this.size) {
                            if (this[i].isCover) {
                                this[i].isCover = false
                                mDatabind.recyclerView.adapter?.apply {
                                    notifyItemChanged(i)
                                }
                            }
                        }
                    }

                    item.isCover = cardItem.isCover
                    activityViewModel.followed = true
                    mDatabind.recyclerView.adapter?.apply {
                        notifyItemChanged(pos)
                    }
                }
            }
        )

    }
}
