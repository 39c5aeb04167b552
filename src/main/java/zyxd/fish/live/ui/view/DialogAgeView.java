/*
 * Builds an age picker dialog with five decade rows, each filled with tappable age cells worked
 * out from the current year; tapping a cell highlights it and reports its age. init inflates the
 * layout and calls loadItemView, which fixes the shared pixel sizes and then, row by row, has
 * loadSubItem choose a base birth year, getYearList turn it into ascending ages and loadSubView
 * lay them out four per line. The selected cell is tracked in clickViewRef, and resetClickState
 * runs before updateClickState so at most one cell stays highlighted.
 */
package zyxd.fish.live.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.SystemUtil;
import com.callenia.baselibrary.view.MyBaseDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zysj.tcyda.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import zyxd.fish.live.utils.CornerViewUtil;

public class DialogAgeView extends MyBaseDialog {

    public DialogAgeView(Activity context) {
        super(context);
        init(context);
    }

    /**
     * Pixel sizes set once in loadItemView before any cell is built: margin is the left gap of the
     * second to fourth cell in a line, marginBottom the gap under some lines, and strokeWidth the
     * cell border used by every style call.
     */
    private int margin = 0, marginBottom = 0, strokeWidth = 0;

    public void init(Activity context) {
        @SuppressLint("InflateParams") View contentView = View.inflate(context, R.layout.dialog_birthday_view_one, null);
        cacheContentView(contentView);

        initClose(contentView, R.id.ageClose);

        LinearLayout itemParent = contentView.findViewById(R.id.ageParentView);
        loadItemView(context, itemParent);

        RelativeLayout bg = contentView.findViewById(R.id.ageViewBg);
        bg.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        addView(contentView);
    }

    private void loadItemView(Activity context, LinearLayout itemParent) {
        // The year is formatted as four digits and parsed, so every age shown follows the device
        // clock.
        int currentYear = AppUtils.toInt(SystemUtil.getDate(System.currentTimeMillis(), "yyyy"));
        String[] titleArr = new String[]{"00后", "90后", "80后", "70后", "60后"};
        // Width left for the cells is split into twelve gaps with integer division; e.g. a 1080 px
        // screen at density 3 gives (1080 - 213 - 150) / 12 = 59 px.
        margin = (SystemUtil.getWidthPx(context) - AppUtils.dip2px(context, 71) - AppUtils.dip2px(context, 50)) / 12;
        marginBottom = AppUtils.dip2px(context, 20);
        strokeWidth = AppUtils.dip2px(context, 1);
        // One row per title, so the count must match titleArr and the cases in loadSubItem.
        for (int i = 0; i < 5; i++) {
            @SuppressLint("InflateParams") View view = View.inflate(context, R.layout.dialog_birthday_item_view_one, null);
            TextView title = view.findViewById(R.id.ageItemTitle);
            LinearLayout parent = view.findViewById(R.id.ageContainer);
            title.setText(titleArr[i]);
            loadSubItem(context, parent, i, currentYear);

            itemParent.addView(view);
        }
    }

    private void loadSubItem(Activity context, LinearLayout parent, int index, int currentYear) {
        // Maps the row index to the first birth year of its decade; an index outside 0 to 4
        // matches no case and leaves the row empty.
        switch (index) {
            case 0:
                loadSubView(context, parent, getYearList(currentYear, 2000), index);
                break;
            case 1:
                loadSubView(context, parent, getYearList(currentYear, 1990), index);
                break;
            case 2:
                loadSubView(context, parent, getYearList(currentYear, 1980), index);
                break;
            case 3:
                loadSubView(context, parent, getYearList(currentYear, 1970), index);
                break;
            case 4:
                loadSubView(context, parent, getYearList(currentYear, 1960), index);
                break;
        }
    }

    private void loadSubView(Context context, LinearLayout subParent, List yearList, int index) {
        int total = yearList.size();
        int moreTotal = total % 4;
        for (int i = 0; i < total; i++) {
            int position = i * 4;
            if (position >= total || (Integer) yearList.get(position) >= 61) {
                break;
            }
            LinearLayout.LayoutParams lp = null;

            @SuppressLint("InflateParams") View view = View.inflate(context, R.layout.dialog_birthday_item_two_view_one, null);
            if (i < moreTotal || (index == 4 && i == moreTotal)) {
                LinearLayout parent = view.findViewById(R.id.yearItemParent);
                LinearLayout.LayoutParams parentParams = (LinearLayout.LayoutParams) parent.getLayoutParams();
                parentParams.bottomMargin = marginBottom;
                parent.setLayoutParams(parentParams);
            }

            TextView one = view.findViewById(R.id.birthAgeOne);
            one.setText(String.valueOf(yearList.get(position)));
            one.setVisibility(View.VISIBLE);
            setListener(one);

            if (position + 1 < total) {
                TextView two = view.findViewById(R.id.birthAgeTwo);
                // The second cell's params take the left margin, and the same object is reused for
                // the third and fourth cells, which are only reached when a second cell exists, so
                // lp is set by then.
                lp = (LinearLayout.LayoutParams) two.getLayoutParams();
                lp.leftMargin = margin;
                two.setLayoutParams(lp);

                two.setText(String.valueOf(yearList.get(position + 1)));
                two.setVisibility(View.VISIBLE);
                setListener(two);
            }
            if (position + 2 < total) {
                TextView three = view.findViewById(R.id.birthAgeThree);
                three.setText(String.valueOf(yearList.get(position + 2)));
                three.setLayoutParams(lp);

                three.setVisibility(View.VISIBLE);
                setListener(three);
            }
            if (position + 3 < total) {
                TextView four = view.findViewById(R.id.birthAgeFour);
                four.setText(String.valueOf(yearList.get(position + 3)));
                four.setLayoutParams(lp);

                four.setVisibility(View.VISIBLE);
                setListener(four);
            }
            subParent.addView(view);
        }
    }

    /**
     * Returns the ages for birth years yearNum to yearNum + 9, sorted ascending. Ages fall as the
     * birth year rises, so the first age under 18 ends the loop and drops all later years; e.g. in
     * 2024 a base of 2000 yields 24 down to 18, returned as 18 to 24, and the list is empty once
     * every age is under 18.
     */
    private List getYearList(int currentYear, int yearNum) {
        List<Integer> all = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            int resultYear = currentYear - yearNum;
            if (resultYear < 18) {
                break;
            }
            all.add(resultYear);
            yearNum += 1;
        }
        Collections.sort(all);
        return all;
    }

    /**
     * Gives the cell its unselected look, a white fill with a gray border. A tap restores the
     * previous selection before selecting this cell, so tapping the same cell twice resets it and
     * then highlights it again.
     */
    private void setListener(final TextView one) {
        one.setOnClickListener(v -> {
            //设置点击后的状态
            resetClickState();
            updateClickState(one);

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        CornerViewUtil.setRadius(one, "#ffffff", "#979797", strokeWidth, 10f);
    }

    /**
     * Weak reference to the one highlighted cell, null when nothing is selected.
     */
    private WeakReference clickViewRef;

    private void resetClickState() {
        if (clickViewRef == null) {
            return;
        }
        TextView textView = (TextView) clickViewRef.get();
        CornerViewUtil.setRadius(textView, "#ffffff", "#979797", strokeWidth, 10f);
        // Dropping the reference makes the next reset a no-op until another cell is selected.
        clickViewRef.clear();
        clickViewRef = null;
    }

    private void updateClickState(TextView one) {
        // The cell text is the age itself, so parsing it gives the number passed to the callback
        // along with the raw text.
        String data = AppUtils.getStringByTv(one);
        int age = AppUtils.toInt(data);
        clickViewRef = new WeakReference<>(one);
        CornerViewUtil.setRadius(one, "#D8C6FF", "#D8C6FF", strokeWidth, 10f);
        if (callback != null) {
            callback.back(age, data, null);
        }
    }
}
