package zyxd.fish.live.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import zyxd.fish.live.utils.AppUtil;

/** An overlay laid over an activity's content instead of a window; show adds it, dismiss removes it. */
public abstract class BaseView extends RelativeLayout {
    protected Callback mCallback;

    public BaseView(Context context) {
        super(context);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void show() {
        if (getContext() instanceof Activity && getParent() == null) {
            ((Activity) getContext()).addContentView(this, new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    }

    /** A design height (812 high design) in pixels of this screen. */
    protected int getHeight(Context context, int designHeight) {
        return AppUtil.getViewHeight(context, designHeight);
    }

    public interface Callback {
        void onCallback(int result);
    }
}
