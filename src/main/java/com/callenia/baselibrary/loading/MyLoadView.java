/*
 * A Dialog used as a loading overlay: it inflates a layout with an SVGA animation view and starts
 * that animation. The constructor first sets window flags and then calls init to build the
 * content. close stops the animation and hands dismissal to DialogManger.
 */
package com.callenia.baselibrary.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.callenia.baselibrary.R;
import com.callenia.baselibrary.manager.DialogManger;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * 自定义加载布局
 **/
public class MyLoadView extends Dialog {

    private SVGAImageView loadingIv;

    public MyLoadView(Context context) {
        super(context, R.style.LoadingDialog);
        Window window = getWindow();
        if (window == null) return;
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the windows behind it, and
        // FLAG_WATCH_OUTSIDE_TOUCH still reports them as ACTION_OUTSIDE. When getWindow returns
        // null, the constructor returns before init, so no content is added and loadingIv stays
        // null.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        setCancelable(true);
        init();
    }

    public void init() {
        try {
            // Stops the previous player before the field is replaced, so a repeated init does not
            // leave the old animation running. Each call still inflates and adds a new content
            // view.
            if (loadingIv != null && loadingIv.isAnimating())
                loadingIv.stopAnimation(true);

            loadingIv = null;
            View v = getLayoutInflater().inflate(R.layout.layout_star_loading, null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The same params object is used for the inflated root and for addContentView, so the
            // loading layout fills the dialog.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.CENTER_IN_PARENT);
            v.setLayoutParams(params);
            loadingIv = v.findViewById(R.id.myLoading);
            loadingIv.startAnimation();
            addContentView(v, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void close() {
        try {
            if (loadingIv != null)
                loadingIv.stopAnimation(true);
            // Clearing the field means a later init starts from nothing, and a second close skips
            // the stop call.
            loadingIv = null;
            DialogManger.dismiss(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
