/*
 * Feeds a ViewPager2 with one ConversationFragment per conversation id, creating each page from
 * the id at its position. The page count is the size of the id list, and addIds appends ids and
 * then redraws every page.
 */
package com.prinerix.ailover.msg.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.prinerix.ailover.msg.ui.ConversationFragment

class LoopFragmentStateAdapter : FragmentStateAdapter {

    private val idList: ArrayList<String>

    constructor(fragment: Fragment, idList: ArrayList<String>) : super(fragment) {
        // The caller's list is kept by reference, not copied, so addIds also grows that list.
        this.idList = idList
    }

    constructor(activity: FragmentActivity, fragments: ArrayList<String>) : super(activity) {
        idList = fragments
    }

    fun addIds(list: List<String>) {
        idList.addAll(list)
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment {
        val id = this.idList[position % idList.size]
        return ConversationFragment.newInstance(id)
    }

    override fun getItemCount(): Int {
        return idList.size
    }
}
