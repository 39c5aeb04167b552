package zyxd.fish.live.ui.view;

import android.content.Context;
import android.widget.RelativeLayout;

/** An overlay laid over an activity's content instead of a window; show adds it, dismiss removes it. */
public abstract class BaseView extends RelativeLayout {
    protected Callback mCallback;

    public BaseView(Context context) {
        super(context);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public abstract void show();

    public abstract void dismiss();

    public interface Callback {
        void onCallback(int result);
    }
}
