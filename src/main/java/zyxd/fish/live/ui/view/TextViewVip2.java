package zyxd.fish.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The nickname text of a SVIP user in the lists. */
public class TextViewVip2 extends AppCompatTextView {
    public TextViewVip2(Context context) {
        super(context);
    }

    public TextViewVip2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
