/*
 * Holds home-screen state in static members of a class that is never instantiated. Part of that
 * state is per-skin constants built once in the static initializer. The rest is mutable runtime
 * state that the home screen sets and other code reads. The initializer reads InitConfig.UI_TYPE
 * and fills the five-entry bottom tab lists and three maps from HomePageIndex to an int. Each int
 * is a resource id, a parsed color or a -1/0 value. At runtime the class keeps a soft reference to
 * the live HomePage, the fragment list, the pager adapter, the current tab index and several
 * callbacks. Helper lookups are forwarded to the cached page only while AppUtils.isPageFinish
 * reports it unfinished. recycle drops the fragment and list-callback state between home page
 * lifetimes.
 */
package zyxd.fish.live.data;

import android.graphics.Color;

import androidx.fragment.app.Fragment;

import com.callenia.baselibrary.callback.Callback;
import com.callenia.baselibrary.em.AppUiType;
import com.callenia.baselibrary.manager.HomePageFloatScreenHelper;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.HomePageIndex;
import com.zysj.tcyda.R;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zyxd.fish.live.adapter.MyPagerAdapter;
import zyxd.fish.live.manager.DailySignHelper;
import zyxd.fish.live.manager.InitConfig;
import zyxd.fish.live.mvp.presenter.GuideDialogPre;
import zyxd.fish.live.ui.activity.HomePage;
import zyxd.fish.live.ui.activity.HomePagePresenter;
import zyxd.fish.live.utils.CashRedPackageHelper;
import zyxd.fish.live.utils.HomeInitHelper;

/**
 * Declared abstract and given only static members, so all callers share one copy of this state for
 * the whole process. Because the static initializer reads InitConfig.UI_TYPE on first use of the
 * class, UI_TYPE must be set before anything touches HomePageData. Changing it later has no effect
 * on the lists and maps already built.
 */
public abstract class HomePageData {

    /**
     * Animation file names for the five bottom tabs. The list is filled only for skins that have
     * no entries in bottomResIdListCheck, so exactly one of the two lists holds five entries.
     */
    private static final List<String> bottomMenuSvgaList;
    /**
     * Five tab labels, index-aligned with the icon and animation lists. Position 0 through 4 pairs
     * with the home, dynamic, live, chat and mine images in that order.
     */
    private static final List<String> bottomMenuNameList;
    /**
     * Unchecked tab icon ids, always five entries, in the same tab order as the label list.
     */
    private static final List<Integer> bottomResIdListUncheck;
    /**
     * Checked tab icon ids. The list has five entries for UI4, UI6, UI9, UI11 and UI12, and stays
     * empty for every other skin, which gets animation names instead.
     */
    private static final List<Integer> bottomResIdListCheck;
    /**
     * Fragments in insertion order. The list object is final and shared, so callers holding it see
     * every later add and clear.
     */
    private final static List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Pager adapter for the home screen. It is set from outside and set back to null by recycle.
     */
    private static MyPagerAdapter pagerAdapter;
    /**
     * Top background per page index. Each value is either an image resource id or a color int from
     * Color.parseColor, and the caller of the getter must tell the two apart.
     */
    private static final Map<HomePageIndex, Integer> pageBgResIdMapTop;
    /**
     * Second background layer per page index. Values mix -1, 0, parsed colors and, for UI12 MINE,
     * an image id.
     */
    private static final Map<HomePageIndex, Integer> pageBgTopResIdMapBottom;
    /**
     * Bottom background per page index. The map holds parsed colors only under UI9; every other
     * skin stores -1 for all ten indices.
     */
    private static final Map<HomePageIndex, Integer> pageBgResIdMapBottom;
    /**
     * Task that refreshes the unread view. It is exposed only through a getter here, and recycle
     * leaves it untouched.
     */
    private static Runnable refreshUnReadViewTask;
    /**
     * recommendCallback, nearbyCallback and newcomerCallback are cleared by recycle.
     * notifyCallback and finishHomePageCallback are not.
     */
    private static Callback recommendCallback;
    private static Callback nearbyCallback;
    private static Callback newcomerCallback;
    private static Callback notifyCallback;
    /**
     * Starts empty and has no setter, so whoever fills it must add to the list returned by
     * getBottomIconListUncheck.
     */
    private static List<String> bottomIconListUncheck;
    /**
     * Same as the unchecked icon list: empty at start and filled by callers through the returned
     * list reference.
     */
    private static List<String> bottomIconListCheck;
    private static Callback finishHomePageCallback;
    /**
     * Null until setBottomTabBgUrl is called. Nothing in this class resets it.
     */
    private static String bottomTabBgUrl;

    /**
     * Selected tab label color as a color string chosen per skin below. It can be overridden
     * through the setter, and the override lasts until the next set because recycle does not
     * restore it.
     */
    private static String bottomMenuNameColorCheck;
    private static String bottomMenuNameColorUnCheck;

    static {
        // Capacity 5 matches the five tabs that each switch adds. It is only a sizing hint, not a
        // limit.
        bottomMenuNameList = new ArrayList<>(5);
        bottomResIdListCheck = new ArrayList<>(5);
        bottomResIdListUncheck = new ArrayList<>(5);
        bottomMenuSvgaList=new ArrayList<>(5);
        // No capacity hint, since these lists are filled later by callers rather than here.
        bottomIconListUncheck = new ArrayList<>();
        bottomIconListCheck = new ArrayList<>();

        // First of several switches on the same UI_TYPE value. Each switch fills one list or map,
        // so adding a new skin means checking every switch, or the new skin falls into each
        // default branch.
        switch (InitConfig.UI_TYPE) {
            case UI1:
                bottomMenuNameColorCheck = "#BC37BC";
                bottomMenuNameColorUnCheck = "#999999";
                break;
            case UI2:
                bottomMenuNameColorCheck = "#FF6301";
                bottomMenuNameColorUnCheck = "#000000";
                break;
            case UI3:
                // These two values use the eight-digit form that Color.parseColor reads as alpha
                // followed by RGB. The six-digit strings are opaque.
                bottomMenuNameColorCheck = "#ffff4c8c";
                bottomMenuNameColorUnCheck = "#e6000000";
                break;

            case UI4:
                bottomMenuNameColorCheck = "#A15DF6";
                bottomMenuNameColorUnCheck = "#B4B4B4";
                break;
            case UI6:
                bottomMenuNameColorCheck = "#7255EF";
                bottomMenuNameColorUnCheck = "#D2D2DD";
                break;
            case UI9:
                bottomMenuNameColorCheck = "#FF0000";
                bottomMenuNameColorUnCheck = "#8E8E93";
                break;
            case UI10:
                bottomMenuNameColorCheck = "#24ABD8";
                bottomMenuNameColorUnCheck = "#AAAEB7";
                break;
            case UI11:
                bottomMenuNameColorCheck = "#FF1F1926";
                bottomMenuNameColorUnCheck = "#FFA092AB";
                break;
            case UI12:
                bottomMenuNameColorCheck = "#FF3075";
                bottomMenuNameColorUnCheck = "#26191D";
                break;
            // Used for any skin not listed above, including UI types that may be added to the enum
            // later.
            default:
                bottomMenuNameColorCheck = "#FF1A76";
                bottomMenuNameColorUnCheck = "#1C1C1E";
                break;
        }


        // Label sets per skin. The first group and the default differ only in the fourth label.
        // UI3 changes only the second label of the first group, and UI4 changes the first, second
        // and fourth.
        switch (InitConfig.UI_TYPE) {
            case UI1:
            case UI6:
            case UI10:
            case UI11:
            case UI12:
                bottomMenuNameList.add("缘分");
                bottomMenuNameList.add("动态");
                bottomMenuNameList.add("娱乐");
                bottomMenuNameList.add("聊天");
                bottomMenuNameList.add("我的");
                break;
            case UI3:
                bottomMenuNameList.add("缘分");
                bottomMenuNameList.add("广场");
                bottomMenuNameList.add("娱乐");
                bottomMenuNameList.add("聊天");
                bottomMenuNameList.add("我的");
                break;
            case UI4:
                bottomMenuNameList.add("首页");
                bottomMenuNameList.add("朋友圈");
                bottomMenuNameList.add("娱乐");
                bottomMenuNameList.add("消息");
                bottomMenuNameList.add("我的");
                break;
            // Reached by UI2, UI9 and any skin not named in the cases above.
            default:
                bottomMenuNameList.add("缘分");
                bottomMenuNameList.add("动态");
                bottomMenuNameList.add("娱乐");
                bottomMenuNameList.add("消息");
                bottomMenuNameList.add("我的");
                break;
        }

        // Only UI1 resolves its unchecked icons by name through AppUtils.getImageId, using an "a_"
        // prefix. All other skins use compiled R.mipmap ids.
        switch (InitConfig.UI_TYPE) {
            case UI1:
                // Each name lookup runs once, during class init, and the resulting int is stored.
                // Later resource changes are not picked up.
                bottomResIdListUncheck.add(AppUtils.getImageId("a_home_page_bt_home_uncheck"));
                bottomResIdListUncheck.add(AppUtils.getImageId("a_home_page_bt_dynamic_uncheck"));
                bottomResIdListUncheck.add(AppUtils.getImageId("a_home_page_bt_live_uncheck"));
                bottomResIdListUncheck.add(AppUtils.getImageId("a_home_page_bt_chat_uncheck"));
                bottomResIdListUncheck.add(AppUtils.getImageId("a_home_page_bt_mine_uncheck"));
                break;
            default:
                bottomResIdListUncheck.add(R.mipmap.home_page_bt_home_uncheck);
                bottomResIdListUncheck.add(R.mipmap.home_page_bt_dynamic_uncheck);
                bottomResIdListUncheck.add(R.mipmap.home_page_bt_live_uncheck);
                bottomResIdListUncheck.add(R.mipmap.home_page_bt_chat_uncheck);
                bottomResIdListUncheck.add(R.mipmap.home_page_bt_mine_uncheck);
                break;
        }

        // Either branch adds five items, but to different lists. Code that shows a selected tab
        // has to read the checked icon list when it is non-empty and otherwise play the matching
        // animation file.
        switch (InitConfig.UI_TYPE) {
            case UI4:
            case UI6:
            case UI9:
            case UI11:
            case UI12:
                bottomResIdListCheck.add(R.mipmap.home_page_bt_home_check);
                bottomResIdListCheck.add(R.mipmap.home_page_bt_dynamic_check);
                bottomResIdListCheck.add(R.mipmap.home_page_bt_live_check);
                bottomResIdListCheck.add(R.mipmap.home_page_bt_chat_check);
                bottomResIdListCheck.add(R.mipmap.home_page_bt_mine_check);
                break;
            // Skins UI1, UI2, UI3 and UI10, plus any unlisted skin, land here. Their checked icon
            // list stays empty.
            default:
                bottomMenuSvgaList.add("home_page_bt_animation_home.svga");
                bottomMenuSvgaList.add("home_page_bt_animation_dynamic.svga");
                bottomMenuSvgaList.add("home_page_bt_animation_live.svga");
                bottomMenuSvgaList.add("home_page_bt_animation_chat.svga");
                bottomMenuSvgaList.add("home_page_bt_animation_mine.svga");
                break;
        }

        // Every branch below puts all ten HomePageIndex keys. A lookup with one of those keys
        // therefore finds a value, and the -1 fallback in the getter applies only to other keys or
        // null.
        pageBgResIdMapTop = new HashMap<>();
        switch (InitConfig.UI_TYPE) {
            case UI1:
                pageBgResIdMapTop.put(HomePageIndex.RECOMMEND, R.mipmap.home_page_bg_top_recommend);
                pageBgResIdMapTop.put(HomePageIndex.NEARBY, R.mipmap.home_page_bg_top_recommend);
                pageBgResIdMapTop.put(HomePageIndex.NEWCOMER_GIRL, R.mipmap.home_page_bg_top_newcommer_girl);
                pageBgResIdMapTop.put(HomePageIndex.ACTIVITY, R.mipmap.home_page_bg_top_found_boy);
                pageBgResIdMapTop.put(HomePageIndex.FOUND, R.mipmap.home_page_bg_top_found_boy);
                pageBgResIdMapTop.put(HomePageIndex.NEWCOMER_BOY, R.mipmap.home_page_bg_top_found_boy);
                pageBgResIdMapTop.put(HomePageIndex.DYNAMIC, R.mipmap.home_page_bg_top_dynamic);
                pageBgResIdMapTop.put(HomePageIndex.CHAT, R.mipmap.home_page_bg_top_chat);
                // Here the map stores a color int, not a resource id, for the MINE page. The same
                // map holds drawable ids for the other pages under UI1.
                pageBgResIdMapTop.put(HomePageIndex.MINE, Color.parseColor("#FFFFFF"));
                pageBgResIdMapTop.put(HomePageIndex.DATING, R.mipmap.home_page_bg_top_dynamic);
                break;
            case UI2:
                // UI2 resolves every top background by name at class init. Six list-type pages
                // plus DATING share one image, while DYNAMIC, CHAT and MINE get their own.
                pageBgResIdMapTop.put(HomePageIndex.RECOMMEND, AppUtils.getImageId("b_home_top_bg"));
                pageBgResIdMapTop.put(HomePageIndex.NEARBY, AppUtils.getImageId("b_home_top_bg"));
                pageBgResIdMapTop.put(HomePageIndex.NEWCOMER_GIRL, AppUtils.getImageId("b_home_top_bg"));
                pageBgResIdMapTop.put(HomePageIndex.ACTIVITY, AppUtils.getImageId("b_home_top_bg"));
                pageBgResIdMapTop.put(HomePageIndex.FOUND, AppUtils.getImageId("b_home_top_bg"));
                pageBgResIdMapTop.put(HomePageIndex.NEWCOMER_BOY, AppUtils.getImageId("b_home_top_bg"));
                pageBgResIdMapTop.put(HomePageIndex.DYNAMIC, AppUtils.getImageId("b_dynamic_bg"));
                pageBgResIdMapTop.put(HomePageIndex.CHAT, AppUtils.getImageId("b_chat_bg"));
                pageBgResIdMapTop.put(HomePageIndex.MINE, AppUtils.getImageId("b_my_bg"));
                pageBgResIdMapTop.put(HomePageIndex.DATING, AppUtils.getImageId("b_home_top_bg"));
                break;
            case UI3:
                pageBgResIdMapTop.put(HomePageIndex.RECOMMEND, R.mipmap.home_page_bg_top_recommend);
                pageBgResIdMapTop.put(HomePageIndex.NEARBY, R.mipmap.home_page_bg_top_recommend);
                pageBgResIdMapTop.put(HomePageIndex.NEWCOMER_GIRL, R.mipmap.home_page_bg_top_newcommer_girl);
                pageBgResIdMapTop.put(HomePageIndex.ACTIVITY, R.mipmap.home_page_bg_top_found_boy);
                pageBgResIdMapTop.put(HomePageIndex.FOUND, R.mipmap.home_page_bg_top_found_boy);
                pageBgResIdMapTop.put(HomePageIndex.NEWCOMER_BOY, R.mipmap.home_page_bg_top_found_boy);
                pageBgResIdMapTop.put(HomePageIndex.DYNAMIC, R.mipmap.home_page_bg_top_dynamic);
                pageBgResIdMapTop.put(HomePageIndex.CHAT, R.mipmap.home_page_bg_top_chat);
                pageBgResIdMapTop.put(HomePageIndex.MINE, AppUtils.getImageId("ui3_my_bg_top_view"));
                pageBgResIdMapTop.put(HomePageIndex.DATING, R.mipmap.live_page_top_bg);
                break;
            case UI4:
                pageBgResIdMapTop.put(HomePageIndex.RECOMMEND, AppUtils.getImageId("ui4_home_top_bg"));
                pageBgResIdMapTop.put(HomePageIndex.NEARBY, AppUtils.getImageId("ui4_home_top_bg"));
                pageBgResIdMapTop.put(HomePageIndex.NEWCOMER_GIRL, AppUtils.getImageId("ui4_home_top_bg"));
                pageBgResIdMapTop.put(HomePageIndex.ACTIVITY, AppUtils.getImageId("ui4_home_top_bg"));
                pageBgResIdMapTop.put(HomePageIndex.FOUND, AppUtils.getImageId("ui4_home_top_bg"));
                pageBgResIdMapTop.put(HomePageIndex.NEWCOMER_BOY, AppUtils.getImageId("ui4_home_top_bg"));
                pageBgResIdMapTop.put(HomePageIndex.DYNAMIC, AppUtils.getImageId("ui4_home_top_bg"));
                pageBgResIdMapTop.put(HomePageIndex.CHAT, AppUtils.getImageId("ui4_home_top_bg"));
                pageBgResIdMapTop.put(HomePageIndex.MINE, AppUtils.getImageId("ui4_my_bg_top_view"));
                pageBgResIdMapTop.put(HomePageIndex.DATING, AppUtils.getImageId("ui4_home_top_bg"));
                break;
            case UI6:
                pageBgResIdMapTop.put(HomePageIndex.RECOMMEND, AppUtils.getImageId("ui6_home_top_bg"));
                pageBgResIdMapTop.put(HomePageIndex.NEARBY, AppUtils.getImageId("ui6_home_top_bg"));
                pageBgResIdMapTop.put(HomePageIndex.NEWCOMER_GIRL, AppUtils.getImageId("ui6_home_top_bg"));
                pageBgResIdMapTop.put(HomePageIndex.ACTIVITY, AppUtils.getImageId("ui6_home_top_bg"));
                pageBgResIdMapTop.put(HomePageIndex.FOUND, AppUtils.getImageId("ui6_home_top_bg"));
                pageBgResIdMapTop.put(HomePageIndex.NEWCOMER_BOY, AppUtils.getImageId("ui6_home_top_bg"));
                pageBgResIdMapTop.put(HomePageIndex.DYNAMIC, AppUtils.getImageId("ui6_home_top_bg"));
                pageBgResIdMapTop.put(HomePageIndex.CHAT, AppUtils.getImageId("ui6_home_top_bg"));
                pageBgResIdMapTop.put(HomePageIndex.MINE, AppUtils.getImageId("ui6_my_top_bg"));
                pageBgResIdMapTop.put(HomePageIndex.DATING, AppUtils.getImageId("ui6_home_top_bg"));
                break;
            case UI9:
                // Under UI9 four indices carry a flat color and the other six carry images. For
                // example, RECOMMEND maps to Color.parseColor("#f6f6f6") while ACTIVITY maps to
                // the id for "ui9_home_top_bg".
                pageBgResIdMapTop.put(HomePageIndex.RECOMMEND, Color.parseColor("#f6f6f6"));
                pageBgResIdMapTop.put(HomePageIndex.NEARBY, Color.parseColor("#f6f6f6"));
                pageBgResIdMapTop.put(HomePageIndex.NEWCOMER_GIRL, Color.parseColor("#f6f6f6"));
                pageBgResIdMapTop.put(HomePageIndex.ACTIVITY, AppUtils.getImageId("ui9_home_top_bg"));
                pageBgResIdMapTop.put(HomePageIndex.FOUND, AppUtils.getImageId("ui9_home_top_bg"));
                pageBgResIdMapTop.put(HomePageIndex.NEWCOMER_BOY, Color.parseColor("#f6f6f6"));
                pageBgResIdMapTop.put(HomePageIndex.DYNAMIC, AppUtils.getImageId("ui9_dynamic_top_bg"));
                pageBgResIdMapTop.put(HomePageIndex.CHAT, AppUtils.getImageId("ui9_chat_top_bg"));
                pageBgResIdMapTop.put(HomePageIndex.MINE, AppUtils.getImageId("ui9_my_top_bg"));
                pageBgResIdMapTop.put(HomePageIndex.DATING, AppUtils.getImageId("ui9_dating_top_bg"));
                break;
            case UI10:
                pageBgResIdMapTop.put(HomePageIndex.RECOMMEND, AppUtils.getImageId("j_home_top_bg"));
                pageBgResIdMapTop.put(HomePageIndex.NEARBY, AppUtils.getImageId("j_home_top_bg"));
                pageBgResIdMapTop.put(HomePageIndex.NEWCOMER_GIRL, AppUtils.getImageId("j_home_top_bg"));
                pageBgResIdMapTop.put(HomePageIndex.ACTIVITY, AppUtils.getImageId("j_home_top_bg"));
                pageBgResIdMapTop.put(HomePageIndex.FOUND, AppUtils.getImageId("j_home_top_bg"));
                pageBgResIdMapTop.put(HomePageIndex.NEWCOMER_BOY, AppUtils.getImageId("j_home_top_bg"));
                pageBgResIdMapTop.put(HomePageIndex.DYNAMIC, AppUtils.getImageId("j_dynamic_top_bg"));
                pageBgResIdMapTop.put(HomePageIndex.CHAT, AppUtils.getImageId("j_dynamic_top_bg"));
                pageBgResIdMapTop.put(HomePageIndex.MINE, Color.parseColor("#F7F8FA"));
                pageBgResIdMapTop.put(HomePageIndex.DATING, AppUtils.getImageId("j_dynamic_top_bg"));
                break;
            case UI11:
                pageBgResIdMapTop.put(HomePageIndex.RECOMMEND, R.mipmap.home_page_bg_top_recommend);
                pageBgResIdMapTop.put(HomePageIndex.NEARBY, R.mipmap.home_page_bg_top_recommend);
                pageBgResIdMapTop.put(HomePageIndex.NEWCOMER_GIRL, R.mipmap.home_page_bg_top_recommend);
                pageBgResIdMapTop.put(HomePageIndex.ACTIVITY, R.mipmap.home_page_bg_top_recommend);
                pageBgResIdMapTop.put(HomePageIndex.FOUND, R.mipmap.home_page_bg_top_recommend);
                pageBgResIdMapTop.put(HomePageIndex.NEWCOMER_BOY, R.mipmap.home_page_bg_top_recommend);
                pageBgResIdMapTop.put(HomePageIndex.DYNAMIC, R.mipmap.home_page_bg_top_recommend);
                pageBgResIdMapTop.put(HomePageIndex.CHAT, R.mipmap.home_page_bg_top_chat);
                pageBgResIdMapTop.put(HomePageIndex.MINE, Color.parseColor("#FFF5F0FF"));
                pageBgResIdMapTop.put(HomePageIndex.DATING, R.mipmap.live_page_top_bg);
                break;
            case UI12:
                pageBgResIdMapTop.put(HomePageIndex.RECOMMEND, R.mipmap.home_page_bg_top_ui12);
                pageBgResIdMapTop.put(HomePageIndex.NEARBY, R.mipmap.home_page_bg_top_ui12);
                pageBgResIdMapTop.put(HomePageIndex.NEWCOMER_GIRL, R.mipmap.home_page_bg_top_ui12);
                pageBgResIdMapTop.put(HomePageIndex.ACTIVITY, R.mipmap.home_page_bg_top_ui12);
                pageBgResIdMapTop.put(HomePageIndex.FOUND, R.mipmap.home_page_bg_top_ui12);
                pageBgResIdMapTop.put(HomePageIndex.NEWCOMER_BOY, R.mipmap.home_page_bg_top_ui12);
                pageBgResIdMapTop.put(HomePageIndex.DYNAMIC, R.mipmap.home_page_bg_top_ui12);
                pageBgResIdMapTop.put(HomePageIndex.CHAT, R.mipmap.home_page_bg_top_ui12);
                pageBgResIdMapTop.put(HomePageIndex.MINE, AppUtils.getImageId("my_bg_top_view"));
                pageBgResIdMapTop.put(HomePageIndex.DATING, R.mipmap.home_page_bg_top_ui12);
                break;
            // Default top backgrounds match UI3 except for MINE, which uses the id for
            // "my_bg_top_view" instead of "ui3_my_bg_top_view".
            default:
                pageBgResIdMapTop.put(HomePageIndex.RECOMMEND, R.mipmap.home_page_bg_top_recommend);
                pageBgResIdMapTop.put(HomePageIndex.NEARBY, R.mipmap.home_page_bg_top_recommend);
                pageBgResIdMapTop.put(HomePageIndex.NEWCOMER_GIRL, R.mipmap.home_page_bg_top_newcommer_girl);
                pageBgResIdMapTop.put(HomePageIndex.ACTIVITY, R.mipmap.home_page_bg_top_found_boy);
                pageBgResIdMapTop.put(HomePageIndex.FOUND, R.mipmap.home_page_bg_top_found_boy);
                pageBgResIdMapTop.put(HomePageIndex.NEWCOMER_BOY, R.mipmap.home_page_bg_top_found_boy);
                pageBgResIdMapTop.put(HomePageIndex.DYNAMIC, R.mipmap.home_page_bg_top_dynamic);
                pageBgResIdMapTop.put(HomePageIndex.CHAT, R.mipmap.home_page_bg_top_chat);
                pageBgResIdMapTop.put(HomePageIndex.MINE, AppUtils.getImageId("my_bg_top_view"));
                pageBgResIdMapTop.put(HomePageIndex.DATING, R.mipmap.live_page_top_bg);
                break;
        }

        // Second-layer values per page. -1 appears for most list pages in most skins, and CHAT
        // gets 0 under UI1, UI3, UI4, UI9 and the default but -1 elsewhere. The two values are
        // stored as distinct numbers and returned unchanged by the getter.
        pageBgTopResIdMapBottom = new HashMap<>();
        switch (InitConfig.UI_TYPE) {
            case UI1:
                // UI1 sets a color only for MINE, gives CHAT 0 and gives every other page -1.
                pageBgTopResIdMapBottom.put(HomePageIndex.RECOMMEND, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.NEARBY, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.NEWCOMER_GIRL, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.ACTIVITY, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.FOUND, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.NEWCOMER_BOY, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.DYNAMIC, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.CHAT, 0);
                pageBgTopResIdMapBottom.put(HomePageIndex.MINE, Color.parseColor("#F5F5F5"));
                pageBgTopResIdMapBottom.put(HomePageIndex.DATING, -1);
                break;
            case UI3:
                pageBgTopResIdMapBottom.put(HomePageIndex.RECOMMEND, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.NEARBY, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.NEWCOMER_GIRL, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.ACTIVITY, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.FOUND, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.NEWCOMER_BOY, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.DYNAMIC, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.CHAT, 0);
                pageBgTopResIdMapBottom.put(HomePageIndex.MINE, Color.parseColor("#F7F7F7"));
                pageBgTopResIdMapBottom.put(HomePageIndex.DATING, -1);
                break;
            case UI2:
                pageBgTopResIdMapBottom.put(HomePageIndex.RECOMMEND, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.NEARBY, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.NEWCOMER_GIRL, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.ACTIVITY, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.FOUND, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.NEWCOMER_BOY, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.DYNAMIC, Color.parseColor("#F6F6F6"));
                pageBgTopResIdMapBottom.put(HomePageIndex.CHAT, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.MINE, Color.parseColor("#F8F8F8"));
                pageBgTopResIdMapBottom.put(HomePageIndex.DATING, -1);
                break;
            case UI4:
                pageBgTopResIdMapBottom.put(HomePageIndex.RECOMMEND, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.NEARBY, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.NEWCOMER_GIRL, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.ACTIVITY, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.FOUND, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.NEWCOMER_BOY, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.DYNAMIC, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.CHAT, 0);
                pageBgTopResIdMapBottom.put(HomePageIndex.MINE, Color.parseColor("#F6F6F6"));
                pageBgTopResIdMapBottom.put(HomePageIndex.DATING, -1);
                break;
            case UI6:
                pageBgTopResIdMapBottom.put(HomePageIndex.RECOMMEND, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.NEARBY, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.NEWCOMER_GIRL, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.ACTIVITY, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.FOUND, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.NEWCOMER_BOY, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.DYNAMIC, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.CHAT, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.MINE, Color.parseColor("#F8F8F8"));
                pageBgTopResIdMapBottom.put(HomePageIndex.DATING, -1);
                break;
            case UI9:
                pageBgTopResIdMapBottom.put(HomePageIndex.RECOMMEND, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.NEARBY, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.NEWCOMER_GIRL, Color.parseColor("#f6f6f6"));
                pageBgTopResIdMapBottom.put(HomePageIndex.ACTIVITY, Color.parseColor("#F6F6F6"));
                pageBgTopResIdMapBottom.put(HomePageIndex.FOUND, Color.parseColor("#F6F6F6"));
                pageBgTopResIdMapBottom.put(HomePageIndex.NEWCOMER_BOY, Color.parseColor("#f6f6f6"));
                pageBgTopResIdMapBottom.put(HomePageIndex.DYNAMIC, Color.parseColor("#F4F4F4"));
                pageBgTopResIdMapBottom.put(HomePageIndex.CHAT, 0);
                pageBgTopResIdMapBottom.put(HomePageIndex.MINE, Color.parseColor("#F6F6F6"));
                pageBgTopResIdMapBottom.put(HomePageIndex.DATING, Color.parseColor("#F6F6F6"));
                break;
            case UI10:
                pageBgTopResIdMapBottom.put(HomePageIndex.RECOMMEND, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.NEARBY, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.NEWCOMER_GIRL, Color.parseColor("#F1FDFF"));
                pageBgTopResIdMapBottom.put(HomePageIndex.ACTIVITY, Color.parseColor("#F1FDFF"));
                pageBgTopResIdMapBottom.put(HomePageIndex.FOUND, Color.parseColor("#F1FDFF"));
                pageBgTopResIdMapBottom.put(HomePageIndex.NEWCOMER_BOY, Color.parseColor("#F1FDFF"));
                pageBgTopResIdMapBottom.put(HomePageIndex.DYNAMIC, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.CHAT, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.MINE, Color.parseColor("#F7F8FA"));
                pageBgTopResIdMapBottom.put(HomePageIndex.DATING, -1);
                break;
            case UI11:
                pageBgTopResIdMapBottom.put(HomePageIndex.RECOMMEND, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.NEARBY, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.NEWCOMER_GIRL, Color.parseColor("#FFF5F0FF"));
                pageBgTopResIdMapBottom.put(HomePageIndex.ACTIVITY, Color.parseColor("#FFF5F0FF"));
                pageBgTopResIdMapBottom.put(HomePageIndex.FOUND, Color.parseColor("#F1FDFF"));
                pageBgTopResIdMapBottom.put(HomePageIndex.NEWCOMER_BOY, Color.parseColor("#F1FDFF"));
                pageBgTopResIdMapBottom.put(HomePageIndex.DYNAMIC, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.CHAT, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.MINE, Color.parseColor("#FFF5F0FF"));
                pageBgTopResIdMapBottom.put(HomePageIndex.DATING, -1);
                break;
            case UI12:
                pageBgTopResIdMapBottom.put(HomePageIndex.RECOMMEND, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.NEARBY, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.NEWCOMER_GIRL, Color.parseColor("#FFF5F0FF"));
                pageBgTopResIdMapBottom.put(HomePageIndex.ACTIVITY, Color.parseColor("#FFF5F0FF"));
                pageBgTopResIdMapBottom.put(HomePageIndex.FOUND, Color.parseColor("#F1FDFF"));
                pageBgTopResIdMapBottom.put(HomePageIndex.NEWCOMER_BOY, Color.parseColor("#F1FDFF"));
                pageBgTopResIdMapBottom.put(HomePageIndex.DYNAMIC, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.CHAT, -1);
                // The only image resource in this map. The UI12 MINE page gets the id for
                // "my_bg_bottom_view", while other UI12 entries are -1 or colors.
                pageBgTopResIdMapBottom.put(HomePageIndex.MINE, AppUtils.getImageId("my_bg_bottom_view"));
                pageBgTopResIdMapBottom.put(HomePageIndex.DATING, -1);
                break;
            default:
                pageBgTopResIdMapBottom.put(HomePageIndex.RECOMMEND, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.NEARBY, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.NEWCOMER_GIRL, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.ACTIVITY, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.FOUND, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.NEWCOMER_BOY, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.DYNAMIC, -1);
                pageBgTopResIdMapBottom.put(HomePageIndex.CHAT, 0);
                pageBgTopResIdMapBottom.put(HomePageIndex.MINE, Color.parseColor("#F8F9FB"));
                pageBgTopResIdMapBottom.put(HomePageIndex.DATING, -1);
                break;
        }

        // Only UI9 gives real colors here. For every other skin each of the ten entries is -1, so
        // getPageBgResIdMapBottom returns -1 for all of them.
        pageBgResIdMapBottom = new HashMap<>();
        switch (InitConfig.UI_TYPE) {
            // DYNAMIC uses "#F4F4F4" and the other nine pages use "#F6F6F6", matching the DYNAMIC
            // value in the UI9 second-layer map.
            case UI9:
                pageBgResIdMapBottom.put(HomePageIndex.RECOMMEND, Color.parseColor("#F6F6F6"));
                pageBgResIdMapBottom.put(HomePageIndex.NEARBY, Color.parseColor("#F6F6F6"));
                pageBgResIdMapBottom.put(HomePageIndex.NEWCOMER_GIRL, Color.parseColor("#F6F6F6"));
                pageBgResIdMapBottom.put(HomePageIndex.ACTIVITY, Color.parseColor("#F6F6F6"));
                pageBgResIdMapBottom.put(HomePageIndex.FOUND, Color.parseColor("#F6F6F6"));
                pageBgResIdMapBottom.put(HomePageIndex.NEWCOMER_BOY, Color.parseColor("#F6F6F6"));
                pageBgResIdMapBottom.put(HomePageIndex.DYNAMIC, Color.parseColor("#F4F4F4"));
                pageBgResIdMapBottom.put(HomePageIndex.CHAT, Color.parseColor("#F6F6F6"));
                pageBgResIdMapBottom.put(HomePageIndex.MINE, Color.parseColor("#F6F6F6"));
                pageBgResIdMapBottom.put(HomePageIndex.DATING, Color.parseColor("#F6F6F6"));
                break;
            // All ten keys are still stored with -1 rather than left out. The getter returns -1 in
            // both cases, so the result is the same either way.
            default:
                pageBgResIdMapBottom.put(HomePageIndex.RECOMMEND, -1);
                pageBgResIdMapBottom.put(HomePageIndex.NEARBY, -1);
                pageBgResIdMapBottom.put(HomePageIndex.NEWCOMER_GIRL, -1);
                pageBgResIdMapBottom.put(HomePageIndex.ACTIVITY, -1);
                pageBgResIdMapBottom.put(HomePageIndex.FOUND, -1);
                pageBgResIdMapBottom.put(HomePageIndex.NEWCOMER_BOY, -1);
                pageBgResIdMapBottom.put(HomePageIndex.DYNAMIC, -1);
                pageBgResIdMapBottom.put(HomePageIndex.CHAT, -1);
                pageBgResIdMapBottom.put(HomePageIndex.MINE, -1);
                pageBgResIdMapBottom.put(HomePageIndex.DATING, -1);
                break;
        }
    }

    /**
     * 获取底部bar背景图片url
     */
    public static String getBottomTabBgUrl() {
        // Returns null until a URL has been set.
        return bottomTabBgUrl;
    }

    /**
     * 设置底部bar背景图片url
     */
    public static void setBottomTabBgUrl(String bottomTabBgUrl) {
        // Overwrites any earlier URL. No check is made for null or empty values.
        HomePageData.bottomTabBgUrl = bottomTabBgUrl;
    }

    /**
     * 首页tab栏没有选中的icon
     */
    public static List<String> getBottomIconListUncheck() {
        // Returns the live list itself, so adding to it here is how the icons get stored, and
        // every caller sees the change.
        return bottomIconListUncheck;
    }

    /**
     * 首页tab栏选中的icon
     */
    public static List<String> getBottomIconListCheck() {
        // Returns the live shared list, the same as the unchecked icon getter.
        return bottomIconListCheck;
    }

    /**
     * Null until setCurrentPageIndex is first called. recycle does not clear it, so the last index
     * survives into a new home page lifetime.
     */
    private static HomePageIndex currentPageIndex;
    /**
     * Set through setClickHomeTab and forced back to false by setCurrentPageIndex and recycle.
     */
    private static boolean clickHomeTab;

    /**
     * Releases state tied to one home page lifetime. It resets the tab-click flag, drops the
     * adapter, destroys and clears the fragments, and nulls the three list callbacks. The page
     * reference, current index, notify and finish callbacks, unread task, colors and bottom bar
     * URL are kept.
     */
    public static void recycle() {
        clickHomeTab = false;
        pagerAdapter = null;
        // Runs onDestroy on every held fragment before emptying the list, so each fragment's
        // teardown runs even though no FragmentManager is involved here.
        HomePageData.resetFragmentList();
        recommendCallback = null;
        nearbyCallback = null;
        newcomerCallback = null;
    }

    /**
     * Returns whatever was last stored, possibly null. recycle does not clear this callback.
     */
    public static Callback getFinishHomePageCallback() {
        return finishHomePageCallback;
    }

    public static Callback getNotifyCallback() {
        return notifyCallback;
    }

    /**
     * Any later call to setCurrentPageIndex turns this flag back to false. To keep the flag,
     * callers must set it after changing the index.
     */
    public static void setClickHomeTab(boolean clickHomeTab) {
        HomePageData.clickHomeTab = clickHomeTab;
    }

    public static String getBottomMenuNameColorCheck() {
        return bottomMenuNameColorCheck;
    }

    /**
     * Overrides the per-skin default picked in the static block. The value is a color string, and
     * it is not parsed or checked here.
     */
    public static void setBottomMenuNameColorCheck(String bottomMenuNameColorCheck) {
        HomePageData.bottomMenuNameColorCheck = bottomMenuNameColorCheck;
    }

    /**
     * Same as the checked-color setter. The string is stored as given, and recycle does not
     * restore the original.
     */
    public static void setBottomMenuNameColorUnCheck(String bottomMenuNameColorUnCheck) {
        HomePageData.bottomMenuNameColorUnCheck = bottomMenuNameColorUnCheck;
    }

    public static String getBottomMenuNameColorUnCheck() {
        return bottomMenuNameColorUnCheck;
    }

    /**
     * A soft reference, so the garbage collector may clear it under memory pressure. Because it is
     * cleared, the static field does not by itself keep the activity alive.
     */
    private static SoftReference<HomePage> pageRef;

    /**
     * Returns the cached page only if the reference still holds it and AppUtils.isPageFinish
     * reports it unfinished. Otherwise it returns null, so callers must handle null.
     */
    public static HomePage getPage() {
        if (pageRef != null) {
            // Can yield null when the reference was cleared by the collector or by cacheHomePage.
            HomePage page = pageRef.get();
            if (!AppUtils.isPageFinish(page)) return page;
        }
        return null;
    }

    /**
     * Replaces the cached page. The old reference is cleared first, so anyone still holding that
     * SoftReference object gets null from it rather than the previous page.
     */
    public static void cacheHomePage(HomePage page) {
        if (pageRef != null) pageRef.clear();
        pageRef = new SoftReference<>(page);
    }

    public static HomePageIndex getCurrentPageIndex() {
        return currentPageIndex;
    }

    /**
     * Storing a new index always clears clickHomeTab first. For example, setClickHomeTab(true)
     * followed by setCurrentPageIndex(CHAT) leaves the flag false.
     */
    public static void setCurrentPageIndex(HomePageIndex index) {
        HomePageData.clickHomeTab = false;
        HomePageData.currentPageIndex = index;
    }

    /**
     * Returns the top background for an index. containsKey guards against absent keys and the null
     * check guards against a stored null; either case returns -1. For example, under UI10, CHAT
     * gives the id for "j_dynamic_top_bg", and a null index gives -1.
     */
    public static int getPageBgResIdMapTop(HomePageIndex index) {
        if (pageBgResIdMapTop.containsKey(index)) {
            Integer temp = pageBgResIdMapTop.get(index);
            if (temp != null) return temp;
        }
        // -1 is the "nothing stored" result. Under UI9, though, many stored values are colors, so
        // a caller cannot tell a color from a resource id by this value alone.
        return -1;
    }

    /**
     * Uses the same lookup and -1 fallback as the top-map getter. Stored -1 and 0 values come back
     * as they are, so a -1 result does not show whether the key was present.
     */
    public static int getPageBgTopResIdMapBottom(HomePageIndex index) {
        if (pageBgTopResIdMapBottom.containsKey(index)) {
            Integer temp = pageBgTopResIdMapBottom.get(index);
            if (temp != null) return temp;
        }
        return -1;
    }

    /**
     * Returns the live list, empty for UI4, UI6, UI9, UI11 and UI12. Callers that index into it
     * must check its size first.
     */
    public static List<String> getBottomMenuSvgaList() {
        return bottomMenuSvgaList;
    }

    /**
     * Returns the live label list. Changing it alters tab labels for every later reader.
     */
    public static List<String> getBottomMenuNameList() {
        return bottomMenuNameList;
    }

    public static List<Integer> getBottomResIdListUncheck() {
        return bottomResIdListUncheck;
    }

    /**
     * Empty unless the skin is UI4, UI6, UI9, UI11 or UI12. An empty result means the animation
     * list should be used for the selected state.
     */
    public static List<Integer> getBottomResIdListCheck() {
        return bottomResIdListCheck;
    }

    /**
     * Returns the shared list itself, not a copy, so changes made through it also change what
     * resetFragmentList destroys.
     */
    public static List<Fragment> getFragmentList() {
        return fragmentList;
    }

    /**
     * Appends without checking for duplicates or null. A duplicate would have onDestroy called
     * twice by resetFragmentList, and a null would throw there.
     */
    public static void addFragment(Fragment fragment) {
        HomePageData.fragmentList.add(fragment);
    }

    /**
     * The size check skips the loop and the clear when the list is empty. onDestroy must not add
     * to or remove from this list during the loop, or the for-each iterator throws
     * ConcurrentModificationException.
     */
    public static void resetFragmentList() {
        if (fragmentList.size() > 0) {
            for (Fragment fr : fragmentList) {
                // Calls the fragment lifecycle method directly, outside the FragmentManager. The
                // fragment stays attached as far as the framework is concerned.
                fr.onDestroy();
            }
            // Clearing after the loop, rather than removing inside it, keeps the iteration valid.
            fragmentList.clear();
        }
    }

    /**
     * Null before setPagerAdapter and again after recycle.
     */
    public static MyPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    /**
     * Stores the adapter without checks. Passing null has the same effect as the reset in recycle.
     */
    public static void setPagerAdapter(MyPagerAdapter adapter) {
        pagerAdapter = adapter;
    }

    /**
     * Returns the stored task, which may be null. Callers should check before posting or running
     * it.
     */
    public static Runnable getRefreshUnReadViewTask() {
        return HomePageData.refreshUnReadViewTask;
    }

    /**
     * These three callback getters return null after recycle, until the fields are assigned again.
     */
    public static Callback getRecommendCallback() {
        return recommendCallback;
    }

    public static Callback getNearbyCallback() {
        return nearbyCallback;
    }

    public static Callback getNewcomerCallback() {
        return newcomerCallback;
    }

    /**
     * Uses the same lookup-with-fallback as the other two map getters. Under UI9 the result is a
     * color int. Under any other skin every stored value is -1, so the call returns -1 for all
     * indices.
     */
    public static int getPageBgResIdMapBottom(HomePageIndex index) {
        if (pageBgResIdMapBottom.containsKey(index)) {
            Integer temp = pageBgResIdMapBottom.get(index);
            if (temp != null) return temp;
        }
        return -1;
    }

    /**
     * Delegates to the cached page. getPage already filters finished pages, and the result is
     * tested again with AppUtils.isPageFinish before the page's own helper is returned. Otherwise
     * it returns null.
     */
    public static TvWallHelper getTvWallHelper() {
        HomePage page = getPage();
        if (!AppUtils.isPageFinish(page)) return page.getTvWallHelper();
        return null;
    }

    /**
     * Returns the presenter of the live cached page, or null when the page is reported finished.
     * The same pattern is used by each of the helper getters below.
     */
    public static HomePagePresenter getPresenter() {
        HomePage page = getPage();
        if (!AppUtils.isPageFinish(page)) return page.getPresenter();
        return null;
    }

    /**
     * Fetches the home init helper from the page without caching it here, so each call reflects
     * the current page.
     */
    public static HomeInitHelper getHomeInitHelper() {
        HomePage page = getPage();
        if (!AppUtils.isPageFinish(page)) return page.getHomeInitHelper();
        return null;
    }

    public static HomePageFloatScreenHelper getFloatScreenHelper() {
        HomePage page = getPage();
        if (!AppUtils.isPageFinish(page)) return page.getFloatScreenHelper();
        return null;
    }

    public static DailySignHelper getDailySign() {
        HomePage page = getPage();
        if (!AppUtils.isPageFinish(page)) return page.getDailySignHelper();
        return null;
    }

    public static CashRedPackageHelper getCashRedPackageHelper() {
        HomePage page = getPage();
        if (!AppUtils.isPageFinish(page)) return page.getCashRedPackageHelper();
        return null;
    }

    /**
     * Last of the forwarding getters. It returns the page's guide dialog presenter under the same
     * finished-page check, so callers must handle a null result.
     */
    public static GuideDialogPre getGuidePre() {
        HomePage page = getPage();
        if (!AppUtils.isPageFinish(page)) return page.getGuideDialogPre();
        return null;
    }
}
