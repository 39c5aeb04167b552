/*
 * Builds a dimmed full-screen overlay with a white bottom panel holding a single-line text field,
 * prefilled with location, and cancel and OK buttons. All three exits go through report, which
 * forwards to the callback set by setDateCallback and does nothing when none is set. The overlay
 * never removes itself, so the caller must take it off.
 */
package zyxd.fish.live.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A full-screen location picker laid over the page, starting at the location shown. OK reports the
 * entered location with type 4; cancel or a tap outside report null with type 5.
 */
public class LocationPickerView extends RelativeLayout {
    public interface LocationCallback {
        void OnCallback(String content, int type);
    }

    private LocationCallback callback;

    public LocationPickerView(Context context, String location) {
        super(context);
        setBackgroundColor(Color.parseColor("#80000000"));
        // A tap on the dimmed area counts as cancel (5).
        setOnClickListener(v -> report(null, 5));

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // The clickable panel takes taps inside it, so tapping near the field never reaches the
        // cancel listener.
        panel.setClickable(true);
        EditText input = new EditText(context);
        input.setSingleLine(true);
        if (location != null) input.setText(location);
        panel.addView(input);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        TextView cancel = button(context, "取消");
        cancel.setOnClickListener(v -> report(null, 5));
        TextView ok = button(context, "确定");
        // OK reports the trimmed text, which can be an empty string but never null; cancel reports
        // null.
        ok.setOnClickListener(v -> report(input.getText().toString().trim(), 4));
        buttons.addView(cancel);
        buttons.addView(ok);
        panel.addView(buttons);

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(panel, lp);
    }

    private static TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setPadding(40, 30, 40, 30);
        return view;
    }

    private void report(String content, int type) {
        if (callback != null) callback.OnCallback(content, type);
    }

    /**
     * Replaces any earlier callback; passing null turns reporting off.
     */
    public void setDateCallback(LocationCallback callback) {
        this.callback = callback;
    }
}
