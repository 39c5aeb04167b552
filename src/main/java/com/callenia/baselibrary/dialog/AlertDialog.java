/*
 * The Builder collects a content view, texts and click listeners keyed by view id, and the size,
 * gravity and animation. create builds the dialog, attaches the view, applies the texts and clicks
 * through the cached lookup, and then sets the window attributes; show does create and then shows
 * the dialog. The dialog's getView looks each id up in the content view once and caches the hit,
 * so later setText or setOnClickListener calls reuse it.
 */
package com.callenia.baselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.callenia.baselibrary.R;

/**
 * Dialog built from a layout id; views are found once and kept by id.
 */
public class AlertDialog extends Dialog {

    /**
     * An id that is not found is not stored, so it is searched again on the next call.
     */
    private final SparseArray<View> views = new SparseArray<>();
    /**
     * Set only by attach; until then getView returns null for any id not already cached.
     */
    private View contentView;

    public AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null && contentView != null) {
            view = contentView.findViewById(viewId);
            if (view != null) views.put(viewId, view);
        }
        return (T) view;
    }

    public void setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        // Does nothing when the id is not found in the content view.
        if (tv != null) tv.setText(text);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        if (view != null) view.setOnClickListener(listener);
    }

    /**
     * Keeps the view for getView lookups as well as showing it as the content.
     */
    private void attach(View view) {
        contentView = view;
        setContentView(view);
    }

    public static class Builder {
        private final Context context;
        private final int themeResId;
        private View view;
        /**
         * Controls both cancelling by back and cancelling by a touch outside; see create.
         */
        private boolean cancelable = true;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int gravity = Gravity.CENTER;
        /**
         * 0 keeps the theme's window animation.
         */
        private int animation = 0;
        /**
         * Texts and listeners wait here until create, when the content view exists; a later put
         * for the same id replaces the earlier one.
         */
        private final SparseArray<CharSequence> texts = new SparseArray<>();
        private final SparseArray<View.OnClickListener> clicks = new SparseArray<>();

        public Builder(Context context) {
            this(context, R.style.dialog);
        }

        public Builder(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        public Builder setContentView(int layoutId) {
            // Inflated with no parent, so the layout root's own layout params are not applied.
            this.view = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        public Builder setContentView(View view) {
            this.view = view;
            return this;
        }

        public Builder setText(int viewId, CharSequence text) {
            texts.put(viewId, text);
            return this;
        }

        public Builder setOnClickListener(int viewId, View.OnClickListener listener) {
            clicks.put(viewId, listener);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder fullWidth() {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        public Builder fullWidth2(int widthPx) {
            // An exact window width in pixels.
            width = widthPx;
            return this;
        }

        public Builder fullHeight() {
            height = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        /** Height in dp. */
        public Builder setHeight(int heightDp) {
            // Converts dp to px, rounded to the nearest pixel: for example, 101 dp at density 2.75
            // is 277.75, plus 0.5 gives 278.25, which becomes 278 px.
            height = (int) (heightDp * context.getResources().getDisplayMetrics().density + 0.5f);
            return this;
        }

        public Builder fromBottom(boolean isAnimation) {
            // The animation is set only when asked for, but the gravity becomes bottom either way.
            if (isAnimation) animation = R.style.dialog_from_bottom_anim;
            gravity = Gravity.BOTTOM;
            return this;
        }

        /** Pinned to the bottom edge. */
        public Builder location() {
            // Changes gravity only; the width and the animation stay as they are.
            gravity = Gravity.BOTTOM;
            return this;
        }

        /** Centred on the screen. */
        public Builder location2() {
            gravity = Gravity.CENTER;
            return this;
        }

        /** Pinned to the top edge. */
        public Builder location3() {
            gravity = Gravity.TOP;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context, themeResId);
            // Must come before the loops below so that getView can find the ids in this view.
            dialog.attach(view);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            // Each id not found in the layout is skipped silently.
            for (int i = 0; i < texts.size(); i++) dialog.setText(texts.keyAt(i), texts.valueAt(i));
            for (int i = 0; i < clicks.size(); i++) dialog.setOnClickListener(clicks.keyAt(i), clicks.valueAt(i));
            Window window = dialog.getWindow();
            // With no window, the gravity, animation and size are all left unset.
            if (window != null) {
                window.setGravity(gravity);
                if (animation != 0) window.setWindowAnimations(animation);
                // The size goes through the window's layout params; the defaults keep it wrapping
                // its content.
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = width;
                lp.height = height;
                window.setAttributes(lp);
            }
            return dialog;
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
