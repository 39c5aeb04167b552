/*
 * Copies editList into chosen as strings, then adds one tappable line per tagList entry below the
 * title on a white bottom panel; each tap toggles that tag in chosen and recolours it. OK and the
 * dimmed area both go through report, which gives the callback a copy of chosen, so later taps
 * don't change a list already reported. The overlay stays until the caller removes it.
 */
package zyxd.fish.live.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks several tags (character, interests) from tagList, starting with those in editList. OK
 * reports (1, chosen tags); a tap outside reports (0, chosen tags).
 */
public class TagDialog extends RelativeLayout {
    public interface Callback {
        void onCallback(int type, List<String> tags);
    }

    /**
     * Holds editList's entries first, then tags in the order they are tapped on; a tag turned off
     * and on again moves to the end.
     */
    private final List<String> chosen = new ArrayList<>();
    private Callback callback;

    public TagDialog(Context context, List tagList, List editList, String title) {
        super(context);
        setBackgroundColor(Color.parseColor("#80000000"));
        setOnClickListener(v -> report(0));
        if (editList != null) {
            // Stored as strings so they compare with tagList's text; entries that are not in
            // tagList stay chosen and are reported too.
            for (Object tag : editList) chosen.add(String.valueOf(tag));
        }
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // The clickable panel takes taps inside it, so they never reach the overlay's listener and
        // report 0.
        panel.setClickable(true);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        panel.addView(titleView);
        if (tagList != null) {
            for (Object item : tagList) {
                String tag = String.valueOf(item);
                TextView tagView = new TextView(context);
                tagView.setText(tag);
                tagView.setPadding(30, 20, 30, 20);
                mark(tagView, chosen.contains(tag));
                tagView.setOnClickListener(v -> {
                    // remove returns false when the tag is absent, so one call both tests and
                    // unselects. A tag listed twice in editList loses one copy per tap, so it
                    // stays marked after the first tap.
                    if (!chosen.remove(tag)) chosen.add(tag);
                    mark(tagView, chosen.contains(tag));
                });
                panel.addView(tagView);
            }
        }
        TextView ok = new TextView(context);
        ok.setText("确定");
        ok.setGravity(Gravity.CENTER);
        ok.setPadding(0, 30, 0, 30);
        ok.setOnClickListener(v -> report(1));
        panel.addView(ok);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(panel, lp);
    }

    private static void mark(TextView view, boolean on) {
        // Same two colours that SelectDialog uses for its marked row.
        view.setTextColor(Color.parseColor(on ? "#D137AC" : "#333333"));
    }

    private void report(int type) {
        if (callback != null) callback.onCallback(type, new ArrayList<>(chosen));
    }

    public void setOnCallback(Callback callback) {
        this.callback = callback;
    }
}
