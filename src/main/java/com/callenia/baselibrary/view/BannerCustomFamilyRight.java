package com.callenia.baselibrary.view;

import android.content.Context;
import android.util.AttributeSet;

import com.to.aboomy.pager2banner.Banner;

/** The pager banner as placed in its page's layout. */
public class BannerCustomFamilyRight extends Banner {

    public BannerCustomFamilyRight(Context context) {
        super(context);
    }

    public BannerCustomFamilyRight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
