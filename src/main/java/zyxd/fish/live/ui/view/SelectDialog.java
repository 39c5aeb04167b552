/*
 * Builds one centred TextView row per list entry, in list order, inside a ScrollView pinned to the
 * bottom of a dimmed full-screen overlay. A row tap reports its text and index, and an overlay tap
 * reports ("", -1); both go through report, so nothing is heard until setCallback is called. The
 * overlay never removes itself. setShowCount caps the visible height afterwards, and getType hands
 * back the field tag given at construction.
 */
package zyxd.fish.live.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

/**
 * A one-choice list laid over the page from the bottom; the current value is marked. A pick reports
 * (content, position); a tap outside reports ("", -1). type names the edited field.
 */
public class SelectDialog extends RelativeLayout {
    public interface Callback {
        void onCallback(String content, int position);
    }

    private static final int ROW_DP = 48;
    private final ScrollView scroll;
    private final int type;
    private Callback callback;

    public SelectDialog(Context context, List list, String current, int type) {
        super(context);
        this.type = type;
        setBackgroundColor(Color.parseColor("#80000000"));
        setOnClickListener(v -> report("", -1));
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < list.size(); i++) {
            // String.valueOf turns any element into text, and that text is both the row label and
            // what equals compares against current.
            String text = String.valueOf(list.get(i));
            TextView row = new TextView(context);
            row.setText(text);
            row.setGravity(Gravity.CENTER);
            // Marked by exact string match, so every row equal to current is marked.
            row.setTextColor(Color.parseColor(text.equals(current) ? "#D137AC" : "#333333"));
            final int position = i;
            row.setOnClickListener(v -> report(text, position));
            // Each row is exactly ROW_DP dp high, which the height in setShowCount relies on.
            rows.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(ROW_DP)));
        }
        scroll = new ScrollView(context);
        scroll.addView(rows);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(scroll, lp);
    }

    private int dp(int value) {
        // Truncates to whole pixels: 48 dp at density 3 gives 144 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private void report(String content, int position) {
        if (callback != null) callback.onCallback(content, position);
    }

    /** At most count rows are shown at once; the rest scroll. */
    public void setShowCount(int count) {
        // Zero or a negative count leaves the list at its wrap_content height.
        if (count <= 0) return;
        LayoutParams lp = (LayoutParams) scroll.getLayoutParams();
        // Five rows at density 2 give 96 * 5 = 480 px; a count above the number of rows leaves
        // blank space below them.
        lp.height = dp(ROW_DP) * count;
        scroll.setLayoutParams(lp);
    }

    public int getType() {
        return type;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
