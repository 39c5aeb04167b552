/*
 * The constructors pick a theme and optionally set a layout. The helpers find views by id on each
 * call and set text or click listeners on them, while fromBottom and the cancel methods adjust the
 * window and how the dialog can be dismissed. closeDialog destroys and drops the svga player
 * before dismissing a showing dialog, and every dismiss then runs the close callback.
 */
package com.callenia.baselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.callenia.baselibrary.R;
import com.callenia.baselibrary.callback.Callback;
import com.callenia.baselibrary.utils.SvgaPlayUtil2;

/**
 * Dialog over a layout id (or a view set later) with view lookups by id; closeDialog also stops
 * the svga player handed to it.
 */
public class CustomDialog extends Dialog {

    private SvgaPlayUtil2 svgaPlayer;
    private Callback closeCallback;

    public CustomDialog(Context context) {
        // No layout is set here; the caller sets the content view.
        super(context, R.style.dialog);
    }

    public CustomDialog(Context context, int layoutId) {
        this(context, layoutId, R.style.dialog);
    }

    public CustomDialog(Context context, int layoutId, int themeId) {
        super(context, themeId);
        setContentView(layoutId);
    }

    /** A theme only; the content view is set by the caller. */
    public CustomDialog(Context context, int themeId, String tag) {
        super(context, themeId);
    }

    public <T extends View> T getView(int viewId) {
        // A plain findViewById on each call, with no caching; returns null when the id is missing.
        return findViewById(viewId);
    }

    public View getItemView(int viewId) {
        return findViewById(viewId);
    }

    public void setText(int viewId, CharSequence text) {
        TextView tv = findViewById(viewId);
        // Does nothing when the id is not in the content view.
        if (tv != null) tv.setText(text);
    }

    public void setOnClick(int viewId, View.OnClickListener listener) {
        View view = findViewById(viewId);
        if (view != null) view.setOnClickListener(listener);
    }

    public void fromBottom() {
        Window window = getWindow();
        if (window == null) return;
        window.setGravity(Gravity.BOTTOM);
        // Also forces the full width; the height is left as it is.
        window.setWindowAnimations(R.style.dialog_from_bottom_anim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    public void cancelable() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public void unCancelable() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setSvgaPlayer(SvgaPlayUtil2 player) {
        this.svgaPlayer = player;
    }

    /** Runs once the dialog has closed, however it was closed. */
    public void setCloseCallback(Callback callback) {
        this.closeCallback = callback;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs on each dismiss call, so a second dismiss runs the callback again.
        if (closeCallback != null) closeCallback.callback();
    }

    public void closeDialog() {
        // The player is destroyed and dropped first, so a second closeDialog skips it.
        if (svgaPlayer != null) {
            svgaPlayer.onDestroy();
            svgaPlayer = null;
        }
        try {
            // Dismisses only a showing dialog; any exception from dismiss is printed rather than
            // thrown.
            if (isShowing()) dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
