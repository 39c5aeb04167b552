/*
 * Bottom-sheet price picker built in code: a dimmed, touch-blocking background and a white sheet
 * holding cancel and confirm buttons above a wheel of price labels. The wheel shows each
 * PriceData's getE label in list order, and starts on the first entry whose getA equals the coins
 * passed in. The sheet slides up over 1000 ms when built. Closing removes the background and
 * slides the sheet down over 500 ms, then reports through Callback. Cancel gives (-1, 5, ""), and
 * confirm gives the getA and getF of the entry at currentSelectPos with type 4.
 */
package zyxd.fish.live.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.bean.PriceData;
import com.callenia.baselibrary.widget.datepicker.adapter.ArrayWheelAdapter;
import com.callenia.baselibrary.widget.datepicker.widget.WheelView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import zyxd.fish.live.utils.AppUtil;
import com.callenia.baselibrary.utils.SystemUtil;

public class CoinsView extends BaseView {

    /**
     * Weak references to the sheet and the background, kept so close can find them; resetRes
     * clears both.
     */
    private WeakReference contentViewRef;
    private WeakReference bgRef;
    private String currentSelect;

    private List dataList;
    private Callback callback;
    /**
     * selectionPosition is the wheel's starting index from initData and stays 0 when no entry
     * matches. currentSelectPos starts at 0, changes only when the wheel's item-selected listener
     * fires, and is read by close.
     */
    private int selectionPosition, currentSelectPos;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public CoinsView(Context context, List dataList, int coins) {
        super(context);
        this.dataList = dataList;
        // initData must run before init, because initWheelView reads selectionPosition to set the
        // wheel's starting row.
        initData(dataList, coins);
        init(context, dataList);
    }

    private void init(Context context, List list) {


        RelativeLayout.LayoutParams params;
        RelativeLayout bgView = new RelativeLayout(context);
        bgRef = new WeakReference(bgView);
        // The local variable still holds the view strongly, so get() here returns the view just
        // created.
        bgView = (RelativeLayout) bgRef.get();
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bgView.setBackgroundColor(Color.BLACK);
        bgView.setAlpha(0.5f);
        bgView.setLayoutParams(params);
        // Consuming every touch on the dim layer blocks the screen beneath; tapping outside the
        // sheet does not close it.
        bgView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        int dialogHeight = getHeight(context, 300);
        // 屏幕高度减去状态栏高度
        int screenHeight = SystemUtil.getHeightPx(context) - AppUtil.getStatusBarHeight(context);
        RelativeLayout contentView = new RelativeLayout(context);
        contentViewRef = new WeakReference(contentView);
        contentView = (RelativeLayout) contentViewRef.get();
        contentView.setBackgroundColor(Color.WHITE);
        // The sheet's height comes from getHeight(context, 300), and the sheet is pinned to the
        // bottom of this view.
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        contentView.setLayoutParams(params);

        GradientDrawable sheetBg = new GradientDrawable();
        sheetBg.setShape(GradientDrawable.RECTANGLE);
        sheetBg.setColor(Color.parseColor("#ffffff"));
        // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the two top corners are rounded, with radius 30.
        sheetBg.setCornerRadii(new float[]{30, 30, 30, 30, 0, 0, 0, 0});
        contentView.setBackground(sheetBg);

        RelativeLayout contentViewpager = new RelativeLayout(context);
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.leftMargin = AppUtil.dip2px(context, 20);
        params.rightMargin = AppUtil.dip2px(context, 20);
        contentViewpager.setLayoutParams(params);
        contentView.addView(contentViewpager);

        LinearLayout allview = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        allview.setOrientation(LinearLayout.VERTICAL);
        allview.setLayoutParams(lp);
        contentViewpager.addView(allview);

        LinearLayout toptext = new LinearLayout(context);
        toptext.setOrientation(LinearLayout.HORIZONTAL);
        // The header row, wheel row and blank row have weights 1, 3 and 1, so the vertical space
        // left over after their wrapped heights is split 1:3:1.
        toptext.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        allview.addView(toptext);

        //取消
        TextView cancelView = new TextView(context);
        // Cancel and confirm each have weight 1, so they split the row width equally; left and
        // right gravity push their text to opposite edges.
        LinearLayout.LayoutParams cancelLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        cancelView.setText("取消");
        cancelView.setTextSize(AppUtil.getFontSize(context, 16));
        cancelView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        cancelView.setLayoutParams(cancelLp);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 5 makes close report a cancel with coins -1.
                close(context, 5);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        toptext.addView(cancelView);

        TextView confirmView = new TextView(context);
        LinearLayout.LayoutParams confirmLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        confirmView.setText("确定");
        confirmView.setTextColor(Color.parseColor("#4080D5"));
        confirmView.setTextSize(AppUtil.getFontSize(context, 16));
        confirmView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        confirmView.setLayoutParams(confirmLp);
        // Type 4 makes close report the selected entry's amount and text.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确定
                close(context, 4);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        toptext.addView(confirmView);


        LinearLayout contentTop = new LinearLayout(context);
        contentTop.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams contentTopLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 3);
        contentTop.setOrientation(LinearLayout.HORIZONTAL);
        contentTop.setLayoutParams(contentTopLp);
        allview.addView(contentTop);
        WheelView priceWheel = new WheelView(context);
        // Labels are built from the same list as dataList, in the same order, so a wheel position
        // indexes dataList directly.
        initWheelView(context, contentTop, priceWheel, getResource(list));

        LinearLayout empty = new LinearLayout(context);
        LinearLayout.LayoutParams emptyLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        empty.setBackgroundColor(Color.WHITE);
        empty.setLayoutParams(emptyLp);
        allview.addView(empty);

        // The background is added first, so the sheet is drawn above it.
        addView(bgView);
        addView(contentView);

        // The sheet starts offset by the screen height minus the status bar, which places it below
        // the visible area, and slides to its resting place over 1000 ms.
        TranslateAnimation startAnimation = new TranslateAnimation(0, 0, screenHeight, 0);
        startAnimation.setDuration(1000);
        contentView.startAnimation(startAnimation);
    }

    /**
     * Does nothing unless the sheet is still reachable through its weak reference.
     */
    private void close(Context context, int type) {
        if (contentViewRef != null) {
            RelativeLayout contentView = (RelativeLayout) contentViewRef.get();
            if (contentView != null) {
                // The dim background is removed at once, while the sheet animates down to the same
                // offset it started from.
                removeView((View) bgRef.get());
                TranslateAnimation endAnimation = new TranslateAnimation(0, 0, 0, SystemUtil.getHeightPx(context) - AppUtil.getStatusBarHeight(context));
                long duration = 500;
                endAnimation.setDuration(duration);
                contentView.startAnimation(endAnimation);
                // The callback is posted with the same 500 ms delay as the slide-out animation, so
                // it fires only after the sheet has moved off screen.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int coins = 0;
                        String coinstext = "";
                        // Example: with three prices and the wheel last stopped on position 2, the
                        // confirm callback gets entry 2's getA and getF. With an empty list,
                        // confirm reports 0 and an empty string.
                        if (currentSelectPos >= 0 && dataList != null && dataList.size() > 0) {
                            coins = ((PriceData) dataList.get(currentSelectPos)).getA();
                            coinstext = ((PriceData) dataList.get(currentSelectPos)).getF();
                        }

                        if (callback != null) {
                            // Only types 4 and 5 produce a callback, and both click handlers pass
                            // one of them.
                            if (type == 5) {
                                callback.OnCallback(-1, 5, "");
                            } else if (type == 4) {
                                callback.OnCallback(coins, 4, coinstext);
                            }
                        }
                    }
                }, duration);
            }
        }
    }

    /**
     * The list must not be null. The scan stops at the first entry whose amount equals coins; for
     * amounts 10, 20, 30 and coins 20, selectionPosition becomes 1.
     */
    public void initData(List list, int coins) {
        resetRes();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (((PriceData) list.get(i)).getA() == coins) {
                selectionPosition = i;
                break;
            }
        }
    }

    /**
     * Collects each entry's getE value in list order as the wheel labels.
     */
    private List getResource(List list) {
        List labels = new ArrayList();
        for (Object price : list) {
            labels.add(((PriceData) price).getE());
        }
        return labels;
    }

    private void initWheelView(Context context, LinearLayout parent, WheelView view, List resource) {
        initListener(view);
        // 设置主题
        view.setSkin(WheelView.Skin.Holo);

        //  设置大小
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        view.setWheelSize(5);

        view.setWheelClickable(true);
        view.setWheelData(resource);
        // Data is loaded before the selection is set, so the index refers to the labels just
        // supplied.
        view.setSelection(selectionPosition);
        view.setVisibility(View.VISIBLE);

        //设置风格
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = Color.parseColor("#333333");   //选中的字的颜色
        style.textColor = Color.parseColor("#333333");   //其余字的颜色
        style.textSize = 16; // 字体大小

        style.holoBorderColor = Color.parseColor("#E6E6E6");
        style.selectedTextSize = 18;//选中的字的尺寸
        view.setWheelBg(Color.parseColor("#ffffff"));//选中处的背景
        view.setWheelSkinHoloBg(Color.parseColor("#ffffff"));
        view.setStyle(style);

        ArrayWheelAdapter adapter = new ArrayWheelAdapter(context);
        view.setWheelAdapter(adapter);
        parent.addView(view);
    }

    private void initListener(WheelView wheelView) {
        wheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // The wheel item is cast to String, so the labels from getResource must be
                // strings.
                onItemSelected(position, (String) o);
            }

            public void onItemSelected(int position, String text) {
                currentSelect = text;
                currentSelectPos = position;
            }
        });
    }

    /**
     * Builds the labels "0金币" through "50金币" in steps of 10; for example, index 2 gives "20金币".
     */
    private List<String> getDataList() {
        List<String> data = new ArrayList<>();
        int[] amounts = {0, 10, 20, 30, 40, 50};
        for (int i = 0; i < 6; i++) {
            data.add(amounts[i] + "金币");
        }
        return data;
    }


    /**
     * Clears and drops both weak references, so close finds no sheet until init sets them again.
     */
    private void resetRes() {
        if (contentViewRef != null) {
            contentViewRef.clear();
            contentViewRef = null;
        }
        if (bgRef != null) {
            bgRef.clear();
            bgRef = null;
        }
    }

    public interface Callback {
        /**
         * coins is -1 for type 5 (cancel); for type 4 (confirm), coins and coinstext come from the
         * chosen PriceData.
         */
        void OnCallback(int coins, int type, String coinstext);
    }

}
