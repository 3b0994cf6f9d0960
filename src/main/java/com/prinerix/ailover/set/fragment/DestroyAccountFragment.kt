/*
 * Shows the account-destruction notice bound to its view model and starts that view model's
 * countdown.
 */
package com.prinerix.ailover.set.fragment

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import com.torletor.chatbot.databinding.FragmentDestroyAccountBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.set.viewmodel.DestroyAccountViewModel

class DestroyAccountFragment : BaseFragment<DestroyAccountViewModel, FragmentDestroyAccountBinding>() {
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen calls startCountdown again.
        mViewModel.startCountdown()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel

        // Lets the long notice scroll inside its own TextView.
        mDatabind.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
    }

}
