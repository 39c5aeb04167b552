package zyxd.fish.imnewlib.gift;

import com.to.aboomy.pager2banner.Indicator;

/** Page indicator of a gift tab, styled by the gift panel. */
public interface IMGiftIndicatorView extends Indicator {
    Indicator setIndicatorColor(int color);

    Indicator setIndicatorSelectorColor(int color);

    Indicator setIndicatorSpacing(float dp);
}
