/*
 * Runs the feedback form: the user types a description of up to 100 characters and picks one of
 * three reasons from a wrapping list, and both inputs are pushed into the view model. LiveData
 * from that view model drives everything else. A successful submit goes back, and a reply flag
 * toggles the title bar's red dot. The chosen media sets the photo, delete and play icons, and
 * compression progress opens, updates and closes a single loading dialog.
 */
package com.prinerix.ailover.set.fragment

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import com.zenlenix.lib.ext.nav
import com.zenlenix.lib.ext.navigateAction
import com.zenlenix.lib.util.ResourceUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.luck.picture.lib.config.PictureMimeType
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentFeedbackBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.dialog.LoadingProgressDialog
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.set.ItemBinder.FeedbackReasonItemBinder
import com.prinerix.ailover.set.model.ReasonItemBean
import com.prinerix.ailover.set.viewmodel.FeedbackViewModel
import com.prinerix.ailover.util.WhitespaceInputFilter

class FeedbackFragment : BaseFragment<FeedbackViewModel, FragmentFeedbackBinding>() {


    /**
     * Kept between progress emissions so that updates reach the open dialog. The dismiss listener
     * resets it to null, so the next start signal builds a fresh dialog.
     */
    var progressDialog: LoadingProgressDialog? = null


    override fun createObserver() {
        super.createObserver()
        mViewModel.submitSuccess.observe(this) {
            activity?.onBackPressed()
        }

        mViewModel.hasReply.observe(this) {
            if (it) {
                titleBar?.showRedDot()
            }else{
                // On false, the dot view is detached from the title bar and its field is cleared.
                // The null check skips this when no dot was ever added.
                if(titleBar?.mRedDot!=null){
                    titleBar?.removeView(titleBar?.mRedDot)
                    titleBar?.mRedDot=null
                }
            }
        }

        mViewModel.selectedMedia.observe(this) {
            // With no media, the add-photo icon comes back and both overlays are hidden. With
            // media, the delete icon shows, and the play icon shows only when the mime type has no
            // image, for example a video.
            if (it == null) {
                mDatabind.ivPhoto.setImageResource(R.drawable.btn_jb_photo_add)
                mDatabind.ivDelete.visibility = View.GONE
                mDatabind.ivPlay.visibility = View.GONE
            } else {
                mDatabind.ivDelete.visibility = View.VISIBLE
                if (PictureMimeType.isHasImage(it.mimeType)) {
                    mDatabind.ivPlay.visibility = View.GONE
                } else {
                    mDatabind.ivPlay.visibility = View.VISIBLE
                }
            }
        }

        // -3 starts the compression dialog, -1 and -2 close it, other values are progress
        mViewModel.compressProgress.observe(this) {
            if(it == -3){
                // Start signals that arrive while a dialog is open are ignored, so at most one
                // dialog exists at a time.
                if(progressDialog==null){
                    progressDialog = LoadingProgressDialog()
                    progressDialog?.setMessage(ResourceUtils.getString(com.ahyeah.wonderfulapps.R.string.video_compress_ing))
                    progressDialog?.setOnDismissListener {
                        progressDialog = null
                    }
                    progressDialog?.show(parentFragmentManager, "videoload")
                }
            } else if (it == -1 ||  it == -2) {
                progressDialog?.dismiss()
            } else  {
                // Any other value, such as 45, is passed on as progress. If no dialog is open, the
                // null-aware call does nothing.
                progressDialog?.setProgress(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mViewModel.appReportBase()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.setVm(mViewModel)

        mDatabind.etDes.filters = arrayOf(WhitespaceInputFilter(),InputFilter.LengthFilter(100))

        mDatabind.etDes.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(char: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(char: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(char: Editable?) {
                // Every edit copies the whole text into the view model, so it always holds the
                // current description.
                mViewModel.description = char.toString()
            }

        })

        titleBar?.let {
            it.mRightText?.setOnSafeClickListener{
                nav().navigateAction(R.id.feedbackHistoryFragment)
            }
        }

        val adapter = MultiTypeAdapter()
        // Each tap in the reason list replaces the view model's reasonItem, so only the last
        // chosen reason is kept. The three items carry types 1, 2 and 3.
        adapter.register(ReasonItemBean::class.java, FeedbackReasonItemBinder {
            mViewModel.reasonItem = it
        })
        val reasonList = arrayListOf(
            ReasonItemBean(string = ResourceUtils.getString(R.string.feedback_reason1), tyep = 1),
            ReasonItemBean(string = ResourceUtils.getString(R.string.feedback_reason2), tyep = 2),
            ReasonItemBean(string = ResourceUtils.getString(R.string.feedback_reason3), tyep = 3),
        )
        adapter.items = reasonList
        // Row direction with wrapping lets the reason items flow onto a new line when they don't
        // fit on one row.
        val layoutManager = FlexboxLayoutManager(hostActivity)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.alignItems = AlignItems.FLEX_START
        mDatabind.rvReason.layoutManager = layoutManager
        mDatabind.rvReason.adapter = adapter
    }

}
