/*
 * Shows a bottom dialog with a title, a filtered text field and a delete icon, and passes the
 * trimmed text to block when save is tapped. inflateContent fills the base class's title and
 * confirm views and limits input with the whitespace and length filters. It attaches the watcher
 * before setting initialValue, so the watcher sets the first confirm and delete-icon state.
 * dismiss hides the keyboard through the field that inflateContent stores.
 */
package com.prinerix.ailover.dialog

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.DialogBottomBinding
import com.torletor.chatbot.databinding.DialogBottomEditBinding
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.util.WhitespaceInputFilter

class EditViewBottomDialog(
    context: Context,
    val initialText: CharSequence? = null,
    val initialValue:String?="",
    val maxLength: Int = 10,
    val inputHint:String="",
    val limitEnabled: Boolean = false,
    val inputType:Int = InputType.TYPE_CLASS_TEXT,
    val block: (Dialog, String) -> Unit
) : BaseButtomDialog(context) {

    /**
     * Holds the same EditText as binding.edit. It is set in inflateContent and read by dismiss.
     */
    lateinit var view:EditText

    override fun inflateContent(dialogBottomBinding: DialogBottomBinding): ViewBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_edit, null)
        val binding = DialogBottomEditBinding.bind(view)
        dialogBottomBinding.tvConfirm.text = context.getText(R.string.save)
        this.view = binding.edit
        binding.edit.filters = arrayOf(
            WhitespaceInputFilter(),
            InputFilter.LengthFilter(maxLength)
        )
        binding.edit.hint = inputHint
        dialogBottomBinding.tvTitle.text = initialText
        dialogBottomBinding.tvConfirm.setOnSafeClickListener { block(this@EditViewBottomDialog, binding.edit.text.toString().trim()) }
        // Because the watcher is attached before setText, the preset value runs it. An unchanged
        // value leaves save disabled, but a value the filters shortened or stripped differs from
        // initialValue and can enable save.
        binding.edit.addTextChangedListener(EditViewTextWatcher(dialogBottomBinding, this@EditViewBottomDialog,binding))
        binding.ivDelete.setOnSafeClickListener {
            binding.edit.setText("")
        }

        binding.edit.apply {
            setText(initialValue)
            setInputType(this@EditViewBottomDialog.inputType)
            // The cursor goes to the end of the text as the filters left it (spaces removed, cut
            // to maxLength), so it never passes the end.
            setSelection(text.length)
            postDelayed({ showKeyboard(binding) }, 300)
        }
        return binding
    }


    override fun dismiss() {
        KeyboardUtils.hideSoftInput(view)
        super.dismiss()
    }

    companion object{
        fun showKeyboard(binding: DialogBottomEditBinding){
            KeyboardUtils.showSoftInput(binding.edit)
        }
    }


    class EditViewTextWatcher(private val binding: DialogBottomBinding, private val dialog: EditViewBottomDialog, private val editBinding: DialogBottomEditBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Empty text may only be confirmed when limitEnabled is set
            binding.tvConfirm.setEnabled((s?.toString() != dialog.initialValue) &&((s.isNullOrEmpty() && dialog.limitEnabled )|| !s.isNullOrEmpty()))
            // The delete icon shows only while there is text to clear.
            editBinding.ivDelete.isVisible = (s?.isNotEmpty() == true)
        }
    }
}
