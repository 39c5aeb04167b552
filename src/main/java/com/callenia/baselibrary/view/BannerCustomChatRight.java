package com.callenia.baselibrary.view;

import android.content.Context;
import android.util.AttributeSet;

import com.to.aboomy.pager2banner.Banner;

/** The pager banner as placed in its page's layout. */
public class BannerCustomChatRight extends Banner {

    public BannerCustomChatRight(Context context) {
        super(context);
    }

    public BannerCustomChatRight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
