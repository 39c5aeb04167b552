/*
 * Adapts a fixed fragment list to a ViewPager. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the
 * selected page reach the resumed state, while the others stay started.
 */
package com.callenia.baselibrary.widget

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** ViewPager pages from a fixed list of fragments. */
class BaseFragmentPageAdapter(
    fm: FragmentManager,
    private val fragments: List<Fragment>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]
}
