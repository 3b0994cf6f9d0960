/*
 * Shows a full-width dialog fragment for editing a name of up to 10 characters and reports both
 * the preset and the edited name through onConfirm. setText must be called before the view is
 * created, because onViewCreated copies text into the field and derives the complete button's
 * first state from it. The watcher then keeps the button enabled exactly while the field is
 * non-empty. dismiss hides the keyboard that onViewCreated opened.
 */
package com.prinerix.ailover.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.KeyboardUtils
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.DialogEditinfoBinding
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.util.WhitespaceInputFilter

class EditInfoDialog: DialogFragment() {

    private lateinit var bind: DialogEditinfoBinding

    fun setText(text:String?){
        // A null argument is stored as an empty string, which starts the complete button disabled.
        this.text = text ?:""
    }
    private var text = ""

    var onConfirm: ((String, String) -> Unit)? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.apply {
            window?.let{
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                it.decorView.setPadding(0,0,0,0)
                // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT values, so the window spans the
                // screen width and fits its content height.
                it.attributes?.width = -1
                it.attributes?.height = -2
            }
        }
        return inflater.inflate(R.layout.dialog_editinfo, container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind = DialogEditinfoBinding.bind(view)

        bind.etName.run {
            setText(this@EditInfoDialog.text)
            // The filters are assigned after the preset text is set, so they act on later edits
            // and not on that preset.
            filters = arrayOf(
                WhitespaceInputFilter(),
                InputFilter.LengthFilter(10)
            )
        }

        bind.tvComplete.apply {
            isEnabled = this@EditInfoDialog.text.isNotEmpty()
            setOnSafeClickListener {
                // 回调原来的名字和编辑后的名字
                onConfirm?.invoke(this@EditInfoDialog.text, bind.etName.text.toString().trim())
                dismiss()
            }
        }


        bind.etName.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // This checks only emptiness, so confirming an unchanged name is allowed.
                if (s.isNullOrEmpty()){
                    bind.tvComplete.isEnabled=false
                }else{
                    bind.tvComplete.isEnabled=true
                }
            }
        })

        KeyboardUtils.showSoftInput(bind.etName)
    }

    override fun dismiss() {
        // bind is set in onViewCreated, so dismiss relies on the view having been created.
        KeyboardUtils.hideSoftInput(bind.etName)
        super.dismiss()
    }

}
