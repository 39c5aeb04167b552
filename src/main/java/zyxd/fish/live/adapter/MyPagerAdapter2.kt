package zyxd.fish.live.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * ViewPager pages with optional titles; a page without a title gets none. [behavior] is FragmentPagerAdapter's: only
 * the current page resumed, or (BEHAVIOR_SET_USER_VISIBLE_HINT) every page resumed and told by setUserVisibleHint.
 */
class MyPagerAdapter2(
    fm: FragmentManager,
    private val fragments: List<Fragment>,
    private val titles: List<String>,
    behavior: Int = BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) : FragmentPagerAdapter(fm, behavior) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence? = titles.getOrNull(position)
}
