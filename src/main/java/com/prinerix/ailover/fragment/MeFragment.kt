/*
 * Shows the user's profile screen with avatar, nickname, ID, coin balance and VIP text, plus
 * entries to feedback, invites, settings, recharge, VIP, tasks, handbook, messages and medal wall.
 * initViews wires the click handlers once and picks the background animations by channel.
 * updateUserInfo copies values from UserManager and runs on first visibility and on every
 * userInfoUpdated event. Fresh user info is requested by pull-to-refresh, by onResume while shown,
 * and by onHiddenChanged when the screen becomes shown.
 */
package com.prinerix.ailover.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import app.session.UserConfigStore
import app.session.UserManager
import com.zenlenix.lib.ext.util.dp2px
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
        mViewModel.headPicUrl.set(UserManager.getUserInfo().user?.headPic ?: "")
        mViewModel.headPicAudit.set(UserManager.getUserInfo().user?.headPicAudit ?: false)
        mDatabind.tvAction.text = UserManager.getUserInfo().user?.nickname
        mDatabind.tvId.text = "ID: ${UserManager.getUid()}"
        mDatabind.tvBalance.text =
            getString(R.string.balance_left, UserManager.getUserInfo().user?.coin ?: "0")
        mDatabind.tvTips1.text = UserManager.getUserInfo().vip?.endStr
        mViewModel.refreshSendNum()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        // Only pull-to-refresh is used, and loading more is turned off.
        mDatabind.refreshLayout.setEnableLoadMore(false)
        mDatabind.tvOpinion.setOnSafeClickListener {
            SettingActivity.openFeedback(activity)
        }
        mDatabind.tvInvite.setOnSafeClickListener {
            WebViewActivity.start(hostActivity, ApiPaths.inviterUrl)
        }

        val config = UserConfigStore.getUserBaseConfig()
        // The invite-code entry shows only when a base config exists and allows binding, so a null
        // config hides it.
        if (config != null && config.canBindInvite) {
            mDatabind.tvInputInviteCode.visibility = View.VISIBLE
        } else {
            mDatabind.tvInputInviteCode.visibility = View.GONE
        }

        mDatabind.tvInputInviteCode.setOnSafeClickListener {
            val dialog = InputInviteCodeDialog()
            // Success comes back as inviteCodeEvent, observed in initListeners, which hides this
            // entry again.
            dialog.setOnCodeSubmitted { code ->
                mViewModel.bindInviteCode(code)
            }
            dialog.show(parentFragmentManager, "input")
        }

        mDatabind.tvTeens.setOnSafeClickListener {
            SettingActivity.openTeenExplain(activity)
        }
        mDatabind.tvSet.setOnSafeClickListener {
            SettingActivity.openSettings(activity)
        }
        mDatabind.clRecharge.setOnSafeClickListener {
            WebViewActivity.start(hostActivity, ApiPaths.getRechargeUrl())

        }
        mDatabind.clVip.setOnSafeClickListener {
            WebViewActivity.start(hostActivity, ApiPaths.buyUrl)
        }
        // Pull-to-refresh only requests user info, and the spinner is stopped in the
        // userInfoUpdated observer.
        mDatabind.refreshLayout.setOnRefreshListener {
            appViewModel.getUserInfo()
        }
        mDatabind.layoutTaskCenter.setOnSafeClickListener {
            WebViewActivity.start(hostActivity, ApiPaths.taskUrl)
        }
        mDatabind.layoutShopCenter.setOnSafeClickListener {
            SettingActivity.openHandbook(hostActivity)
        }
        mDatabind.clMessage.setOnSafeClickListener {
            WebViewActivity.start(hostActivity, ApiPaths.buyMsgUrl)
        }

        mDatabind.tvMedalWall.setOnSafeClickListener {
            SettingActivity.openMedalWall(hostActivity)
        }
        // On the special channel, the message card is hidden, the recharge card is fixed at 62 dp
        // tall and three bg_msg animations play. Otherwise only two animations play and svgaMsg
        // gets none.
        if(UserFlags.isSpecialChannel()){
                ViewUtils.gone(mDatabind.clMessage)
                mDatabind.clRecharge.layoutParams.height = 62.dp2px()
                SvgaHelper.playSvga("bg_msg_recharge.svga", mDatabind.svgaRecharge)
                SvgaHelper.playSvga("bg_msg_vip.svga", mDatabind.svgaVip)
                SvgaHelper.playSvga("bg_msg.svga", mDatabind.svgaMsg)
            } else {
                SvgaHelper.playSvga("bg_recharge.svga", mDatabind.svgaRecharge)
                SvgaHelper.playSvga("bg_vip.svga", mDatabind.svgaVip)
            }
    }

    /**
     * Draws the cached values at once, before any refresh returns.
     */
    override fun onFirstVisible() {
        super.onFirstVisible()
        updateUserInfo()
    }

    override fun initListeners() {
        super.initListeners()
        // After login, only the send count is refreshed, not the whole profile.
        appViewModel.loggedIn.observeInFragment(this) {
            mViewModel.refreshSendNum()
        }
        appViewModel.userInfoUpdated.observeInFragment(this) {
            updateUserInfo()
            // The spinner is closed with a 300 ms delay after the values are redrawn.
            mDatabind.refreshLayout.finishRefresh(300)
        }
        mViewModel.inviteCodeEvent.observeInFragment(this) {
            ResourceUtils.showToast(getString(R.string.bind_invite_code_successful))
            mDatabind.tvInputInviteCode.visibility = View.GONE
        }
    }

    /**
     * Becoming visible again, for example after a tab switch, requests fresh info, while being
     * hidden does nothing.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            appViewModel.getUserInfo()

        }
    }
    override fun onResume() {
        super.onResume()
        // Skipped while hidden behind another tab, so only the visible profile requests on resume.
        if(!isHidden){
            appViewModel.getUserInfo()
        }

    }
}
