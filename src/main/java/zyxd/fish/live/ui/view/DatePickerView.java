/*
 * Builds a dimmed full-screen overlay with a white bottom panel holding a DatePicker and cancel
 * and OK buttons; the picker starts at the date parsed from tv and cannot go past now. All three
 * exits go through report, which forwards to the callback set by setDateCallback and does nothing
 * when none is set. The overlay never removes itself, so the caller must. combinationTime turns a
 * reported array back into yyyy-MM-dd text.
 */
package zyxd.fish.live.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * A full-screen birthday picker laid over the page, starting at the date shown in the given text
 * (yyyy-MM-dd) if any. OK reports {year, month, day} with type 4; cancel or a tap outside report
 * null with type 5.
 */
public class DatePickerView extends RelativeLayout {
    public interface DateCallback {
        void OnCallback(int[] dates, int type);
    }

    private DateCallback callback;

    public DatePickerView(Context context, TextView tv) {
        super(context);
        setBackgroundColor(Color.parseColor("#80000000"));
        // A tap on the dimmed area counts as cancel (5).
        setOnClickListener(v -> report(null, 5));

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // The clickable panel takes taps inside it, so they never reach the overlay's cancel
        // listener.
        panel.setClickable(true);
        DatePicker picker = new DatePicker(context);
        int[] start = parse(tv == null ? null : tv.getText().toString());
        // DatePicker months start at 0, so "2000-03-07" gives updateDate(2000, 2, 7); text that
        // does not parse leaves the picker's default date.
        if (start != null) picker.updateDate(start[0], start[1] - 1, start[2]);
        // Only today or earlier can be chosen.
        picker.setMaxDate(System.currentTimeMillis());
        panel.addView(picker);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        TextView cancel = button(context, "取消");
        cancel.setOnClickListener(v -> report(null, 5));
        TextView ok = button(context, "确定");
        // getMonth starts at 0, so adding 1 gives the same {year, month, day} order and range that
        // parse returns.
        ok.setOnClickListener(v -> report(new int[]{picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth()}, 4));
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

    private static int[] parse(String text) {
        if (text == null) return null;
        // "2000-03-07" gives {2000, 3, 7}; anything that is not three numeric parts gives null,
        // and the numbers are not range-checked.
        String[] parts = text.trim().split("-");
        if (parts.length != 3) return null;
        try {
            return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void report(int[] dates, int type) {
        if (callback != null) callback.OnCallback(dates, type);
    }

    public void setDateCallback(DateCallback callback) {
        this.callback = callback;
    }

    /** {2000, 3, 7} gives "2000-03-07". */
    public String combinationTime(int[] dates) {
        if (dates == null || dates.length < 3) return "";
        // %02d pads month and day to two digits; Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%d-%02d-%02d", dates[0], dates[1], dates[2]);
    }
}
