/*
 * Shows the teen-mode explanation in one of two states chosen by the "type" argument, 0 for not
 * yet on and 1 for on, and its button forwards that same type to the password screen.
 */
package com.prinerix.ailover.set.fragment

import android.content.Context
import android.os.Bundle
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.nav
import com.zenlenix.lib.ext.navigateAction
import com.zenlenix.lib.util.ResourceUtils
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentTeenModeExplainBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.ext.setOnSafeClickListener

class TeenModeExplainFragment : BaseFragment<BaseViewModel, FragmentTeenModeExplainBinding>() {

    /**
     * Read from the arguments in onAttach, falling back to 0 when there are no arguments.
     */
    var type = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        type = arguments?.getInt("type") ?: 0
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.tvOpenTeenMode.setOnSafeClickListener {
            nav().navigateAction(R.id.teenModeSetPassFrament, Bundle().apply {
                putInt("type", type)
            })
        }
        // Any type other than 0 or 1 leaves the title and texts as the layout sets them, while the
        // button still passes that type on.
        when (type) {
            0 -> {
                titleBar?.setTitleText(
                    ResourceUtils.getString(R.string.teen_mode_explain)
                )
                mDatabind.tvExplain.setText(R.string.teen_mode_explain_1)
                mDatabind.tvOpenTeenMode.setText(R.string.open_teen_mode)
                mDatabind.tvTeenModeStatus.setText(R.string.teen_mode_unopened)
            }

            1 -> {
                mDatabind.tvTeenModeStatus.setText(R.string.teen_mode_open)
                titleBar?.setTitleText(
                    ResourceUtils.getString(R.string.teen_mode)
                )
                mDatabind.tvExplain.setText(R.string.teen_mode_explain_2)
                mDatabind.tvOpenTeenMode.setText(R.string.close_teen_mode)
            }
        }
    }

    /**
     * These empty bodies replace the base hooks, so this screen shows no loading indicator and
     * does no first-visible work.
     */
    override fun initListeners() {
    }

    override fun showLoading(message: String) {
    }

    override fun onFirstVisible() {
    }

    override fun dismissLoading() {
    }

}
