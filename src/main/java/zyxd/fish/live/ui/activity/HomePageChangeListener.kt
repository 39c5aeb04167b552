package zyxd.fish.live.ui.activity

import androidx.viewpager2.widget.ViewPager2

/** Follows the home pager: remembers the position of the tab on screen. */
class HomePageChangeListener : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        currentPosition = position
    }

    companion object {
        var currentPosition = 0
            private set
    }
}
