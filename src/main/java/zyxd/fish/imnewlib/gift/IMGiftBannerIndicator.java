package zyxd.fish.imnewlib.gift;

import android.content.Context;

import com.callenia.baselibrary.callback.CallbackInt;
import com.to.aboomy.pager2banner.IndicatorView;

/** Dots of the pages inside the current gift tab; tells selectCallback the page selected. */
public class IMGiftBannerIndicator extends IndicatorView implements IMGiftIndicatorView {
    private final CallbackInt selectCallback;

    public IMGiftBannerIndicator(Context context, CallbackInt selectCallback) {
        super(context);
        this.selectCallback = selectCallback;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (selectCallback != null) selectCallback.onBack(position);
    }
}
