/*
 * Lets the user pick a birthday on three linked wheels (year, month, day) and returns it as
 * "year/month/day" through a string callback. show() first derives the current selection and the
 * allowed range from AppInit's default, latest and earliest birthdays. It then builds each wheel
 * from lists that depend on the selected year and month. Selections live in selectYear,
 * selectMonth and selectDay: changing the year rebuilds the months and days, changing the month
 * rebuilds the days, and each rebuild clamps the selection into range. Cancel returns an empty
 * string and confirm returns the current fields.
 */
package zyxd.fish.live.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.callenia.baselibrary.callback.CallbackString;
import com.callenia.baselibrary.dialog.AlertDialog;
import com.callenia.baselibrary.trakerpoint.EventReportEm;
import com.callenia.baselibrary.trakerpoint.ServerReportUtil;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.callenia.baselibrary.widget.datepicker.adapter.ArrayWheelAdapter;
import com.callenia.baselibrary.widget.datepicker.widget.WheelView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zysj.tcyda.R;

import java.util.ArrayList;
import java.util.List;

import zyxd.fish.live.utils.AppInit;
import zyxd.fish.live.utils.AppUtil;

/**
 * Holds the state of one picker session; each show() re-derives the selection and bounds, so one
 * instance serves one dialog at a time.
 */
public class DateDialog {

    private WheelView dateViewYear;
    private WheelView dateViewMoth;
    private WheelView dateViewDay;
    private CallbackString callback;
    /**
     * Selected values as plain numbers, for example 1998, 3 and 15, which getSelectDate joins.
     */
    private int selectYear;
    private int selectMonth;
    private int selectDay;
    /**
     * Upper bound from AppInit.birthdayLate(). The year wheel starts here, and in this year the
     * month and day lists are cut at these values.
     */
    private int maxYear;
    private int maxYearMonth;
    private int maxYearDay;
    /**
     * Index of the selection in its wheel's list, which runs from the largest value down; it is
     * not the value itself.
     */
    private int selectPositionYear;
    private int selectPositionMonth;
    private int selectPositionDay;
    /**
     * Lower bound from AppInit.birthdayEarly(); the year wheel ends here.
     */
    private int minYear;
    private int minYearMonth;
    private int minYearDay;

    /**
     * Kept so the year listener can tell from its size whether a bound year shortened the month
     * list.
     */
    private List monthDataList;
    private List dateDayList;

    /**
     * The wheels must be built in this order. The month list reads the selectYear set by the year
     * step, and the day list reads selectMonth after the month step may have clamped it.
     */
    public void show(Activity activity, String birthday, CallbackString callback) {
        this.callback = callback;
        Dialog dateDialog = new AlertDialog.Builder(activity)
                .setContentView(R.layout.date_dialog_view)
                .setCancelable(true)
                .fullWidth()
                .fromBottom(true)
                .location()
                .create();
        initCancel(activity, dateDialog);
        initConfirm(activity, dateDialog);
        initDateViewYear(activity, dateDialog, birthday);
        initDateViewMoth(activity, dateDialog);
        initDateViewDay(activity, dateDialog);
        dateDialog.show();
    }

    private void initDateViewYear(Activity activity, Dialog dateDialog, String birthday) {
        List<String> yearDataList = initDateInfoYear(birthday);
        dateViewYear = dateDialog.findViewById(R.id.dateViewYear);
        dateViewYear.setSkin(WheelView.Skin.Holo);
        dateViewYear.setWheelSize(5);
        dateViewYear.setWheelClickable(true);
        dateViewYear.setWheelData(yearDataList);
        dateViewYear.setSelection(selectPositionYear);
        dateViewYear.setVisibility(View.VISIBLE);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = Color.parseColor("#333333");
        style.textColor = Color.parseColor("#333333");
        style.textSize = 16;
        style.holoBorderColor = Color.parseColor("#E6E6E6");
        style.selectedTextSize = 18;
        dateViewYear.setWheelBg(Color.parseColor("#ffffff"));
        dateViewYear.setWheelSkinHoloBg(Color.parseColor("#ffffff"));
        dateViewYear.setStyle(style);
        dateViewYear.setWheelAdapter(new ArrayWheelAdapter(activity));
    }

    private void initClickListenerYear(Activity activity) {
        dateViewYear.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String item) {
                // Items look like "2000年". The number before 年 becomes selectYear before the month
                // and day lists are rebuilt from it.
                if (TextUtils.isEmpty(item)) return;
                String[] yearArray = item.split("年");
                selectYear = AppUtils.toInt(yearArray[0]);
                // In either bound year the month list may be shorter than 12, so it is always
                // rebuilt, and the day list follows it.
                if (selectYear == maxYear) {
                    monthDataList = initDateInfoMoth();
                    dateViewMoth.resetDataFromTop(monthDataList);
                    dateViewMoth.setSelection(selectPositionMonth);
                    dateDayList = initDateInfoDay();
                    if (dateViewDay != null) {
                        dateViewDay.resetDataFromTop(dateDayList);
                        dateViewDay.setSelection(selectPositionDay);
                    }
                    return;
                } else if (selectYear == minYear) {
                    monthDataList = initDateInfoMoth();
                    dateViewMoth.resetDataFromTop(monthDataList);
                    dateViewMoth.setSelection(selectPositionMonth);
                    dateDayList = initDateInfoDay();
                    if (dateViewDay != null) {
                        dateViewDay.resetDataFromTop(dateDayList);
                        dateViewDay.setSelection(selectPositionDay);
                    }
                    return;
                } else {
                    // A middle year needs all 12 months, so the list is rebuilt only if a bound
                    // year left it shorter. The day wheel is always rebuilt, since month length
                    // depends on the year.
                    if (monthDataList != null && monthDataList.size() != 12) {
                        monthDataList = initDateInfoMoth();
                        dateViewMoth.resetDataFromTop(monthDataList);
                        dateViewMoth.setSelection(selectPositionMonth);
                    }
                    dateDayList = initDateInfoDay();
                    if (dateViewDay != null) {
                        dateViewDay.resetDataFromTop(dateDayList);
                        dateViewDay.setSelection(selectPositionDay);
                    }
                }
                AppUtil.trackEvent(activity, "click_YearBT_birthday_inRegisterPage_Style2_UI4");
            }
        });
    }

    private void initDateViewMoth(Activity activity, Dialog dateDialog) {
        monthDataList = initDateInfoMoth();
        dateViewMoth = dateDialog.findViewById(R.id.dateViewMonth);
        dateViewMoth.setSkin(WheelView.Skin.Holo);
        dateViewMoth.setWheelSize(5);
        dateViewMoth.setWheelClickable(true);
        dateViewMoth.setWheelData(monthDataList);
        dateViewMoth.setSelection(selectPositionMonth);
        dateViewMoth.setVisibility(View.VISIBLE);
        WheelView.WheelViewStyle styleMonth = new WheelView.WheelViewStyle();
        styleMonth.selectedTextColor = Color.parseColor("#333333");
        styleMonth.textColor = Color.parseColor("#333333");
        styleMonth.textSize = 16;
        styleMonth.holoBorderColor = Color.parseColor("#E6E6E6");
        styleMonth.selectedTextSize = 18;
        dateViewMoth.setWheelBg(Color.parseColor("#ffffff"));
        dateViewMoth.setWheelSkinHoloBg(Color.parseColor("#ffffff"));
        dateViewMoth.setStyle(styleMonth);
        dateViewMoth.setWheelAdapter(new ArrayWheelAdapter(activity));
    }

    private void initClickListenerMonth(Activity activity) {
        dateViewMoth.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String item) {
                if (TextUtils.isEmpty(item)) return;
                // Items look like "3月". A new month can change the month length, so the day list
                // is rebuilt and selectDay clamped.
                String[] monthArray = item.split("月");
                selectMonth = AppUtils.toInt(monthArray[0]);
                dateDayList = initDateInfoDay();
                if (dateViewDay != null) {
                    dateViewDay.resetDataFromTop(dateDayList);
                    dateViewDay.setSelection(selectPositionDay);
                }
                AppUtil.trackEvent(activity, "click_MonthBT_birthday_inRegisterPage_Style2_UI4");
            }
        });
    }

    private void initDateViewDay(Activity activity, Dialog dateDialog) {
        dateDayList = initDateInfoDay();
        dateViewDay = dateDialog.findViewById(R.id.dateViewDay);
        dateViewDay.setSkin(WheelView.Skin.Holo);
        dateViewDay.setWheelSize(5);
        dateViewDay.setWheelClickable(true);
        dateViewDay.setWheelData(dateDayList);
        dateViewDay.setSelection(selectPositionDay);
        dateViewDay.setVisibility(View.VISIBLE);
        WheelView.WheelViewStyle styleDay = new WheelView.WheelViewStyle();
        styleDay.selectedTextColor = Color.parseColor("#333333");
        styleDay.textColor = Color.parseColor("#333333");
        styleDay.textSize = 16;
        styleDay.holoBorderColor = Color.parseColor("#E6E6E6");
        styleDay.selectedTextSize = 18;

        dateViewDay.setWheelBg(Color.parseColor("#ffffff"));
        dateViewDay.setWheelSkinHoloBg(Color.parseColor("#ffffff"));
        dateViewDay.setStyle(styleDay);
        dateViewDay.setWheelAdapter(new ArrayWheelAdapter(activity));
        // 延迟注册选中监听
        ZyBaseAgent.HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                initClickListenerYear(activity);
                initClickListenerMonth(activity);
                initClickListenerDay(activity);
            }
        }, 1000);
    }

    private boolean isFirst = true;

    private void initClickListenerDay(Activity activity) {
        dateViewDay.setOnWheelItemSelectedListener((position, item) -> {
            // Items look like "15日". Only the day field changes, since no other wheel depends on
            // it.
            String day = (String) item;
            if (day == null || day.equals("")) ;
            else {
                String[] dayArray = day.split("日");
                selectDay = AppUtils.toInt(dayArray[0]);
            }
            AppUtil.trackEvent(activity, "click_DayBT_birthday_inRegisterPage_Style2_UI4");
        });
    }

    /**
     * Parses the starting birthday and both bounds, then lists years from maxYear down to minYear.
     * Example: bounds 2005 and 1960 with birthday 2000/3/15 give 46 entries and selectPositionYear
     * 5. If the birthday year is outside the range, selectPositionYear keeps its previous value,
     * which is 0 for a new instance.
     */
    private List initDateInfoYear(String birthday) {
        List yearDataList = new ArrayList();
        String yearString = "";
        if (TextUtils.isEmpty(birthday)) {
            birthday = AppInit.birthdayDefault();
        }
        List listDate = splitTime(birthday);
        selectYear = (int) listDate.get(0);
        selectMonth = (int) listDate.get(1);
        selectDay = (int) listDate.get(2);

        listDate = splitTime(AppInit.birthdayLate());
        maxYear = (int) listDate.get(0);
        maxYearMonth = (int) listDate.get(1);
        maxYearDay = (int) listDate.get(2);

        listDate = splitTime(AppInit.birthdayEarly());
        minYear = (int) listDate.get(0);
        minYearMonth = (int) listDate.get(1);
        minYearDay = (int) listDate.get(2);

        for (int i = maxYear; i >= minYear; i--) {
            String year = i + "年";
            yearDataList.add(year);
            if (i == selectYear) {
                yearString = year;
            }
        }
        if (!TextUtils.isEmpty(yearString)) {
            int position = yearDataList.indexOf(yearString);
            selectPositionYear = position;
        }
        return yearDataList;
    }

    /**
     * Builds the month list, largest first. A middle year gets 12 down to 1, the latest year gets
     * maxYearMonth down to 1, and the earliest year gets 12 down to minYearMonth. Example:
     * maxYearMonth 6 with selectMonth 3 gives 6月…1月 at position 3. A selected month that is not in
     * the list sets the position to 0.
     */
    private List initDateInfoMoth() {
        List monthDataList = new ArrayList();
        int recordSelectMonth = 12;
        if (selectYear == maxYear) {
            recordSelectMonth = maxYearMonth;
        }
        String monthString = "";
        if (selectYear == maxYear || selectYear != minYear) {
            for (int i = recordSelectMonth; i >= 1; i--) {
                String year = i + "月";
                monthDataList.add(year);
                if (i == selectMonth) {
                    monthString = year;
                }
            }
        }
        // In the earliest year the month is first raised to minYearMonth, so the position lookup
        // below finds it in the list.
        if (selectYear == minYear) {
            if (selectMonth < minYearMonth) {
                selectMonth = minYearMonth;
            }
            for (int i = recordSelectMonth; i >= minYearMonth; i--) {
                String year = i + "月";
                monthDataList.add(year);
                if (i == selectMonth) {
                    monthString = year;
                }
            }
        }
        if (!TextUtils.isEmpty(monthString)) {
            int position = monthDataList.indexOf(monthString);
            selectPositionMonth = position;
        } else {
            selectPositionMonth = 0;
        }
        return monthDataList;
    }

    /**
     * Builds the day list, largest first. Its length comes from the month length returned by
     * AppUtil.getMonthMaxDay and, in the bound months, from maxYearDay or minYearDay; selectDay is
     * clamped into that range. Example: a month length of 30 with selectDay 31 clamps to 30 and
     * gives 30日…1日 at position 0.
     */
    private List initDateInfoDay() {
        int maxDay = AppUtil.getMonthMaxDay(selectYear, selectMonth);
        if (selectDay > maxDay) {
            selectDay = maxDay;
        }
        List dateDayList = new ArrayList();
        String dayString = "";
        // In the latest allowed month the list starts at maxYearDay instead of the month length.
        if (selectYear == maxYear && selectMonth == maxYearMonth) {
            if (selectDay > maxYearDay) {
                selectDay = maxYearDay;
            }
            for (int i = maxYearDay; i >= 1; i--) {
                String day = i + "日";
                dateDayList.add(day);
                if (i == selectDay) {
                    dayString = day;
                }
            }
        } else if (selectYear == minYear && selectMonth == minYearMonth) {
            if (selectDay < minYearDay) {
                selectDay = minYearDay;
            }
            for (int i = maxDay; i >= minYearDay; i--) {
                String day = i + "日";
                dateDayList.add(day);
                if (i == selectDay) {
                    dayString = day;
                }
            }
        } else {
            for (int i = maxDay; i >= 1; i--) {
                String day = i + "日";
                dateDayList.add(day);
                if (i == selectDay) {
                    dayString = day;
                }
            }
        }
        if (!TextUtils.isEmpty(dayString)) {
            int position = dateDayList.indexOf(dayString);
            selectPositionDay = position;
        } else {
            selectPositionDay = 0;
        }
        return dateDayList;
    }

    /**
     * Expects "year/month/day" with exactly three parts, so "1998/3/15" gives [1998, 3, 15]. Any
     * other form falls back to 1998/1/1, and empty input is first replaced by AppInit's default
     * birthday.
     */
    private List splitTime(String birthday) {
        List result = new ArrayList();
        if (TextUtils.isEmpty(birthday)) {
            birthday = AppInit.birthdayDefault();
        }
        if (birthday.contains("/")) {
            String[] array = birthday.split("/");
            if (array.length == 3) {
                result.add(AppUtil.toInt(array[0]));
                result.add(AppUtil.toInt(array[1]));
                result.add(AppUtil.toInt(array[2]));
            }
        }
        if (result.size() == 0) {
            result.add(1998);
            result.add(1);
            result.add(1);
        }

        return result;
    }

    /**
     * Dismisses the dialog and reports an empty string, which callers can tell apart from a chosen
     * date.
     */
    private void initCancel(Activity activity, Dialog dateDialog) {
        dateDialog.findViewById(R.id.dateViewCancel).setOnClickListener(v -> {
            AppUtil.trackEvent(activity, "click_CancelBT_birthday_inRegisterPage_Style2_UI4");
            ServerReportUtil.getInstance().setReportEvent(EventReportEm.click_CloseBT_InChooseAgeBT.getEventID());
            dateDialog.dismiss();
            if (callback != null) {
                callback.onBack("");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void initConfirm(Activity activity, Dialog dateDialog) {
        dateDialog.findViewById(R.id.dateViewConfirm).setOnClickListener(v -> {
            AppUtil.trackEvent(activity, "click_SureBT_birthday_inRegisterPage_Style2_UI4");
            ServerReportUtil.getInstance().setReportEvent(EventReportEm.clickChooseAgeBT.getEventID());
            dateDialog.dismiss();
            if (callback != null) {
                callback.onBack(getSelectDate());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * No zero padding is added, so 1998, 3 and 5 give "1998/3/5".
     */
    private String getSelectDate() {
        return selectYear + "/" + selectMonth + "/" + selectDay;
    }
}
