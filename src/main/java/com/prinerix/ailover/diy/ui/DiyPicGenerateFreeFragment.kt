/*
 * Drives a screen where the user types a prompt and picks one model tag to generate a picture. It
 * shares its view model with the host activity, so prompt, model and step state outlive this
 * fragment. Input flows into the view model: typed text becomes prompt, and the single selected
 * tag becomes modelId. Observers carry data back: a cached draft refills the input and tag, a
 * positive task id moves on to the result screen, and the preview URL and ratio drive the
 * reference image. Each resume recomputes the hint and rebuilds the free-count line.
 */
package com.prinerix.ailover.diy.ui

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.zenlenix.lib.ext.nav
import com.zenlenix.lib.ext.navigateAction
import com.zenlenix.lib.ext.util.dp2px
import com.zenlenix.lib.util.ImageLoaderUtil
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentDiyPicGenerateFreeBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.diy.viewmodel.DiyPicGenerateFreeViewModel
import com.prinerix.ailover.ext.toImageUrl

import app.session.DiyConfigStore

class DiyPicGenerateFreeFragment : BaseFragment<DiyPicGenerateFreeViewModel, FragmentDiyPicGenerateFreeBinding>() {
    override fun createViewModel(): DiyPicGenerateFreeViewModel {
        // Scoping to hostActivity rather than to this fragment lets other fragments of the same
        // activity read and write the same view model instance.
        return ViewModelProvider(hostActivity).get(DiyPicGenerateFreeViewModel::class.java)
    }

    /**
     * Builds one styled line from a lead-in string, the remaining free count plus its unit in a
     * highlight colour, the use-up notice, a clickable upload link and a trailing word. It runs
     * from onResume, so the count reflects whatever DiyConfigStore holds at that moment.
     */
    fun updateFreeCountText() {
        val countText = DiyConfigStore.getCurrentUserInfo().diyGILeft.toString() + getString(R.string.count_unit)
        val whenUseUpText = getString(R.string.when_free_count_use_up)
        val textUpdText = getString(R.string.upload_manual)

        val spannable = SpannableStringBuilder().apply {
            append(getString(R.string.free_count_left_today))

            // 特殊处理数字部分
            val numSpan = SpannableString(countText).apply {
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF506D")),
                    0, countText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            append(numSpan)

            append(whenUseUpText)


            val upload = SpannableString(textUpdText).apply {
                setSpan(
                    object : ClickableSpan() {
                        // In the first step the link navigates to the picture flow. Otherwise it
                        // tells the activity's listener, if one is set, to clear, and then closes
                        // the activity.
                        override fun onClick(widget: View) {
                            if (mViewModel.firstStep) {
                                nav().navigateAction(R.id.diy_go2Pic)
                            } else {
                                DiyAiLoverActivity.listener?.onClear()
                                requireActivity().finish()
                            }
                        }

                        // Overriding the paint gives the link an underline and its own colour in
                        // place of the default link styling.
                        override fun updateDrawState(ds: TextPaint) {
                            ds.isUnderlineText = true
                            ds.color = ContextCompat.getColor(requireContext(), R.color.color_898AFF)
                        }
                    },
                    0, textUpdText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            append(upload)
            append(getString(R.string.picture))
        }

        with(mDatabind.tvFreeCount) {
            text = spannable
            // Without LinkMovementMethod the ClickableSpan would still render but would never
            // receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.cacheEvent.observeInFragment(this) {
            with(mDatabind.inputView.inputText) {
                setText(it.prompt)
            }
            // Walks the models for the current sex and selects the tag whose id matches the cached
            // modelId. If nothing matches, the selection is left unchanged.
            DiyConfigStore.currentDiyConfig?.getDiyModel(mViewModel.sex)?.forEachIndexed { index, item ->
                if (item.id == it.modelId) {
                    mDatabind.flowLayout.adapter?.setSelectedIndex(index)
                }
            }
        }
        mViewModel.taskId.observe(viewLifecycleOwner) {
            // Ids of zero or below are ignored, so only a positive task id triggers navigation to
            // the result screen.
            if (it > 0) {
                nav().navigateAction(R.id.diy_go2diyResult)
            }
        }
        mViewModel.previewUrl.observe(this) {
            // The image load is posted to mainHandler and runs 100 ms later rather than
            // immediately.
            mainHandler.postDelayed({
                ImageLoaderUtil.loadImageWithOptions(
                    mDatabind.imgRefer,
                    it.toImageUrl())
            }, 100)
        }
        mViewModel.imageRatio.observe(this) {
            // The ratio string goes to ConstraintLayout's dimensionRatio, so a value such as "3:4"
            // reshapes the image view. A null or empty value keeps the previous ratio.
            if (!it.isNullOrEmpty()) {
                mDatabind.imgRefer.apply {
                    layoutParams = (mDatabind.imgRefer.layoutParams as ConstraintLayout.LayoutParams).apply {
                        dimensionRatio = it
                    }
                }
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.setVm(mViewModel)
        with(mDatabind.inputView.inputText) {
            hint = context.getString(R.string.generate_pic_key_words_hint)
            addTextChangedListener(object :TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    mViewModel.prompt = s.toString()
                }

            })
        }
        with(mDatabind.flowLayout) {
            setTagMargins(0.dp2px(), 6.dp2px(), 10.dp2px(), 0.dp2px())
            // With at most one selection, the selected set holds zero or one index. Its first
            // entry picks the model, and an empty set maps modelId to -1.
            setMaxSelectCount(1)
            DiyConfigStore.currentDiyConfig?.let {
                adapter = DiyConfigTagAdapter(requireContext(),
                    it.getDiyModel(mViewModel.sex), itemHeight = 36.dp2px())
            }
            setOnSelectListener {
                mViewModel.modelId = if (it.isNotEmpty()) {
                    DiyConfigStore.currentDiyConfig!!.getDiyModel(mViewModel.sex)[it.toIntArray()[0]].id
                } else {
                    -1
                }
            }
        }


    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        // restoreDraft runs only on first visibility, not on every resume.
        mViewModel.restoreDraft()
    }

    override fun onResume() {
        super.onResume()
        // The hint text depends on firstStep and is recomputed on every resume.
        mViewModel.hint.value = if (!mViewModel.firstStep) {
            getString(R.string.generate_pic_by_ai)
        } else {
            getString(R.string.generate_role_profile)
        }
        mViewModel.signalResultReceived()
        updateFreeCountText()
    }
}
