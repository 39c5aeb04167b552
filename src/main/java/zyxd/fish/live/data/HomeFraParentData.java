/*
 * Holds process-wide home tab settings as static fields. The title colors, the indicator value and
 * the title sizes are chosen once, in the static initializer, from InitConfig.UI_TYPE. Getters
 * expose these style values. A separate group of mutable fields (the checked tab, the notify
 * interval, the age filters, the notify task and the fragment list) is put back to defaults by
 * recycle().
 */
package zyxd.fish.live.data;

import android.graphics.Color;

import com.callenia.baselibrary.utils.HomePageIndex;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.zysj.tcyda.R;

import java.util.List;

import zyxd.fish.live.manager.InitConfig;

public abstract class HomeFraParentData {

    private static HomePageIndex pageIndex;
    private static int checkTabId = 1;
    private static int notifyIntervalTime = 60;
    /**
     * Holds a mipmap resource id for most UI types, 0 for UI10 and UI12, and a parsed ARGB color
     * int in the default branch, so its meaning depends on the branch taken.
     */
    private static int tabTitleIndicatorColor;
    /**
     * Colors are kept as hex strings; the eight-digit forms carry alpha first, for example
     * "#e6000000" is black with alpha e6.
     */
    private static String tabTitleColorMapCheck;
    private static String tabTitleColorMapUnCheck;
    private static Float tabTitleSizeMapCheck;
    private static Float tabTitleSizeMapUnCheck;
    /**
     * The home variants of the sizes, set by the third switch in the static block.
     */
    private static Float tabTitleSizeMapCheckHome;
    private static Float tabTitleSizeMapUnCheckHome;
    //推荐标签筛选年龄段
    private static int screenAgeCheckStateRecommend = 0;

    //新人标签筛选年龄段
    private static int screenAgeCheckStateNewcomer = 0;

    //tab标题背景
    private static int tabTitleCheckBg;

    /**
     * Default value that recycle() restores.
     */
    private static int quickCallVideoRandomNum = 3999;

    /**
     * Runnable that may be posted on the main handler; recycle() removes it before dropping the
     * reference.
     */
    private static Runnable notifyTask;
    private static List fragmentList;

    static {
        // Static initializers run once, when the class is loaded, so these values reflect UI_TYPE
        // at first use and are not recomputed afterwards.
        switch (InitConfig.UI_TYPE) {
            case UI1:
            case UI3:
            case UI4:
                tabTitleCheckBg = 0;
                tabTitleColorMapCheck = "#e6000000";
                tabTitleColorMapUnCheck = "#e6000000";
                tabTitleIndicatorColor = R.mipmap.theme_common_tab_indicator_ic;
                break;
            case UI2:
            case UI6:
                tabTitleCheckBg = 0;
                tabTitleColorMapCheck = "#333333";
                tabTitleColorMapUnCheck = "#999999";
                tabTitleIndicatorColor = R.mipmap.theme_common_tab_indicator_ic;
                break;
            case UI9:
                tabTitleCheckBg = 0;
                tabTitleColorMapCheck = "#FF0000";
                tabTitleColorMapUnCheck = "#e6000000";
                tabTitleIndicatorColor = R.mipmap.theme_common_tab_indicator_ic;
                break;
            case UI10:
                tabTitleCheckBg = 0;
                tabTitleColorMapCheck = "#1D2128";
                tabTitleColorMapUnCheck = "#AAAEB7";
                tabTitleIndicatorColor = 0;
                break;
            case UI11:
                tabTitleCheckBg = 0;
                tabTitleColorMapCheck = "#FF1F1926";
                tabTitleColorMapUnCheck = "#FF1F1926";
                tabTitleIndicatorColor = R.mipmap.theme_common_tab_indicator_ic;
                break;
            case UI12:
                tabTitleCheckBg = 0;
                tabTitleColorMapCheck = "#FF3075";
                tabTitleColorMapUnCheck = "#51474A";
                tabTitleIndicatorColor = 0;
                break;
            default:
                // The default branch is the only one that stores a color int rather than a
                // resource id in tabTitleIndicatorColor.
                tabTitleCheckBg = 0;
                tabTitleColorMapCheck = "#FFFF1A75";
                tabTitleColorMapUnCheck = "#E6999999";
                tabTitleIndicatorColor = Color.parseColor("#FF1A5A");
                break;
        }

        // UI2 uses 18 for both states and UI10 uses 20 for both; every other type enlarges the
        // selected title, 20 against 16.
        switch (InitConfig.UI_TYPE) {
            case UI2:
                tabTitleSizeMapCheck = 18f;
                tabTitleSizeMapUnCheck = 18f;
                break;
            case UI10:
                tabTitleSizeMapCheck = 20f;
                tabTitleSizeMapUnCheck = 20f;
                break;
            default:
                tabTitleSizeMapCheck = 20f;
                tabTitleSizeMapUnCheck = 16f;
                break;
        }

        // Differs from the sizes above only for UI10, which uses 16 here instead of 20.
        switch (InitConfig.UI_TYPE) {
            case UI2:
                tabTitleSizeMapCheckHome = 18f;
                tabTitleSizeMapUnCheckHome = 18f;
                break;
            case UI10:
                tabTitleSizeMapCheckHome = 16f;
                tabTitleSizeMapUnCheckHome = 16f;
                break;
            default:
                tabTitleSizeMapCheckHome = 20f;
                tabTitleSizeMapUnCheckHome = 16f;
                break;
        }
    }

    /**
     * Resets only the mutable state. The style fields stay as the static block set them, because
     * that block does not run again.
     */
    public static void recycle() {
        checkTabId = 1;
        notifyIntervalTime = 60;
        screenAgeCheckStateRecommend = 0;
        screenAgeCheckStateNewcomer = 0;
        quickCallVideoRandomNum = 3999;
        if (notifyTask != null) {
            ZyBaseAgent.HANDLER.removeCallbacks(notifyTask);
            notifyTask = null;
        }
        // The list is cleared and then dropped, so getFragmentList returns null after a recycle.
        if (fragmentList != null) {
            fragmentList.clear();
            fragmentList = null;
        }
    }

    public static int getTabTitleIndicatorColor() {
        return tabTitleIndicatorColor;
    }

    public static String getTabTitleColorCheck() {
        return tabTitleColorMapCheck;
    }

    public static String getTabTitleColorUnCheck() {
        return tabTitleColorMapUnCheck;
    }

    /**
     * Boxed Float; every branch of the static switches assigns it, so it is never null.
     */
    public static Float getTabTitleSizeCheck() {
        return tabTitleSizeMapCheck;
    }

    public static Float getTabTitleSizeUnCheck() {
        return tabTitleSizeMapUnCheck;
    }

    public static List getFragmentList() {
        return fragmentList;
    }

    public static HomePageIndex getPageIndex() {
        return pageIndex;
    }

}
