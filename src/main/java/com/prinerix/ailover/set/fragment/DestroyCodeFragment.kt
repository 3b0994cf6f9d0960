/*
 * Lets the user confirm account deletion through a dialog. Once the view model reports success, it
 * restarts the app at the login screen.
 */
package com.prinerix.ailover.set.fragment

import android.content.Intent
import android.os.Bundle
import com.torletor.chatbot.databinding.FragmentDestroyCodeBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.dialog.ConfirmDeleteAccountDialog
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.login.ui.LoginActivity
import com.prinerix.ailover.set.viewmodel.DestroyCodeViewModel

class DestroyCodeFragment : BaseFragment<DestroyCodeViewModel, FragmentDestroyCodeBinding>() {
    override fun createObserver() {
        super.createObserver()
        mViewModel.cancelSuccess.observe(this) {
            startActivity(Intent(activity, LoginActivity::class.java).apply {
                // NEW_TASK together with CLEAR_TASK wipes the existing task, so pressing back
                // cannot return to the deleted account's screens.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel

        mDatabind.tvLogout.setOnSafeClickListener {
            val dialog = ConfirmDeleteAccountDialog().apply {
                // userCancel runs only after the user confirms in the dialog, not on the first tap
                // of the logout text.
                onConfirm = {
                    mViewModel.userCancel()
                }
            }
            dialog.show(parentFragmentManager, "destroy")
        }
    }
}
