package zyxd.fish.imnewlib.gift;

import android.content.Context;
import android.util.AttributeSet;

import com.to.aboomy.pager2banner.Banner;

/** The gift panel's pager: a banner with a second indicator that counts the pages of the shown tab. Its pages are the
 *  tabs' pages once each, in order (no loop copies), as IMGiftAgent turns it by their own indices. */
public class IMGiftBanner extends Banner {
    private IMGiftIndicatorView giftIndicatorView;

    public IMGiftBanner(Context context) {
        super(context);
        setLoop(false);
    }

    public IMGiftBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLoop(false);
    }

    public IMGiftBanner setGiftIndicator(IMGiftIndicatorView indicatorView) {
        if (giftIndicatorView != null) removeView(giftIndicatorView.getView());
        giftIndicatorView = indicatorView;
        if (indicatorView != null) addView(indicatorView.getView(), indicatorView.getParams());
        return this;
    }

    public void resetIndicator(int page) {
        if (giftIndicatorView != null) giftIndicatorView.initIndicatorCount(page);
    }
}
