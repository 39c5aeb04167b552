package zyxd.fish.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.callenia.baselibrary.view.FixedTextureVideoView2;

/** The app module's name for the base library's fixed-size texture video view. */
public class FixedTextureVideoView extends FixedTextureVideoView2 {

    public FixedTextureVideoView(Context context) {
        super(context);
    }

    public FixedTextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
