/*
 * Banner page indicator that, besides its normal selection update, forwards each selected page
 * index to an optional CallbackInt given at construction.
 */
package com.callenia.baselibrary.view;

import android.content.Context;

import com.callenia.baselibrary.callback.CallbackInt;
import com.to.aboomy.pager2banner.IndicatorView;

public class MyIndicatorView2 extends IndicatorView {
    private CallbackInt callback;

    public MyIndicatorView2(Context context) {
        super(context);
    }

    public MyIndicatorView2(Context context, CallbackInt callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void onPageSelected(int index) {
        super.onPageSelected(index);
        // The one-argument constructor leaves callback null, so nothing is forwarded.
        if (callback != null) {
            callback.onBack(index);
        }
    }
}
