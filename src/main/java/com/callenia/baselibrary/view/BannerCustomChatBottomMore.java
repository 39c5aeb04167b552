package com.callenia.baselibrary.view;

import android.content.Context;
import android.util.AttributeSet;

import com.to.aboomy.pager2banner.Banner;

/** The pager banner as placed in its page's layout. */
public class BannerCustomChatBottomMore extends Banner {

    public BannerCustomChatBottomMore(Context context) {
        super(context);
    }

    public BannerCustomChatBottomMore(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
