package com.prinerix.ailover.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import app.session.UserConfigStore
import app.session.UserManager
import com.zenlenix.lib.ext.util.dpIntSize
import com.zenlenix.lib.util.ResourceUtils
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentMeBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.dialog.InputInviteCodeDialog
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.net.ApiPaths
import com.prinerix.ailover.set.SettingActivity
import com.prinerix.ailover.util.SvgaHelper
import com.prinerix.ailover.util.UserFlags
import com.prinerix.ailover.viewmodel.MeViewModel
import com.prinerix.ailover.web.WebViewActivity
import com.prinerix.ailover.util.ViewUtils

class MeFragment : BaseFragment<MeViewModel, FragmentMeBinding>() {
    @SuppressLint("SetTextI18n")
    private fun updateUserInfo() {
        // Missing user data falls back to an empty head picture and no audit flag, so stale values
        // are overwritten.
        viewModel.headPicUrl.set(UserManager.getUserInfo().user?.headPic ?: "")
        viewModel.headPicAudit.set(UserManager.getUserInfo().user?.headPicAudit ?: false)
        binding.tvAction.text = UserManager.getUserInfo().user?.nickname
        binding.tvId.text = "ID: ${UserManager.getUid()}"
        binding.tvBalance.text =
            getString(R.string.balance_left, UserManager.getUserInfo().user?.coin ?: "0")
        binding.tvTips1.text = UserManager.getUserInfo().vip?.endStr
        // Besides showing cached user data, this asks the view model to reload it.
        viewModel.refreshSendNum()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.viewModel = viewModel
        binding.refreshLayout.q0(false)
        binding.tvOpinion.setOnSafeClickListener {
            SettingActivity.openFeedback(activity)
        }
        binding.tvInvite.setOnSafeClickListener {
            WebViewActivity.start(mActivity, ApiPaths.inviterUrl)
        }

        val config = UserConfigStore.getUserBaseConfig()
        // The invite code entry shows only when a base config exists and allows binding.
        if (config != null && config.canBindInvite) {
            binding.tvInputInviteCode.visibility = View.VISIBLE
        } else {
            binding.tvInputInviteCode.visibility = View.GONE
        }

        binding.tvInputInviteCode.setOnSafeClickListener {
            val dialog = InputInviteCodeDialog()
            dialog.setOnCodeSubmitted { code ->
                viewModel.bindInviteCode(code)
            }
            dialog.show(parentFragmentManager, "input")
        }

        binding.tvTeens.setOnSafeClickListener {
            SettingActivity.openTeenExplain(activity)
        }
        binding.tvSet.setOnSafeClickListener {
            SettingActivity.openSettings(activity)
        }
        binding.clRecharge.setOnSafeClickListener {
            WebViewActivity.start(mActivity, ApiPaths.getRechargeUrl())

        }
        binding.clVip.setOnSafeClickListener {
            WebViewActivity.start(mActivity, ApiPaths.buyUrl)
        }
        binding.refreshLayout.t {
            appViewModel.getUserInfo()
        }
        binding.layoutTaskCenter.setOnSafeClickListener {
            WebViewActivity.start(mActivity, ApiPaths.taskUrl)
        }
        binding.layoutShopCenter.setOnSafeClickListener {
            SettingActivity.openHandbook(mActivity)
        }
        binding.clMessage.setOnSafeClickListener {
            WebViewActivity.start(mActivity, ApiPaths.buyMsgUrl)
        }

        binding.tvMedalWall.setOnSafeClickListener {
            SettingActivity.openMedalWall(mActivity)
        }
        if(UserFlags.isSpecialChannel()){
                ViewUtils.gone(binding.clMessage)
                // In the special channel the message entry is hidden and the recharge block is set
                // to 62dp, so three animations play; otherwise only two.
                binding.clRecharge.layoutParams.height = 62.dpIntSize()
                SvgaHelper.playSvga("bg_msg_recharge.svga", binding.svgaRecharge)
                SvgaHelper.playSvga("bg_msg_vip.svga", binding.svgaVip)
                SvgaHelper.playSvga("bg_msg.svga", binding.svgaMsg)
            } else {
                SvgaHelper.playSvga("bg_recharge.svga", binding.svgaRecharge)
                SvgaHelper.playSvga("bg_vip.svga", binding.svgaVip)
            }
    }

    override fun loadData() {
        super.loadData()
        updateUserInfo()
    }

    override fun initListeners() {
        super.initListeners()
        // A login change reloads the view model's data.
        appViewModel.loggedIn.f(this) {
            viewModel.refreshSendNum()
        }
        appViewModel.userInfoUpdated.f(this) {
            // Each user info refresh redraws the fields and finishes the pull-to-refresh after 300
            // ms.
            updateUserInfo()
            binding.refreshLayout.y(300)
        }
        viewModel.inviteCodeEvent.f(this) {
            ResourceUtils.showToast(getString(R.string.bind_invite_code_successful))
            // After a successful bind the entry is hidden, as a code can be bound only once here.
            binding.tvInputInviteCode.visibility = View.GONE
        }
    }

    /**
     * Hidden fragments are skipped in onResume, so showing one again triggers the refresh here
     * instead.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            appViewModel.getUserInfo()

        }
    }
    override fun onResume() {
        super.onResume()
        // Only the visible fragment refreshes on resume, which avoids an extra request while
        // hidden.
        if(!isHidden){
            appViewModel.getUserInfo()
        }

    }
}
