/*
 * Backs a ViewPager2 with a caller-supplied fragment list: the page count is the list size, and
 * each position returns its stored fragment.
 */
package com.fenrivan.ringtoned.ui.person

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentViewPagerAdapter(fragmentActivity: FragmentActivity, private val fragments: MutableList<Fragment>)
    : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
