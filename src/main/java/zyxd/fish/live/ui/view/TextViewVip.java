package zyxd.fish.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The nickname text of a VIP user in the lists. */
public class TextViewVip extends AppCompatTextView {
    public TextViewVip(Context context) {
        super(context);
    }

    public TextViewVip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
