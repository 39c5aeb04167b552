package zyxd.fish.imnewlib.util;

import android.content.Context;

import com.callenia.baselibrary.callback.CallbackInt;
import com.to.aboomy.pager2banner.IndicatorView;

/** The gift banner's page indicator; tells pageCallback each page the banner settles on. */
public class IMNIndicatorView extends IndicatorView {
    private final CallbackInt pageCallback;

    public IMNIndicatorView(Context context, CallbackInt pageCallback) {
        super(context);
        this.pageCallback = pageCallback;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (pageCallback != null) pageCallback.onBack(position);
    }
}
