/*
 * Builds the plot-editing screen, where a title, a plot body and a prologue are typed into three
 * text fields bound to a view model shared with the host activity. Each field gets its own input
 * filters and, after every edit, tells the view model to remove one selected id: 1 for the title,
 * 2 for the plot and 3 for the prologue. The plot and prologue fields scroll inside themselves and
 * share the view model's touch listener. The labels above the fields are spannable text with a
 * smaller required marker appended.
 */
package com.prinerix.ailover.diy.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod

import androidx.lifecycle.ViewModelProvider

import com.zenlenix.lib.ext.getViewModelClass
import com.zenlenix.lib.util.ResourceUtils
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentEditplotBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.diy.viewmodel.ShowcaseLargeImgViewModel
import com.prinerix.ailover.util.TextSpans
import com.prinerix.ailover.util.BlankInputFilter
import com.prinerix.ailover.util.WhitespaceInputFilter

class EditPlotFragment : BaseFragment<ShowcaseLargeImgViewModel, FragmentEditplotBinding>() {
    override fun createViewModel(): ShowcaseLargeImgViewModel {
        // Using the activity as the ViewModelProvider owner returns the same instance that the
        // activity and its other fragments get, so text typed here is visible to them.
        return ViewModelProvider(requireActivity()).get(getViewModelClass(this))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews(savedInstanceState: Bundle?) {
        // Binding the view model lets the layout's expressions read and write its fields directly.
        mDatabind.viewModel = mViewModel
        // Filters run in array order, so the whitespace filter acts first and the 15-character cap
        // then applies to what it lets through.
        mDatabind.editTitle.filters =
            arrayOf<InputFilter>(WhitespaceInputFilter(), InputFilter.LengthFilter(15))
        mDatabind.editContent.filters = arrayOf(BlankInputFilter(200))
        mDatabind.editPrologue.filters =
            arrayOf<InputFilter>(WhitespaceInputFilter(), InputFilter.LengthFilter(100))
        // ScrollingMovementMethod lets long text scroll within the field, and the shared touch
        // listener decides how touches on the field are handled.
        mDatabind.editContent.movementMethod = ScrollingMovementMethod.getInstance()
        mDatabind.editContent.setOnTouchListener(mViewModel.touchListener)
        mDatabind.editPrologue.movementMethod = ScrollingMovementMethod.getInstance()
        mDatabind.editPrologue.setOnTouchListener(mViewModel.touchListener)

        mDatabind.editTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // afterTextChanged also fires on programmatic setText, so loading text into the title
            // removes id 1 just as typing does.
            override fun afterTextChanged(s: Editable?) {
                mViewModel.removeSelectedId(1);
            }
        })
        mDatabind.editContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                mViewModel.removeSelectedId(2);
            }
        })
        mDatabind.editPrologue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                mViewModel.removeSelectedId(3);
            }
        })

        // Each label gets the small "required" marker appended
        val requiredArrStr = TextSpans.createSizedSpan(
            ResourceUtils.getString(R.string.required_tips),
            R.color.editplot_text,
            13
        )
        // The same marker span is appended to all three label builders, so the labels share one
        // size and colour.
        val titleStr = SpannableStringBuilder(getString(R.string.title)).append(requiredArrStr)
        val contentStr = SpannableStringBuilder(getString(R.string.plot)).append(requiredArrStr)
        val prologueStr=SpannableStringBuilder(getString(R.string.prologue)).append(requiredArrStr)
        mDatabind.titleLabel.text = titleStr
        mDatabind.plotLabel.text = contentStr
        mDatabind.prologueLabel.text=prologueStr
    }

    /**
     * Adds nothing to the base class; every view listener is attached in initViews.
     */
    override fun initListeners() {
        super.initListeners()
    }
}
