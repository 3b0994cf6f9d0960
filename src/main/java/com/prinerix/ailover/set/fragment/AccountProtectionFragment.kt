/*
 * Shows how well the account is protected, based on whether a phone number is bound, and offers a
 * button to bind one. The view model's phoneResult drives all the styling through a single
 * observer. The bus handler writes into that same LiveData, so a number bound on a later screen
 * restyles this page. The fragment registers with BusUtils in initViews and unregisters in
 * onDestroy, so bus events reach it only between those two calls.
 */
package com.prinerix.ailover.set.fragment

import android.graphics.Color
import android.os.Bundle
import com.zenlenix.lib.ext.nav
import com.zenlenix.lib.ext.navigateAction
import com.zenlenix.lib.util.ResourceUtils
import com.blankj.utilcode.util.BusUtils
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentAccountProtectionBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.set.viewmodel.AccountProtectionViewModel

class AccountProtectionFragment : BaseFragment<AccountProtectionViewModel, FragmentAccountProtectionBinding>(){

    /**
     * Receives the newly bound number (masked) that the verify-code screen posts under the
     * "bindPhone" tag, and feeds it into the same observer that styles the page. AiApp registers
     * this method with BusUtils.
     */
    @BusUtils.Bus(tag = "bindPhone")
    fun bindPhone(phone: String) {
        mViewModel.phoneResult.value = phone
    }

    override fun createObserver() {
        super.createObserver()

        mViewModel.phoneResult.observe(this) {
            // isBind is true when no number is present (null or empty), meaning a phone still has
            // to be bound. In that case the page gets the red tint, the low-protection icon and an
            // enabled bind button.
            val isBind = it.isNullOrEmpty()
            val color = ResourceUtils.getColor(if (isBind) R.color.cFF506D else R.color.color1)

            mDatabind.apply {
                viewBg.isSelected = isBind
                ivStatus.setImageResource(if (isBind) R.drawable.icon_account_low else R.drawable.icon_account_high)
                tvTitle.setText(if (isBind) R.string.account_title_low else R.string.account_title_high)
                tvTitle.setTextColor(color)
                tvTips.setText(R.string.account_tips)
                tvTips.setTextColor(color)

                // With a number present, the button shows it through the account_bind_phone format
                // and is disabled, so the bind flow cannot be started again from here.
                button.text = if (isBind) ResourceUtils.getString(R.string.set_bind_phone) else ResourceUtils.getString(R.string.account_bind_phone, it)
                button.isEnabled = isBind

                // Only the bound state swaps the button background and text color; the unbound
                // state keeps the layout's own styling.
                if (!isBind) {
                    button.setBackgroundResource(R.drawable.bg_button)
                    button.setTextColor(ResourceUtils.getColor(R.color.color2))
                }
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        titleBar?.mTitle?.setTextColor(Color.WHITE)
        titleBar?.mBack?.setImageResource(R.drawable.btn_back_white)

        mDatabind.button.setOnSafeClickListener {
            val controller = nav()
            val bundle = Bundle()
            bundle.putString("type","type_bindphone_enterphone")
            controller.navigateAction(R.id.action_accountProtectionFragment_to_bindPhoneFragment,bundle)
        }

        BusUtils.register(this)
    }

    override fun onDestroy() {
        BusUtils.unregister(this)
        super.onDestroy()
    }
}
