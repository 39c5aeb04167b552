/*
 * Holds static home-page banner state; recycle() returns it to empty, hidden and adapter-free.
 */
package zyxd.fish.live.manager;

import java.util.List;

import zyxd.fish.live.adapter.LoveStoryBannerAdapter;

public abstract class DynamicHomeData {
    // 首页top的banner数据
    private static List bannerList;
    private static boolean showBanner = false;
    private static LoveStoryBannerAdapter bannerLoveStoryAdapter;

    /**
     * 回收数据
     */
    public static void recycle() {
        // The list is emptied before the field drops it, so any other holder of the same list also
        // sees it empty.
        if (bannerList != null) {
            bannerList.clear();
        }
        bannerList = null;
        showBanner = false;
        bannerLoveStoryAdapter = null;
    }
}
