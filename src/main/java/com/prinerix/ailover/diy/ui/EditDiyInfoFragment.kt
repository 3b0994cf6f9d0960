/*
 * Shows the editable info page: a list of info tags, the head picture, voice, category, a
 * public/private choice and a gallery preview. All of these are read from the activity-scoped view
 * model. Each status stream on that model redraws only its matching views. The gallery state event
 * replaces the preview and promotes its first picture to head picture. Tapping the photo area
 * opens the gallery editor, which observes the same state event.
 */
package com.prinerix.ailover.diy.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.zenlenix.lib.ext.nav
import com.zenlenix.lib.ext.navigateAction
import com.zenlenix.lib.util.ImageLoaderUtil
import com.drakeet.multitype.MultiTypeAdapter
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentEditDiyInfoBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.diy.beans.GalleryItem
import com.prinerix.ailover.diy.viewmodel.EditDiyInfoViewModel
import com.prinerix.ailover.ext.setOnSafeClickListener
import app.session.DiyConfigStore
import com.prinerix.ailover.diy.beans.DiyInfoItem

class EditDiyInfoFragment : BaseFragment<EditDiyInfoViewModel, FragmentEditDiyInfoBinding>() {

    /**
     * Gallery preview adapter, kept as a field because observers swap its items. The info list
     * uses a separate local adapter.
     */
    var adapter = MultiTypeAdapter()

    override fun createViewModel(): EditDiyInfoViewModel {
        // Scoped to the host activity, so this fragment, the gallery editor and the activity share
        // one instance and its state.
        return ViewModelProvider(hostActivity).get(EditDiyInfoViewModel::class.java)
    }

    override fun initListeners() {
        super.initListeners()
        // The value is a row position in the info list, or negative for a full refresh.
        mViewModel.coverStatus.observe(
            this
        ) { it ->
            val list = mDatabind.rvInfo.adapter
            // Nothing is redrawn until initViews has attached the info adapter.
            if (list != null) {
                // a negative position means the whole info page is refreshed
                if (it < 0) {

                    // A null headPic or aiInfo leaves the previous image in place.
                    mViewModel.aiInfo.get()?.headPic?.let { headPic ->
                        ImageLoaderUtil.loadImageWithOptions(
                            mDatabind.ivHead,
                            ImageLoaderUtil.resolveUrl(headPic)
                        )
                    }
                    // The audit badge shows only when headPicAudit is exactly true, so a null
                    // aiInfo hides it.
                    mDatabind.ivHeadAudit.visibility = if (mViewModel.aiInfo.get()
                            ?.headPicAudit == true
                    ) View.VISIBLE else View.GONE


                    list.notifyDataSetChanged();

                    var items = mViewModel.previewItems
                    adapter.items = items
                    adapter.notifyDataSetChanged()
                    // An empty or null preview list swaps the gallery for the empty placeholder.
                    if (items == null || items.isEmpty()) {
                        mDatabind.rvGallery.visibility = View.GONE
                        mDatabind.galleryEmptyView.visibility = View.VISIBLE
                    } else {
                        mDatabind.rvGallery.visibility = View.VISIBLE
                        mDatabind.galleryEmptyView.visibility = View.GONE
                    }

                } else {
                    // For example, a value of 2 redraws only the third info row.
                    list.notifyItemChanged(it)
                }
            }
        }

        mViewModel.voiceStatus.observe(
            this
        ) {
            // The value is a voice id, looked up among the voices for selectedVoice. With no
            // config or no matching id, the label keeps its old text.
            DiyConfigStore.currentDiyConfig?.let { config ->
                config.getVoice(mViewModel.selectedVoice)?.let { voices ->
                    voices.find { v -> v.id == it }
                        ?.let { voice -> mDatabind.tvVoice.setText(voice.text) }

                }
            }
        }

        mViewModel.categoryStatus.observe(
            this
        ) {
            // The value is a category id; despite its name, voice holds the matching category.
            val voice = DiyConfigStore.currentDiyConfig?.categoryList?.find {c -> c.id == it }
            voice?.let {
                if (it.text.isNotEmpty()) mDatabind.tvCategory.setText(it.text)
                // An empty category text hides the label. No match at all leaves the label
                // untouched.
                mDatabind.tvCategory.visibility = if (it.text.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }

        mViewModel.publicStatus.observe(
            viewLifecycleOwner
        ) {
            // True selects public and false selects private, so exactly one of the two is
            // selected.
            mDatabind.tvPublic.isSelected = it
            mDatabind.tvPrivate.isSelected = !it
        }

        mViewModel.stateEvent.observeInFragment(this,
            {
                val items = mViewModel.previewItems
                adapter.items = items

                if (items.isNotEmpty()) {
                    // the first gallery picture becomes the head picture
                    val firstItem = items[0]
                    // Besides being displayed, the head picture and its audit flag are written
                    // into the aiInfo object itself.
                    mViewModel.aiInfo.get()?.headPic = firstItem.url
                    mViewModel.aiInfo.get()?.headPicAudit = firstItem.isAudit
                    ImageLoaderUtil.loadImageWithOptions(
                        mDatabind.ivHead,
                        firstItem.url?.let { ImageLoaderUtil.resolveUrl(it) } ?: "")
                    mDatabind.ivHeadAudit.visibility  = if (firstItem.isAudit) View.VISIBLE else View.GONE
                    mDatabind.rvGallery.visibility = View.VISIBLE
                    mDatabind.galleryEmptyView.visibility = View.GONE
                } else {
                    mDatabind.rvGallery.visibility = View.GONE
                    mDatabind.galleryEmptyView.visibility = View.VISIBLE
                }
                // Runs in both branches, so an empty list also clears the shown gallery rows.
                adapter.notifyDataSetChanged()
            }
        )


    }

    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.setVm(mViewModel)
        val list = mDatabind.rvInfo
        var adapters = MultiTypeAdapter()
        // The items are the view model's tags list itself, so coverStatus notifications redraw
        // whatever has changed in that list.
        adapters.register(DiyInfoItem::class.java, ItemDiyInfoViewBinder())
        adapters.items = mViewModel.tags
        list.adapter = adapters

        val recyclerview = mDatabind.rvGallery
        adapter.register(GalleryItem::class.java, GalleryItemViewBinder())
        recyclerview.adapter = adapter

        mDatabind.llPhoto.setOnSafeClickListener {
            nav().navigateAction(R.id.edit_go2pic)
        }
    }
}
