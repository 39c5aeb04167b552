package com.callenia.baselibrary.view;

import android.content.Context;

import com.to.aboomy.pager2banner.IndicatorView;

/** The dot indicator of the chat page's operation banners. */
public class IndicatorViewCustom extends IndicatorView {

    public IndicatorViewCustom(Context context) {
        super(context);
    }
}
