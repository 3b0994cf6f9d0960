/*
 * Shows the photos picked for a custom companion and lets the user upload them. The ViewModel is
 * shared with the host activity, so the gallery list and draft survive across the other fragments
 * there. The page switches between an album prompt and the picture list whenever the draft
 * finishes loading or the list reports an edit. The first time it becomes visible it loads the
 * draft, and it may open the picker straight away. Tapping finish uploads the pictures, and a true
 * upload event moves on to the next step.
 */
package com.prinerix.ailover.diy.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.session.UserConfigStore
import com.zenlenix.lib.ext.nav
import com.zenlenix.lib.ext.navigateAction
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentDiyPicBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.diy.viewmodel.DiyAiLoverViewModel
import com.prinerix.ailover.ext.setOnSafeClickListener

class DiyAiPicFragment :
    BaseFragment<DiyAiLoverViewModel, FragmentDiyPicBinding>() {
    override fun createViewModel(): DiyAiLoverViewModel {
        // Scoping to hostActivity rather than the fragment gives every fragment that asks this way
        // the same instance.
        return ViewModelProvider(hostActivity)[DiyAiLoverViewModel::class.java]
    }

    private fun updateGallery(){
        val empty = mViewModel.galleryItems
        if(empty.isNullOrEmpty()) { // 没有照片显示空白页
            mDatabind.viewGoAlbum.visibility = View.VISIBLE
            mDatabind.rvGallery.visibility = View.GONE
        } else {
            mDatabind.viewGoAlbum.visibility = View.GONE
            mDatabind.rvGallery.visibility = View.VISIBLE
        }
        // Runs in both branches, so the list view still receives the value when it is null or
        // empty.
        mDatabind.rvGallery.setData(mViewModel.galleryItems)
    }

    override fun initListeners() {
        super.initListeners()
        // Fires after loadDraft completes, so the draft's gallery is drawn before updateHasGallery
        // is called.
        mViewModel.loadedLiveData.observe(viewLifecycleOwner){
            updateGallery()
            mViewModel.updateHasGallery()
        }
        mViewModel.uploadSuccessEvent.observeInFragment(this){ success ->
            if(success){
                nav().navigateAction(R.id.diy_go2Base)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Set on each resume, so coming back from another step restores this page's hint in the
        // shared ViewModel.
        mViewModel.hintLiveData.value = getString(R.string.cover_and_album)
    }


    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.setVm(mViewModel)

        mDatabind.tvFinish.setOnSafeClickListener {
            mViewModel.uploadPics()
        }


        mDatabind.rvGallery.setDataChangedListener {
            // The list view owns the edits, so the new list is written back before updateGallery
            // reads it to pick which view to show.
            mViewModel.galleryItems = it
            updateGallery()
        }

        mDatabind.viewGoAlbum.setOnSafeClickListener {
            mDatabind.rvGallery.openGallery(requireContext())
        }

    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        mViewModel.loadDraft()
        mDatabind.rvGallery.diyAdd = true
        // The picker opens only when the config exists and isHideGI is exactly false; a null
        // config skips it.
        if(UserConfigStore.getUserBaseConfig()?.isHideGI == false) {
            mDatabind.rvGallery.openGallery(requireContext())
        }
    }
}
