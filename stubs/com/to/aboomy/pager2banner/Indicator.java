// Stand-in for pager2Banner's Indicator (com.to.aboomy.pager2banner): what a banner tells its page indicator.
package com.to.aboomy.pager2banner;

import android.view.View;
import android.widget.RelativeLayout;

public interface Indicator {
    View getView();

    RelativeLayout.LayoutParams getParams();

    void initIndicatorCount(int pagerCount);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
