/*
 * Serves a fixed list of fragments to a ViewPager2, with page position mapped directly to list
 * index.
 */
package com.prinerix.ailover.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPager2Adapter : FragmentStateAdapter {


    val fragments: List<Fragment>

    constructor(activity: FragmentActivity, fragments: List<Fragment>) : super(activity) {
        this.fragments = fragments
    }

    constructor(fragment: Fragment, fragments: List<Fragment>) : super(fragment) {
        this.fragments = fragments
    }


    override fun createFragment(position: Int): Fragment {
        // The same instance from the list is returned every time; an index outside the list
        // throws.
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }


}
