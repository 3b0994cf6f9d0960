/*
 * Empty fragment that shares the call view model and binding type but sets up no views.
 */
package com.prinerix.ailover.msg.ui

import android.os.Bundle
import com.torletor.chatbot.databinding.FragmentCallBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.msg.viewmodel.CallViewModel

class CallFragment : BaseFragment<CallViewModel, FragmentCallBinding>() {
    override fun initViews(savedInstanceState: Bundle?) {
    }
}
