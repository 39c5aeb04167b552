// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator.MagicIndicator, not served):
// the frame that holds a tab indicator; the app's MagicIndicatorUtil fills it.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MagicIndicator extends FrameLayout {
    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
