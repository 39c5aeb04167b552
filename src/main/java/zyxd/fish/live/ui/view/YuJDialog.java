/*
 * Remembers the last view passed to setContentView, so getView searches inside it and uses the
 * dialog's own findViewById only while no view has been set. setOnClick quietly skips ids it
 * cannot find. fromBottom moves the window to the bottom of the screen at full width.
 */
package zyxd.fish.live.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/** A dialog over one layout; views are looked up and wired by id. */
public class YuJDialog extends Dialog {
    private View contentView;

    public YuJDialog(Context context) {
        super(context);
    }

    public YuJDialog(Context context, int layoutId) {
        this(context, layoutId, 0);
    }

    public YuJDialog(Context context, int layoutId, int themeId) {
        // The two-argument constructor passes theme 0, which leaves Dialog to pick its default
        // theme.
        super(context, themeId);
        // Inflated with no parent, so the layout root's own layout params are not applied.
        setContentView(LayoutInflater.from(context).inflate(layoutId, null));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Being an override, it also records content views set later by subclasses or callers.
        contentView = view;
    }

    public View getView(int id) {
        // contentView is null only after the one-argument constructor, until some content is set.
        return contentView == null ? findViewById(id) : contentView.findViewById(id);
    }

    /**
     * Same lookup as getView.
     */
    public View getItemView(int id) {
        return getView(id);
    }

    public void setOnClick(int id, View.OnClickListener listener) {
        View view = getView(id);
        if (view != null) view.setOnClickListener(listener);
    }

    public void fromBottom() {
        Window window = getWindow();
        // Does nothing when the dialog has no window.
        if (window == null) return;
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
