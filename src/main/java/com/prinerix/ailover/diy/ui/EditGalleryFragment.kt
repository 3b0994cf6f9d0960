/*
 * Edits the AI's picture gallery, using the same activity-scoped view model as the info page. On
 * first visibility, a custom gallery view is filled from the view model's gallery items and capped
 * by the config's maximum. Its change listener enables the save button, and save hands every
 * gallery item to saveGalleryItems. A galleryEvent pushes new data into the view, and any
 * stateEvent returns to the previous page.
 */
package com.prinerix.ailover.diy.ui

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.zenlenix.lib.ext.util.dp2px
import com.zenlenix.lib.util.ResourceUtils
import com.noober.background.drawable.DrawableCreator
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.ActivityEditGalleryBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.diy.viewmodel.EditDiyInfoViewModel
import com.prinerix.ailover.ext.setOnSafeClickListener
import app.session.DiyConfigStore

class EditGalleryFragment  :
    BaseFragment<EditDiyInfoViewModel, ActivityEditGalleryBinding>(){

    override fun createViewModel(): EditDiyInfoViewModel {
        return ViewModelProvider(hostActivity).get(EditDiyInfoViewModel::class.java)
    }

    override fun initListeners() {
        super.initListeners()
        // The info fragment observes this same event to refresh its preview, so both react to one
        // emission.
        mViewModel.stateEvent.observeInFragment(this,
            {
                hostActivity.onBackPressed()
            }
        )

        mViewModel.galleryEvent.observeInFragment(
            this,
            {
                mDatabind.galleryView.setData(it)
            }
        )

    }

    override fun initViews(savedInstanceState: Bundle?) {
        val save = mDatabind.titleBar.mRightText
        // Distinct colors for the enabled and disabled states let the isEnabled toggle change the
        // button's look.
        val shape = DrawableCreator.Builder()
            .setCornersRadius(15.dp2px().toFloat())
            .setEnabledSolidColor(
                ContextCompat.getColor(
                    save.context,
                    R.color.tab_photo_select
                ), ContextCompat.getColor(
                    save.context,
                    R.color.tab_photo_select_unenable
                )
            )
            .build()
        save.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )

        save.setPadding(
            15.dp2px(),
            4.dp2px(),
            15.dp2px(),
            4.dp2px()
        )
        save.background = shape
        save.text = ResourceUtils.getString(R.string.save)
        save.textSize = 13f
        // enabled once the gallery has been changed
        save.isEnabled = false

        save.setOnSafeClickListener {
            // The view's current list is passed whole, including any items it has added or
            // reordered.
            mViewModel.saveGalleryItems(
                mDatabind.galleryView.getAllGallery()
            )
        }
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        val galleryView = mDatabind.galleryView
        galleryView.setDiyAdd(false)
        // With no config, the view keeps its own default limit.
        DiyConfigStore.currentDiyConfig?.let {
            galleryView.maxLimit = it.galleryMaxNum
        }
        // The mid is set before setData, so the view already has the id when it receives the data.
        galleryView.mid = mViewModel.mid

        galleryView.setData(mViewModel.galleryItems)
        // Any change enables save; nothing here disables it again.
        galleryView.setDataChangedListener {
            mDatabind.titleBar.mRightText.isEnabled = true
        }
    }

}
