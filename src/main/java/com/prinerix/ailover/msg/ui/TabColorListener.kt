/*
 * Recolors a tab's custom TextView with the text id: color1 when the tab is selected and color2
 * when it is unselected. Reselecting a tab changes nothing. Tabs without such a view are skipped
 * through the safe calls.
 */
package com.prinerix.ailover.msg.ui

import android.widget.TextView
import com.zenlenix.lib.util.ResourceUtils
import com.google.android.material.tabs.TabLayout
import com.lihang.R

class TabColorListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.customView?.findViewById<TextView>(R.id.text)?.setTextColor(
            ResourceUtils.getColor(
                com.torletor.chatbot.R.color.color1
            )
        )

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.customView?.findViewById<TextView>(R.id.text)?.setTextColor(
            ResourceUtils.getColor(
                com.torletor.chatbot.R.color.color2
            )
        )
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

}
