package com.callenia.baselibrary.view;

import android.content.Context;
import android.util.AttributeSet;

import com.to.aboomy.pager2banner.Banner;

/** The pager banner as placed in its page's layout. */
public class BannerCustomChatLeftUp extends Banner {

    public BannerCustomChatLeftUp(Context context) {
        super(context);
    }

    public BannerCustomChatLeftUp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
