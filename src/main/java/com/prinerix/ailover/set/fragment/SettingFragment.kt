/*
 * Builds the settings screen as a two-type list: String entries become section headers, and
 * SettingItemBean entries become rows whose lambdas navigate, open web pages, upload logs or start
 * logout. A hidden gesture on the title bar's right text counts rapid taps. On release builds it
 * then puts the developer settings behind a password dialog, and a correct password is remembered
 * in SettingDevActivity.devEnabled. Logout goes through a confirmation dialog. The view model's
 * logout callback then clears notifications, cached conversations, the messaging login and
 * cookies, and ends on a fresh LoginActivity task.
 */
package com.prinerix.ailover.set.fragment

import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.EditText
import com.zenlenix.lib.ext.nav
import com.zenlenix.lib.ext.navigateAction
import com.zenlenix.lib.ext.util.dp2px
import com.zenlenix.lib.network.AppEnv
import com.zenlenix.lib.network.NetworkManager
import com.zenlenix.lib.util.ResourceUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentSetBinding
import com.tencent.smtt.utils.Md5Utils
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.dialog.NormalDialog
import com.prinerix.ailover.login.ui.LoginActivity
import com.prinerix.ailover.msg.tim.TimDelegate
import com.prinerix.ailover.msg.viewmodel.ConversationListViewModel
import com.prinerix.ailover.net.ApiPaths
import com.prinerix.ailover.set.ItemBinder.SettingItemBinder
import com.prinerix.ailover.set.ItemBinder.SettingTitleItemBinder
import com.prinerix.ailover.set.SettingDevActivity
import com.prinerix.ailover.set.model.SettingItemBean
import com.prinerix.ailover.set.viewmodel.SettingViewModel
import com.prinerix.ailover.web.WebViewActivity

class SettingFragment : BaseFragment<SettingViewModel, FragmentSetBinding>() {

    /**
     * Number of taps in the current run; a run continues only while each tap comes within 1500 ms
     * of the previous one.
     */
    private var tapCount = 0
    /**
     * Time of the previous tap in epoch milliseconds; -1 means no tap yet, so the first tap always
     * starts a new run.
     */
    private var lastTapTime = -1L

    override fun initViews(savedInstanceState: Bundle?) {
        // The adapter picks a binder by the item's class, so both classes must be registered
        // before the items are assigned.
        val adapter = MultiTypeAdapter()
        adapter.register(SettingItemBean::class.java, SettingItemBinder())
        adapter.register(String::class.java, SettingTitleItemBinder())
        val items = mutableListOf<Any>().apply {
            add(ResourceUtils.getString(R.string.account))
            add(SettingItemBean(getString(R.string.set_safety)) {
                nav().navigateAction(R.id.action_setFragment_to_safetyFragment)
            })

            add(ResourceUtils.getString(R.string.setting))
            add(SettingItemBean(getString(R.string.set_news)) {
                nav().navigateAction(R.id.msgReceiveSettingsFragment)
            })
            add(SettingItemBean(getString(R.string.set_logs)) {
                mViewModel.uploadLog()
            })
            add(SettingItemBean(getString(R.string.set_about, getString(R.string.app_name))) {
                nav().navigateAction(R.id.aboutFragment)
            })


            add(ResourceUtils.getString(R.string.protocol))
            add(SettingItemBean(getString(R.string.set_private_abstract)) {
                WebViewActivity.start(
                    hostActivity, ApiPaths.privacySummaryUrl
                )
            })
            add(SettingItemBean(getString(R.string.set_private)) {
                WebViewActivity.start(
                    hostActivity, ApiPaths.privacyPolicyUrl
                )
            })
            add(SettingItemBean(getString(R.string.set_personal_info_use_collect)) {
                WebViewActivity.start(
                    hostActivity, ApiPaths.privacySelfUrl
                )
            })
            add(SettingItemBean(getString(R.string.set_personal_info_third_share)) {
                WebViewActivity.start(
                    hostActivity, ApiPaths.privacySdkUrl
                )
            })

            // Drawn by the title binder like the other String entries, placed ahead of the logout
            // row.
            add("")
            add(SettingItemBean(getString(R.string.set_logout)) {
                showExitDialog()
            })
        }

        adapter.items = items
        mDatabind.recyclerView.adapter = adapter
        // A single-space label gives the right text content without visible characters, and its
        // click listener feeds the tap counter.
        mDatabind.idTitleBar.setRightText(" ")
        mDatabind.idTitleBar.mRightText.setOnClickListener {
            onRightTextClick(it)
        }
    }

    // Quick repeated taps on the title bar's right text open the developer settings
    private fun onRightTextClick(view: View) {
        // Debug builds skip both the tap count and the password.
        if (AppEnv.isDebugBuild()) {
            openDevSettings()
            return
        }
        val now = System.currentTimeMillis()
        // Example: taps at 0, 1000 and 2000 ms give counts 1, 2 and 3; a tap at 4000 ms is 2000 ms
        // after the last one, so the count drops back to 1.
        if (lastTapTime > 0 && now - lastTapTime < 1500) {
            tapCount++
        } else {
            tapCount = 1
        }
        lastTapTime = now
        // The eighth quick tap is the first to exceed 7; the count resets to 0, so another full
        // run of eight is needed to show the dialog again.
        if (tapCount > 7) {
            tapCount = 0
            showDevPasswordDialog()
        }
    }

    private fun showDevPasswordDialog() {
        // Once a correct password has been entered, this flag lets later tap runs open the
        // developer screen directly.
        if (SettingDevActivity.devEnabled) {
            openDevSettings()
            return
        }
        val dialog = Dialog(requireActivity(), R.style.base_dialog)
        val view = layoutInflater.inflate(R.layout.dialog_dev_setting, null)
        dialog.setContentView(view)
        // Taps outside the dialog don't close it, but the back key does.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(true)
        val pswEditText = view.findViewById<EditText>(R.id.dev_setting_psw_edit)
        view.findViewById<View>(R.id.dev_setting_confirm_text).setOnClickListener {
            onDevPasswordConfirm(pswEditText, dialog, it)
        }
        // The window is sized to 300 by 200 dp after the content is set and before the dialog is
        // shown.
        val dialogWindow = dialog.window!!
        val lp = dialogWindow.attributes
        lp.height = 200.dp2px()
        lp.width = 300.dp2px()
        dialogWindow.attributes = lp
        dialog.show()
    }

    private fun onDevPasswordConfirm(
        editText: EditText, dialog: Dialog, view: View
    ) {
        // Only the MD5 digest of the typed text is compared, against a fixed hex digest.
        val pwdStr = Md5Utils.getMD5(editText.text.toString())
        if (pwdStr == "d5a491261af8c59ab013fb10df56aebf") {
            SettingDevActivity.devEnabled = true
            openDevSettings()
            dialog.dismiss()
        } else {
            // The dialog stays open so the user can try again.
            ResourceUtils.showToast("密码错误")
        }
    }

    private fun openDevSettings() {
        startActivity(Intent(requireContext(), SettingDevActivity::class.java))
    }

    private fun showExitDialog() {
        // The confirm label sits in the negative slot and cancel in the positive one, and logout
        // is wired to the cancel listener, so these three must be changed together.
        NormalDialog.Builder(hostActivity)
            .setMessage(ResourceUtils.getString(R.string.exit_app, ResourceUtils.getString(R.string.app_name)))
            .setMessageGravity(Gravity.CENTER_HORIZONTAL)
            .setNegativeText(R.string.confirm).setPositiveText(R.string.cancel)
            .setCancelListener {
                onLogoutClick(it)
            }.build().show()
    }

    private fun onLogoutClick(view: View) {
        // All cleanup below runs only inside the view model's logout callback, so none of it
        // happens unless that callback is invoked.
        mViewModel.logout {
            //清理全部通知栏
            val notificationManager =
                hostActivity.getSystemService(Context.NOTIFICATION_SERVICE)
                        as NotificationManager
            notificationManager.cancelAll()

            //重置消息页
            appViewModel.selectedTab.value = 0
            ConversationListViewModel.clearCache()
            val intent = Intent(
                activity,
                LoginActivity::class.java
            )
            // Clearing the task removes this screen and every other activity, so back cannot
            // return to logged-in screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            // The messaging logout and cookie clearing run after the login screen is started,
            // still inside the same callback.
            TimDelegate.logout()
            NetworkManager.getInstance().clearCookies()
        }
    }
}
