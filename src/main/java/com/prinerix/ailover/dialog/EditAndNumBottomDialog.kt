/*
 * Shows a bottom dialog with a title and an input field, and passes the trimmed input to block
 * when confirm is tapped. The base class supplies the DialogBottomBinding with the title and
 * confirm views. inflateContent fills those views and wires the input, the delayed keyboard and
 * the watcher that enables confirm. dismiss hides the keyboard through the field that
 * inflateContent sets.
 */
package com.prinerix.ailover.dialog

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import com.zenlenix.lib.ext.util.dp2px
import com.blankj.utilcode.util.KeyboardUtils
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.DialogBottomBinding
import com.torletor.chatbot.databinding.DialogBottomEditNewBinding
import com.prinerix.ailover.ext.setOnSafeClickListener

class EditAndNumBottomDialog(
    context: Context,
    val initialText: CharSequence? = null,
    val initialValue: String? = "",
    val maxLength: Int = 100,
    val inputHeight: Int = 200.dp2px(),
    val limitEnabled: Boolean = false,
    val block: (Dialog, String) -> Unit
) : BaseButtomDialog(context) {

    /**
     * Set in inflateContent and read by dismiss, so dismiss needs inflateContent to have run
     * first.
     */
    lateinit var editInput:EditText

    override fun inflateContent(dialogBottomBinding: DialogBottomBinding): ViewBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_edit_new, null)
        val binding = DialogBottomEditNewBinding.bind(view)
        editInput = binding.editText.inputText
        dialogBottomBinding.tvTitle.text = initialText
        // Nothing here dismisses after confirm, so block receives the dialog itself to close it
        // when it chooses. The text is trimmed only in this callback, not in the field.
        dialogBottomBinding.tvConfirm.setOnSafeClickListener { block(this@EditAndNumBottomDialog, binding.editText.getText().trim()) }
        binding.editText.apply {
            layoutParams.height = inputHeight
            setLimit(limitEnabled)
            setMaxLength(this@EditAndNumBottomDialog.maxLength)
            setText(initialValue)

            postDelayed({ showKeyboard(this@EditAndNumBottomDialog) }, 300)
            // The watcher is added after setText(initialValue), so the preset text does not run
            // it, and confirm's enabled state is first computed on the first edit.
            inputText.addTextChangedListener(ConfirmTextWatcher(dialogBottomBinding, this@EditAndNumBottomDialog))
        }
        return binding
    }


    override fun dismiss() {
        KeyboardUtils.hideSoftInput(editInput)
        super.dismiss()
    }

    private fun showKeyboard(dialog: EditAndNumBottomDialog) {
        KeyboardUtils.showSoftInput(editInput)
    }

    class ConfirmTextWatcher(private val binding: DialogBottomBinding, private val dialog: EditAndNumBottomDialog) :  TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Confirm is enabled only for non-empty text that differs from the initial value
            binding.tvConfirm.setEnabled(s.toString() != dialog.initialValue && !s.isNullOrEmpty())

        }
    }
}
