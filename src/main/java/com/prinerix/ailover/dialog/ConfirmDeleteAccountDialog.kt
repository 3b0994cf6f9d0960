/*
 * Fragment dialog asking to confirm account deletion: cancel only dismisses, while confirm runs
 * onConfirm and then dismisses. onConfirm is a plain field, not saved state, so the caller must
 * set it and it is lost after recreation.
 */
package com.prinerix.ailover.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.DialogConfirmDeleteAccountBinding

class ConfirmDeleteAccountDialog : DialogFragment() {

    /**
     * If left null, confirm still closes the dialog without any action.
     */
    var onConfirm: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A transparent window background lets the layout's own shape show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        return inflater.inflate(R.layout.dialog_confirm_delete_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogConfirmDeleteAccountBinding.bind(view)
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvConfirm.setOnClickListener {
            onConfirm?.invoke()
            dismiss()
        }
    }
}
