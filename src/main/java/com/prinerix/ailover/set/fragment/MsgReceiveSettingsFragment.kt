/*
 * Lists five permission rows (power saving, notifications, overlay display, cellular, background
 * keep-alive) in a RecyclerView through a MultiTypeAdapter. Every row except the power-saving one
 * gets a click lambda that opens the matching system settings screen. onResume reads three
 * permission states again, addresses their rows by fixed index and redraws only rows whose switch
 * changed. A main-thread Handler repeats the cellular check one second after each resume, and
 * onDestroy clears it. The loading overrides are empty, so no loading UI appears.
 */
package com.prinerix.ailover.set.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.util.Analytics
import com.zenlenix.lib.util.ResourceUtils
import com.zenlenix.lib.util.SysUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentMsgReceiveSettingsBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.set.ItemBinder.MsgReceiveSettingsViewBinder
import com.prinerix.ailover.set.model.MsgReceiveSettingsData
import com.prinerix.ailover.util.UserFlags
import app.session.DiyConfigStore

class MsgReceiveSettingsFragment :
    BaseFragment<BaseViewModel, FragmentMsgReceiveSettingsBinding>() {

    /**
     * Created on the first onResume and reused after that; onDestroy removes any pending delayed
     * check and drops the reference.
     */
    var handler: Handler? = null
    /**
     * Built the first time initViews reads it, which calls requireContext, so the fragment must be
     * attached by then. The order of the rows sets the indexes onResume relies on: 0 power, 1
     * notification, 2 overlay, 3 cellular, 4 background.
     */
    val item: ArrayList<MsgReceiveSettingsData> by lazy {
        val items = ArrayList<MsgReceiveSettingsData>()
        // 省电策略权限
        val powerTitle = ResourceUtils.getString(R.string.set_power)
        val powerDes = ResourceUtils.getString(R.string.set_power1)
        // This row passes no switch value and no click lambda.
        items.add(
            MsgReceiveSettingsData(
                title = powerTitle,
                tips = powerDes
            )
        )

        // 通知权限
        val notificationTitle = ResourceUtils.getString(R.string.set_notification)
        val notificationDes = ResourceUtils.getString(R.string.set_notification1)
        // This is only the state when the list is built; onResume reads it again through
        // setItemSwitch.
        val notificationSwitch = SysUtils.isNotificationEnabled(requireContext())
        items.add(
            MsgReceiveSettingsData(
                title = notificationTitle,
                tips = notificationDes,
                switch = notificationSwitch
            ) {
                // 跳转
                SysUtils.openNotificationSettings(requireContext())
            }
        )

        // 上层显示权限
        val concernsTitle = ResourceUtils.getString(R.string.set_superstratum)
        val concernsDes = ResourceUtils.getString(R.string.set_superstratum1)
        val concernsSwitch = SysUtils.isSuperstratumEnabled(requireContext())
        items.add(
            MsgReceiveSettingsData(
                title = concernsTitle,
                tips = concernsDes,
                switch = concernsSwitch
            ) {
                // 跳转
                SysUtils.openSuperstratumSettings(requireContext())
            }
        )

        // 蜂窝权限
        val honeycombTitle = ResourceUtils.getString(R.string.set_cell)
        val honeycombDes = ResourceUtils.getString(R.string.set_cell1)
        val honeycombSwitch = SysUtils.isCellEnabled(requireContext())
        items.add(
            MsgReceiveSettingsData(
                title = honeycombTitle,
                tips = honeycombDes,
                switch = honeycombSwitch
            ) {
                // 跳转
                SysUtils.openCellSettings(requireContext())
            }
        )

        // 后台保活权限
        val backgroundTitle = ResourceUtils.getString(R.string.set_background)
        val backgroundDes = ResourceUtils.getString(R.string.set_background1)
        val backgroundLook = ResourceUtils.getString(R.string.set_look)
        // This row shows switchTips text in place of a switch state.
        items.add(
            MsgReceiveSettingsData(
                title = backgroundTitle,
                tips = backgroundDes,
                switchTips = backgroundLook
            ) {
                // 跳转
                Analytics.put(
                    "click_background_permission_${DiyConfigStore.getCurrentUid()}",
                    true
                )
                SysUtils.openBackgroundSettings(requireContext())
                UserFlags.enableFeature()
            }
        )
        items
    }
    val adapter: MultiTypeAdapter = MultiTypeAdapter()

    //定义刷新动作：根据index 刷新某个权限 开关
    fun setItemSwitch(index: Int, value: Boolean) {
        // Compares with the stored value first, so an unchanged state causes no rebind. For
        // example, notifications going from true to false sets item[1].switch to false and calls
        // notifyItemChanged(1).
        if (value != item[index].switch) {
            item[index].switch = value
            adapter.notifyItemChanged(index)
        }
    }

    override fun onFirstVisible() {

    }

    override fun onDestroy() {
        super.onDestroy()
        handler?.removeCallbacksAndMessages(null)
        handler=null
    }
    override fun onResume() {
        // The indexes 1, 2 and 3 must match the order in which the item list adds its rows.
        val notificationSwitch = SysUtils.isNotificationEnabled(requireContext())
        setItemSwitch(1, notificationSwitch)
        val concernsSwitch = SysUtils.isSuperstratumEnabled(requireContext())
        setItemSwitch(2, concernsSwitch)
        val honeycombSwitch = SysUtils.isCellEnabled(requireContext())
        setItemSwitch(3, honeycombSwitch)
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }
        // Checks cellular state again one second later. Each resume posts one more check on the
        // same handler.
        handler?.postDelayed({
            val honeycombSwitch = SysUtils.isCellEnabled(requireContext())
            setItemSwitch(3, honeycombSwitch)
        }, 1000)
        super.onResume()
    }

    override fun showLoading(message: String) {
        // 不显示Loading
    }

    override fun dismissLoading() {
        // 不显示Loading
    }

    override fun createObserver() {

    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The binder is registered before items are assigned, so every MsgReceiveSettingsData row
        // has a view to bind to.
        adapter.register(MsgReceiveSettingsData::class.java, MsgReceiveSettingsViewBinder())
        mDatabind.apply {
            recyclerView.adapter = adapter
            // setItemSwitch edits the entries of this same list and then notifies the adapter by
            // index.
            adapter.items = item
        }
    }



}
