/*
 * A FrameLayout paired with a RoundViewDelegate. The delegate is made after super has read the
 * XML, and its GradientDrawable replaces any android:background given there.
 */
package com.callenia.baselibrary.widget.round;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A FrameLayout with the round background of RoundViewDelegate. */
public class RoundFrameLayout extends FrameLayout {

    private final RoundViewDelegate delegate;

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RoundViewDelegate(this, context, attrs);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }
}
