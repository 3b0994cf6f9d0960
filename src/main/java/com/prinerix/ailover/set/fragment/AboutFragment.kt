/*
 * Shows the about page: a title built from the app name, the installed version name, and a hidden
 * long press on the logo that reveals the distribution channel.
 */
package com.prinerix.ailover.set.fragment

import android.os.Bundle
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.util.ChannelUtils
import com.zenlenix.lib.util.ResourceUtils
import com.blankj.utilcode.util.AppUtils
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentAboutBinding
import com.prinerix.ailover.base.BaseFragment

class AboutFragment : BaseFragment<BaseViewModel, FragmentAboutBinding>() {
    override fun initViews(savedInstanceState: Bundle?) {
        titleBar?.setTitleText(
            ResourceUtils.getString(
                R.string.set_about,
                ResourceUtils.getString(com.lihang.R.string.app_name)
            )
        )

        mDatabind.tvVersion.text = "V${AppUtils.getAppVersionName()}"

        // A single long press appends the distribution channel to the version text
        mDatabind.logo.setOnLongClickListener { v ->
            mDatabind.tvVersion.append(" channel: ${ChannelUtils.getChannel()}")
            // Removing the listener from inside itself means the channel text is appended at most
            // once per view.
            v.setOnLongClickListener(null)
            // Returning false leaves the long press unconsumed.
            false
        }
    }
}
