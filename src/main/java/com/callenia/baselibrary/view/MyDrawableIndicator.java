package com.callenia.baselibrary.view;

import android.content.Context;

import com.youth.banner.indicator.DrawableIndicator;

/** Banner indicator drawn from a normal and a selected image. */
public class MyDrawableIndicator extends DrawableIndicator {

    public MyDrawableIndicator(Context context, int normalResId, int selectedResId) {
        super(context, normalResId, selectedResId);
    }
}
