/*
 * Lets the user pick up to maxSelect generated images from a paged grid, with a full-screen pager
 * preview over the same list. The view model's items LiveData fills both adapters, and hasMore
 * switches load-more on or off. selectedItems is one shared list: the grid binder reads it, the
 * pager's select icon reads and edits it, and each toggle ends in updateNextButton. Tapping next
 * turns the selection into GalleryItem objects and passes them to the static callback that launch
 * stores, then finishes. The callback is cleared in onDestroy unless the activity is only being
 * recreated for a configuration change.
 */
package com.prinerix.ailover.diy.ui

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zenlenix.lib.ext.util.dp2px
import com.zenlenix.lib.util.ResourceUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.ActivityPicSelectorBinding
import com.prinerix.ailover.base.BaseActivity
import com.prinerix.ailover.diy.beans.GalleryItem
import com.prinerix.ailover.diy.beans.QueryGenerateItemBean
import com.prinerix.ailover.diy.viewbinder.DiyPicSelectorLargeViewBinder
import com.prinerix.ailover.diy.viewbinder.DiyPicSelectorViewBinder
import com.prinerix.ailover.diy.viewbinder.SelectableItemListener
import com.prinerix.ailover.diy.viewmodel.DiyPicSelectorViewModel
import com.prinerix.ailover.ext.setOnSafeClickListener

class DiyPicSelectorActivity : BaseActivity<DiyPicSelectorViewModel, ActivityPicSelectorBinding>() {


    /**
     * Read lazily from the launch intent, so the limit is 9 when no "maxSelect" extra was put.
     */
    private val maxSelect: Int by lazy {
        intent.getIntExtra("maxSelect", 9)
    }
    /**
     * Passed by reference to DiyPicSelectorViewBinder, so the grid cells read this same list.
     * Insertion order becomes the order of the list handed to the callback.
     */
    private val selectedItems = ArrayList<QueryGenerateItemBean>()
    private val pagerAdapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter().apply {
            register(QueryGenerateItemBean::class.java, DiyPicSelectorLargeViewBinder())
        }
    }

    private val recyclerAdapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter().apply {
            register(
                QueryGenerateItemBean::class.java,
                DiyPicSelectorViewBinder(selectedItems, object : SelectableItemListener {

                    override fun onItemToggle(selectItem: QueryGenerateItemBean) {
                        // contains and remove depend on how QueryGenerateItemBean defines
                        // equality.
                        if (selectedItems.contains(selectItem)) {
                            selectedItems.remove(selectItem)
                            notifyDataSetChanged()
                        } else {
                            // With maxSelect 9 and 9 items already chosen, the tap only shows the
                            // limit toast and adds nothing.
                            if (maxSelect <= selectedItems.size) {
                                ResourceUtils.showToast(
                                    this@DiyPicSelectorActivity.getString(
                                        R.string.select_pic_max_num_tips,
                                        maxSelect
                                    )
                                )
                            } else {
                                selectedItems.add(selectItem)
                                notifyDataSetChanged()
                            }
                        }
                        updateNextButton()
                    }

                    override fun onItemPreview(clickItem: QueryGenerateItemBean) {
                        // Both adapters get the same list in createObserver, so a grid item's
                        // index is also its pager page.
                        val i = pagerAdapter.items.indexOf(clickItem)
                        mDatabind.viewPager.setCurrentItem(i, false)
                        // Set here directly because onPageSelected may not fire when the pager is
                        // already on this page.
                        mDatabind.iconSelect.isSelected = selectedItems.contains(clickItem)
                        mDatabind.layoutPreview.isVisible = true
                        mDatabind.layoutGrid.isVisible = false
                    }
                })
            )
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.getAiGenerateList()
    }

    override fun handleLaunchIntent(bundle: Bundle?) {
        mDatabind.recyclerView.apply {
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Gives every cell a 3dp top gap, zero left and bottom, and keeps whatever
                    // right offset outRect already holds.
                    outRect.set(0, 3.dp2px(), outRect.right, 0)
                }
            })
            adapter = recyclerAdapter
        }
        mDatabind.viewPager.apply {
            adapter = pagerAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Keeps the check icon in step with the selection as the user swipes between
                    // pages.
                    mDatabind.iconSelect.isSelected = selectedItems.contains(pagerAdapter.items[position])
                }
            })
        }
        mDatabind.tvCancel.setOnSafeClickListener {
            finish()
        }
        // Mirrors onItemToggle for the previewed page. The grid is not refreshed here; showGrid
        // does that when the preview closes.
        mDatabind.iconSelect.setOnSafeClickListener {
            val i = mDatabind.viewPager.currentItem
            val bean = pagerAdapter.items[i] as QueryGenerateItemBean
            if (mDatabind.iconSelect.isSelected) {
                mDatabind.iconSelect.isSelected = false
                selectedItems.remove(bean)
            } else {
                if (selectedItems.size < maxSelect) {
                    mDatabind.iconSelect.isSelected = true
                    selectedItems.add(bean)
                } else {
                    ResourceUtils.showToast(
                        this@DiyPicSelectorActivity.getString(
                            R.string.select_pic_max_num_tips,
                            maxSelect
                        )
                    )
                    // Leaves before updateNextButton because nothing changed when the limit is
                    // reached.
                    return@setOnSafeClickListener
                }
            }
            updateNextButton()
        }
        mDatabind.ivBack.setOnSafeClickListener {
            showGrid()
        }
        mDatabind.tvNext.setOnSafeClickListener {
            // Each selected bean becomes a GalleryItem with a null id, the bean's url, generateId
            // set to the bean's id, generateImg true and status 2.
            sSelectedCallback?.invoke(ArrayList<GalleryItem>().apply {
               selectedItems.forEach {
                   val item = GalleryItem().apply {
                       id = null
                       url = it.url
                       generateImg = true
                       generateId = it.id
                       status = 2
                   }
                   this.add(item)
               }
            })
            finish()
        }
        // Only load-more fetches further pages (called with false). The first fetch in initData
        // uses the default argument, and pull-to-refresh is turned off below.
        mDatabind.refreshLayout.setOnLoadMoreListener {
            mViewModel.getAiGenerateList(false)
        }
        mDatabind.refreshLayout.setEnableRefresh(false)
    }

    private fun showGrid() {
        mDatabind.layoutGrid.isVisible = true
        mDatabind.layoutPreview.isVisible = false
        // A full refresh so the grid shows selection changes made in the preview.
        recyclerAdapter.notifyDataSetChanged()
    }

    /**
     * Back first closes the preview and returns to the grid; only from the grid does it leave the
     * activity.
     */
    override fun onBackPressed() {
        if (mDatabind.layoutPreview.isVisible) {
            showGrid()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // On rotation the callback is kept so the recreated activity can still deliver the result.
        if (!isChangingConfigurations) {
            sSelectedCallback = null
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Each emission replaces the items of both adapters wholesale. A null or empty list shows
        // the empty view and hides the next button.
        mViewModel.items.observe(this) { list ->
            if (list.isNullOrEmpty()) {
                mDatabind.emptyView.isVisible = true
                mDatabind.tvNext.isVisible = false
            } else {
                mDatabind.emptyView.isVisible = false
                mDatabind.tvNext.isVisible = true
            }
            // Ends any running load-more animation on every emission, whether the list grew or
            // not.
            mDatabind.refreshLayout.finishLoadMore()
            recyclerAdapter.run {
                items = list
                notifyDataSetChanged()
            }
            pagerAdapter.run {
                items = list
                notifyDataSetChanged()
            }
        }
        mViewModel.hasMore.observe(this){
            mDatabind.refreshLayout.setEnableLoadMore(it)
        }
    }

    /**
     * With 3 items selected, the label becomes select_pic_next formatted with 3 and the button is
     * enabled. With 0 it shows the plain next text and is disabled.
     */
    private fun updateNextButton() {
        if (selectedItems.size > 0) {
            mDatabind.tvNext.text =
                getString(R.string.select_pic_next, selectedItems.size)
            mDatabind.tvNext.isEnabled = true
        } else {
            mDatabind.tvNext.text = getString(R.string.next)
            mDatabind.tvNext.isEnabled = false
        }
    }

    companion object {

        // Receives the chosen images; cleared when the activity is destroyed for good.
        private var sSelectedCallback: ((list: ArrayList<GalleryItem>) -> Unit)? = null

        /**
         * Puts maxSelect into the intent and stores selectedCallback statically, since a lambda
         * cannot travel in an Intent. Only one callback is held at a time, so a later launch
         * replaces an earlier one.
         */
        fun launch(
            context: Context,
            maxSelect: Int,
            selectedCallback: (list: ArrayList<GalleryItem>) -> Unit,
        ) {
            context.startActivity(Intent(context, DiyPicSelectorActivity::class.java).apply {
                putExtra("maxSelect", maxSelect)
            })
            setSelectedCallback(selectedCallback)
        }

        fun getSelectedCallback(): ((list: ArrayList<GalleryItem>) -> Unit)? {
            return sSelectedCallback
        }

        fun setSelectedCallback(selectedCallback: ((list: ArrayList<GalleryItem>) -> Unit)?) {
            sSelectedCallback = selectedCallback
        }
    }

}
