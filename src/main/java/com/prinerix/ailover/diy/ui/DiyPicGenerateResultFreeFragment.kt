/*
 * Shows the images produced by a generation request in a two-column grid, using a view model
 * shared through the host activity. Polling for results starts the first time the fragment becomes
 * visible. Each result update pushes status and progress into the view binder and replaces the
 * grid items, while separate progress updates write a percentage into every attached cell.
 * Deleting an image goes through the binder's callback, which either removes the image or, when
 * too few remain, offers a dialog that clears the result and leaves the screen.
 */
package com.prinerix.ailover.diy.ui

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import androidx.lifecycle.ViewModelProvider

import com.zenlenix.lib.ext.nav
import com.zenlenix.lib.ext.util.dp2px
import com.drakeet.multitype.MultiTypeAdapter
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentDiyPicGenerateFreeResultBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.dialog.NormalDialog
import com.prinerix.ailover.diy.beans.GenerateResultImage
import com.prinerix.ailover.diy.viewbinder.DiyGeneratePicResultViewBinder
import com.prinerix.ailover.diy.viewmodel.DiyPicGenerateFreeViewModel
import com.prinerix.ailover.appViewModel

class DiyPicGenerateResultFreeFragment :
    BaseFragment<DiyPicGenerateFreeViewModel, FragmentDiyPicGenerateFreeResultBinding>() {
    /**
     * Shared between the grid and the result observer, which swaps in a new item list on every
     * update.
     */
    val adapter = MultiTypeAdapter()

    /**
     * Lazy because it reads mViewModel, and it captures firstStep once when first used.
     */
    private val mViewBinder by lazy {
        DiyGeneratePicResultViewBinder(mViewModel.firstStep)
    }

    override fun createViewModel(): DiyPicGenerateFreeViewModel {
        // The view model comes from the activity instead of this fragment, so the generation
        // state can outlive the fragment and be shared with other screens.
        return ViewModelProvider(hostActivity).get(DiyPicGenerateFreeViewModel::class.java)
    }

    private fun initRecyclerView() {
        adapter.register(GenerateResultImage::class.java, mViewBinder)
        // The callback receives the tapped image as it.
        mViewBinder.setCallback {
            val result = mViewModel.generateResult.value
            val images = result?.images
            if (images != null) {
                // Only images with a review status below 2 count as deletable results
                var noNormalSize = 0
                images.forEach { e ->
                    if (e.reviewStatus < 2) {
                        noNormalSize += 1
                    }
                }
                // Example: statuses 0, 1 and 3 give a count of 2, so the tapped image is removed;
                // with a count of 1 the dialog appears instead.
                if (noNormalSize > 1) {
                    images.remove(it)
                    adapter.notifyDataSetChanged()
                } else {
                    val text = getString(R.string.delete_generate_pic_tips)
                    val ss = SpannableString(text)
                    val color: Int = ContextCompat.getColor(requireContext(), R.color.color_898AFF)
                    // Colours characters 0 through 9 of the tip text.
                    ss.setSpan(ForegroundColorSpan(color), 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // Only the cancel listener acts: it clears the result and navigates back.
                    NormalDialog.Builder(requireContext())
                        .setMessage(ss)
                        .setPositiveText(getString(com.torletor.chatbot.R.string.save_2))
                        .setNegativeText(R.string.delete)
                        .setCancelListener { mViewModel.clearGenerateResult(); nav().navigateUp() }
                        .build()
                        .show()
                }
            }

        }
        mDatabind.recyclerView.apply {
            adapter = this@DiyPicGenerateResultFreeFragment.adapter
            // Two columns with 9dp gaps and no spacing along the outer edges.
            addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    9.dp2px(),
                    false
                )
            )
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.generateResult.observe(viewLifecycleOwner) {
            // A null result leaves the current grid and text as they are.
            if (it == null) {
                return@observe
            }
            mViewBinder.setState(it.status, it.progressProcess)
            adapter.items = it.images!!
            adapter.notifyDataSetChanged()
            // The result text is shown only once status is greater than 1.
            if (it.status > 1) {
                mDatabind.tvResult.text = it.result
            }
        }
        mViewModel.progress.observeInFragment(this) {
            // Only rows currently attached to the RecyclerView are updated, and all of them get
            // the same value, e.g. 45 becomes "45%".
            mDatabind.recyclerView.forEach { e ->
                e.findViewById<TextView>(R.id.tvProgress).text = "${it}%"
            }
        }
        // An app-wide close request clears the result first, so it does not linger in the
        // activity-scoped view model.
        appViewModel.closePageEvent.observeInFragment(this) {
            mViewModel.clearGenerateResult()
            nav().navigateUp()
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebinds the rows and sets the hint from firstStep each time the screen returns.
        adapter.notifyDataSetChanged()
        mViewModel.hint.value =
            if (mViewModel.firstStep) getString(R.string.cover_and_album) else getString(R.string.generate_pic_by_ai)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        // The cover section appears only during the first step.
        mDatabind.layoutCover.visibility = if (mViewModel.firstStep) View.VISIBLE else View.GONE
        initRecyclerView()
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        // Polling starts once, on first visibility, not on every resume.
        mViewModel.startLoopResult()
    }
}
