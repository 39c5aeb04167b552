/*
 * Drives three parts of the chat tab screen: a close-reminder tip, a three-title tab bar, and the
 * goddess-subsidy entry. The tip is shown once, stored in a weak reference, and hidden either by a
 * tap or by a runnable posted five seconds later on the shared ZyBaseAgent handler. The tab titles
 * and a ViewPager are kept in step in both directions. Taps move the pager through tags 0, 1 and
 * 2, and page selections restyle the titles and toggle the header icons. release() drops the tip
 * reference so a pending hide finds nothing to act on.
 */
package zyxd.fish.live.page;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.callenia.baselibrary.bean.CharmObj;
import com.callenia.baselibrary.utils.CacheData3;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.daltavia.frame.utils.ActivityUtils;
import com.daltavia.pins_conversation.viewmodel.ConversationViewModel;
import com.zysj.tcyda.R;

import java.lang.ref.WeakReference;

import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.data.HomeFraParentData;
import zyxd.fish.live.manager.InitConfig;
import zyxd.fish.live.utils.HomeInit;
import zyxd.fish.live.utils.MFGT;

/**
 * desc: 聊天tab帮助类
 */
public class ChatTabFraHelper {
    /**
     * Weak so that neither this helper nor the delayed hide keeps the tip view alive; it is null
     * before initCloseTipsBg shows a tip and after release().
     */
    private WeakReference<TextView> mTipsTvRef;
    private boolean showDisturbDialog = false;
    /**
     * Index of the page last selected: reset to 0 each time chatTabMenuChange wires the tabs, then
     * updated in onPageSelected.
     */
    private int checkFraPosition = 0;


    /**
     * After this, a hide runnable still queued on the shared handler finds a null reference and
     * does nothing.
     */
    public void release() {
        clearRef();
        showDisturbDialog = false;
    }

    /**
     * Clears the referent before nulling the field, so another holder of the same WeakReference
     * also sees null.
     */
    private void clearRef() {
        if (mTipsTvRef != null) {
            mTipsTvRef.clear();
            mTipsTvRef = null;
        }
    }

    /**
     * 初始化关闭提醒背景
     */
    public void initCloseTipsBg(View view) {
        if (view == null) {
            return;
        }
        // The persisted flag is set before the tip is shown, so every later call returns here and
        // the tip appears at most once.
        if (CacheData3.INSTANCE.getHasShowCloseTips()) {
            return;
        }
        CacheData3.INSTANCE.setHasShowCloseTips(true);

        TextView closeTipsBg = view.findViewById(R.id.closeRemindTipsBg);
        closeTipsBg.setVisibility(View.VISIBLE);

        // The same runnable instance is posted below and removed in the tap handler, so a tap
        // cancels the timed hide instead of letting both run.
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                dismissCloseTipsBg();
            }
        };

        // Drops any earlier tip reference before pointing at the current view.
        clearRef();
        mTipsTvRef = new WeakReference<>(closeTipsBg);

        // A tap removes the pending timer first, then hides the tip at once.
        closeTipsBg.setOnClickListener(v -> {
            ZyBaseAgent.HANDLER.removeCallbacks(runnable);
            dismissCloseTipsBg();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 5000 ms on the shared main handler: the tip hides itself after five seconds unless it
        // was tapped.
        ZyBaseAgent.HANDLER.postDelayed(runnable, 5000);
    }

    /**
     * 隐藏关闭提醒tips
     */
    public void dismissCloseTipsBg() {
        // Both checks matter: the reference may never have been set, or the view may already have
        // been collected.
        if (mTipsTvRef != null) {
            TextView textView = mTipsTvRef.get();
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Wires title 1, title 2 and title 4 to pager pages 0, 1 and 2. A tap sets the pager item.
     * When that changes the page, ViewPager also calls onPageSelected, which repeats the same
     * styling and toggles the header icons. Each call registers a fresh page-change listener on
     * the pager.
     */
    public void chatTabMenuChange(ConversationViewModel conversationViewModel, View view, ViewPager viewPager) {
        if (viewPager == null || view == null) {
            return;
        }
        // The tab bar is always restyled for page 0 below, so the stored position starts there as
        // well.
        checkFraPosition = 0;
        ImageView pageTab1 = view.findViewById(R.id.home_titlebg1);
        ImageView pageTab2 = view.findViewById(R.id.home_titlebg2);
        ImageView pageTab4 = view.findViewById(R.id.home_titlebg4);

        TextView pageTitle1 = view.findViewById(R.id.home_titlebtn1);
        TextView pageTitle2 = view.findViewById(R.id.home_titlebtn2);
        TextView pageTitle4 = view.findViewById(R.id.home_titlebtn4);

        // Title 1 only receives the checked colour early when one is configured; the empty-string
        // check avoids handing Color.parseColor an empty value here.
        String colorCheck = HomeFraParentData.getTabTitleColorCheck();
        if (!TextUtils.isEmpty(colorCheck)) {
            pageTitle1.setTextColor(Color.parseColor(colorCheck));
        }
        // Initial state: page 0 is styled as selected, whatever page the pager currently shows.
        updateTabMenuTextState(pageTitle1, pageTitle2, pageTitle4, 0);
        addClickTabMenuListener(v -> {
            // The tag is the Integer set in addClickTabMenuListener, so the cast yields 0, 1 or 2.
            int page = (int) v.getTag();
            viewPager.setCurrentItem(page);
            updateTabMenuBgState(conversationViewModel, pageTab1, pageTab2, pageTab4, page);
            updateTabMenuTextState(pageTitle1, pageTitle2, pageTitle4, page);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }, pageTitle1, pageTitle2, pageTitle4);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int page) {
                // 记录当前页码
                checkFraPosition = page;
                // Swipes reach the same styling path as taps, so the titles follow the pager
                // whichever way the page changed.
                updateTabMenuBgState(conversationViewModel, pageTab1, pageTab2, pageTab4, page);
                updateTabMenuTextState(pageTitle1, pageTitle2, pageTitle4, page);
                // Page 0 only shows the manager icon again. Any other page hides the sort, manager
                // and disturb icons. The sort and disturb icons are not re-shown when returning to
                // page 0.
                if (page == 0) {
                    view.findViewById(R.id.conversationManagerIcon).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.chat_paixu).setVisibility(View.GONE);
                    view.findViewById(R.id.conversationManagerIcon).setVisibility(View.GONE);
                    view.findViewById(R.id.chat_page_disturb_icon).setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The tags are pager indexes, not title numbers, so pageTitle4 maps to page 2.
     */
    private void addClickTabMenuListener(View.OnClickListener listener, TextView pageTitle1,
                                         TextView pageTitle2, TextView pageTitle4) {
        pageTitle1.setTag(0);
        pageTitle1.setOnClickListener(listener);
        pageTitle2.setTag(1);
        pageTitle2.setOnClickListener(listener);
        pageTitle4.setTag(2);
        pageTitle4.setOnClickListener(listener);
    }

    /**
     * Selecting page 2 clears the missed-call count on the view model. Other pages, and a null
     * view model, change nothing.
     */
    private void updateTabMenuBgState(ConversationViewModel conversationViewModel, ImageView pageTab1,
                                      ImageView pageTab2, ImageView pageTab4, int page) {
        if (page == 2 && conversationViewModel != null) {
            conversationViewModel.clearMissedCallCount();
        }
    }

    /**
     * For page p, the matching title gets the checked size, bold, and the checked colour. The
     * other two get the unchecked size and colour, plus bold under UI2 or UI10 and normal
     * otherwise. For example, page 1 makes title 2 checked, while titles 1 and 4 are unchecked.
     * Any page value other than 0 to 2 leaves all styles unchanged.
     */
    private void updateTabMenuTextState(TextView pageTitle1, TextView pageTitle2, TextView pageTitle4, int page) {
        switch (page) {
            case 0:
                // Sizes come back as boxed numbers and are applied in dip through floatValue().
                pageTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, HomeFraParentData.getTabTitleSizeCheck().floatValue());
                pageTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, HomeFraParentData.getTabTitleSizeUnCheck().floatValue());

                pageTitle4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, HomeFraParentData.getTabTitleSizeUnCheck().floatValue());

                pageTitle1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // UI2 和 UI10 下未选中的 tab 字体也加粗
                switch (InitConfig.UI_TYPE) {
                    case UI2:
                    case UI10:
                        pageTitle2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        pageTitle4.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        break;
                    default:
                        pageTitle2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        pageTitle4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        break;
                }

                // Unlike the early colour in chatTabMenuChange, these colours are parsed without
                // an empty check.
                pageTitle1.setTextColor(Color.parseColor(HomeFraParentData.getTabTitleColorCheck()));
                pageTitle2.setTextColor(Color.parseColor(HomeFraParentData.getTabTitleColorUnCheck()));
                pageTitle4.setTextColor(Color.parseColor(HomeFraParentData.getTabTitleColorUnCheck()));
                break;
            // Same pattern as case 0, with title 2 as the selected one.
            case 1:
                pageTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, HomeFraParentData.getTabTitleSizeUnCheck().floatValue());
                pageTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, HomeFraParentData.getTabTitleSizeCheck().floatValue());

                pageTitle4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, HomeFraParentData.getTabTitleSizeUnCheck().floatValue());

                pageTitle2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // UI2 和 UI10 下未选中的 tab 字体也加粗
                switch (InitConfig.UI_TYPE) {
                    case UI2:
                    case UI10:
                        pageTitle1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        pageTitle4.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        break;
                    default:
                        pageTitle1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        pageTitle4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        break;
                }

                pageTitle1.setTextColor(Color.parseColor(HomeFraParentData.getTabTitleColorUnCheck()));
                pageTitle2.setTextColor(Color.parseColor(HomeFraParentData.getTabTitleColorCheck()));
                pageTitle4.setTextColor(Color.parseColor(HomeFraParentData.getTabTitleColorUnCheck()));
                break;
            // Same pattern, with title 4 as the selected one because it carries page index 2.
            case 2:
                pageTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, HomeFraParentData.getTabTitleSizeUnCheck().floatValue());
                pageTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, HomeFraParentData.getTabTitleSizeUnCheck().floatValue());

                pageTitle4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, HomeFraParentData.getTabTitleSizeCheck().floatValue());

                pageTitle4.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // UI2 和 UI10 下未选中的 tab 字体也加粗
                switch (InitConfig.UI_TYPE) {
                    case UI2:
                    case UI10:
                        pageTitle1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        pageTitle2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        break;
                    default:
                        pageTitle1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        pageTitle2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        break;
                }

                pageTitle1.setTextColor(Color.parseColor(HomeFraParentData.getTabTitleColorUnCheck()));
                pageTitle2.setTextColor(Color.parseColor(HomeFraParentData.getTabTitleColorUnCheck()));
                pageTitle4.setTextColor(Color.parseColor(HomeFraParentData.getTabTitleColorCheck()));
                break;
        }
    }

    /**
     * 初始化女神补贴
     */
    public void initGoddessSubsidy(View chatView) {
        // Returns without touching any view when there is no root view.
        if (chatView == null) {
            return;
        }
        // Only a cached sex value of 0 gets the entry. Any other value hides it at once and skips
        // the HomeInit request.
        if (CacheData.INSTANCE.getMSex() != 0) {
            chatView.findViewById(R.id.chat_charm_goddess).setVisibility(View.GONE);
            return;
        }
        // The lambda runs when HomeInit finishes, with this page label passed in. The subsidy
        // object is read from HomeInit afterwards rather than from the callback argument.
        HomeInit.init("消息列表页", o -> {
            CharmObj charmObj = HomeInit.getGoddessSubsidy();
            // A null subsidy object leaves the entry's visibility and click handler as the layout
            // set them.
            if (charmObj == null) {
                return;
            }

            // The click opens the subsidy centre on whichever activity is on top at tap time, not
            // necessarily the one holding chatView.
            chatView.findViewById(R.id.chat_charm_goddess).setOnClickListener(v -> {
                MFGT.INSTANCE.gotoGoddessSubsidyCenter(ActivityUtils.INSTANCE.getTopActivity());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // Visibility follows getC() on each completed init, so a later call can both show and
            // hide the entry.
            if (charmObj.getC()) {
                chatView.findViewById(R.id.chat_charm_goddess).setVisibility(View.VISIBLE);
            } else {
                chatView.findViewById(R.id.chat_charm_goddess).setVisibility(View.GONE);
            }
        });
    }
}
