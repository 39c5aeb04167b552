package zyxd.fish.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The login page's background scroller (driven by LoginBgScroll). */
public class MyScrollView extends ScrollView {
    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
