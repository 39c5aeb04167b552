/*
 * Keeps a static queue of screen banner items fetched by request() and tracks which have been
 * shown, so the scroller only receives unshown items. While a request is in flight,
 * setShowPosition does nothing and the getters return null. A successful fetch replaces the queue
 * and, on the CHAT or DYNAMIC home page, redraws the scroll view on the main handler.
 * setShowPosition marks the current item as shown. getData and getChatData filter out shown items
 * and then empty or rebuild the queue, and scrollIng makes getChatData start one item further on.
 */
package zyxd.fish.live.data;

import android.app.Activity;
import android.util.Log;
import android.widget.HorizontalScrollView;

import com.callenia.baselibrary.bean.TvResInfo;
import com.callenia.baselibrary.bean.TvResInfoItem;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.HomePageIndex;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.zysj.tcyda.R;

import java.util.concurrent.CopyOnWriteArrayList;

import zyxd.fish.live.manager.ScreenScrollManager;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;
import zyxd.fish.live.ui.activity.HomePage;
import zyxd.fish.live.utils.AppUtil;

public abstract class ScreenBannerData {
    /**
     * 屏幕横幅数据
     */
    public static CopyOnWriteArrayList dataList;

    /**
     * Index into dataList of the current item; getChatData resets it to 0 after rebuilding the
     * list.
     */
    private static int showPosition;
    /**
     * Time the latest request started; onFail sets it back to 0.
     */
    private static long requestTime;
    //是否正在请求
    private static boolean requesting;
    //是否在播放
    private static boolean isScroll;

    public static void setShowPosition(int showPosition) {
        // Ignored while a request is running. A negative position is clamped to 0, and the stored
        // position is kept even when it is out of range. Example: with 3 items and position 5,
        // nothing is marked and showPosition becomes 5.
        if (requesting) {
            return;
        }
        if (showPosition < 0) {
            showPosition = 0;
        }
        // A new position means the previous playback has ended, so the next getChatData does not
        // skip ahead.
        isScroll = false;
        try {
            if (dataList != null) {
                if (dataList.size() > 0) {
                    if (showPosition < dataList.size()) {
                        // The copy holds the same item objects, so setHasShow marks the shared
                        // item; the copy then becomes the new dataList.
                        CopyOnWriteArrayList copyList = new CopyOnWriteArrayList(dataList);
                        if (copyList.size() > 0) {
                            //标记该条数据已展示
                            ((TvResInfoItem) copyList.get(showPosition)).setHasShow(true);
                            if (dataList != null) {
                                dataList.clear();
                                dataList = null;
                            }
                            dataList = new CopyOnWriteArrayList(copyList);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ScreenBannerData.showPosition = showPosition;
    }

    //当前正在播放
    public static void scrollIng() {
        isScroll = true;
    }

    public static CopyOnWriteArrayList getData() {
        // Returns the unshown items as a new list and empties dataList. If every item was shown,
        // it returns the emptied dataList itself. Example: A (shown), B, C returns [B, C] and
        // leaves dataList empty.
        if (requesting) {
            return null;
        }
        if (dataList == null) {
            return null;
        }
        if (dataList.size() > 0) {
            CopyOnWriteArrayList copyList = new CopyOnWriteArrayList(dataList);
            CopyOnWriteArrayList newList = new CopyOnWriteArrayList();
            //移除已展示完成的数据
            for (TvResInfoItem resInfoItem : (CopyOnWriteArrayList<TvResInfoItem>) copyList) {
                 if (resInfoItem == null) {
                    continue;
                }
                if (!resInfoItem.getHasShow()) {
                    //没有展示完时再次添加
                    newList.add(resInfoItem);
                }
            }
            if (newList.size() > 0) {
                dataList.clear();
                return newList;
            }
            dataList.clear();
        }
        return dataList;
    }

    public static void clear() {
        if (dataList != null) {
            dataList.clear();
        }
    }

    /**
     * When playing, showPosition first moves one step forward. The unshown items from that index
     * onward replace dataList, or dataList becomes null when none remain, and showPosition goes
     * back to 0. Example: 4 items, position 1, playing: the scan starts at 2, and if items 2 and 3
     * are unshown, dataList becomes [2, 3].
     */
    public static CopyOnWriteArrayList getChatData() {
        if (requesting) {
            return null;
        }
        if (dataList == null) {
            return null;
        }
        if (dataList.size() <= 0) {
            return null;
        }
        CopyOnWriteArrayList copyList = new CopyOnWriteArrayList(dataList);
        if (isScroll) {
            //正在播放时，返回下一条
            showPosition = showPosition + 1;
        }
        // A start index past the end returns null and leaves the list untouched.
        if (showPosition >= copyList.size()) {
            return null;
        }
        CopyOnWriteArrayList newList = new CopyOnWriteArrayList();
        //移除已展示完成的数据，从当前的position开始
        for (int i = showPosition; i < copyList.size(); i++) {
            TvResInfoItem itemBean = null;
            try {
                itemBean = (TvResInfoItem) copyList.get(i);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("ScreenBannerData", "ScreenBannerData getChatData数组越界");
                break;
            }
            if (itemBean == null) {
                continue;
            }
            if (!itemBean.getHasShow()) {
                //没有展示完时再次添加
                newList.add(itemBean);
            }
        }
        // Items before the start index are dropped together with the shown ones.
        if (dataList != null) {
            dataList.clear();
            dataList = null;
        }
        ScreenBannerData.showPosition = 0;
        if (newList.size() > 0) {
            dataList = new CopyOnWriteArrayList(newList);
        }
        return dataList;
    }

    public static void request(Activity activity) {
        // Skips the fetch when the activity is not running. The requesting flag blocks a second
        // fetch and is cleared in both callbacks.
        if (!AppUtil.isActivityRunning(activity)) {
            return;
        }
        if (requesting) {
            return;
        }
        requesting = true;
        startRequest(activity);
    }

    private static void startRequest(Activity activity) {
        requestTime = System.currentTimeMillis();
        RequestManager.getScreenInfo(activity, CacheData.INSTANCE.getMUserId(), null, new RequestBack() {
            @Override
            public void onFail(String errMsg, int errType, int statusCode) {
                super.onFail(errMsg, errType, statusCode);
                requestTime = 0;
                requesting = false;
            }

            @Override
            public void onSuccess(Object response, String msg, int code, int errorType) {
                super.onSuccess(response, msg, code, errorType);
                TvResInfo object = (TvResInfo) response;
                // The flag is cleared before the list is replaced. A null or empty getA() keeps
                // the existing dataList.
                requesting = false;
                if (object.getA() != null) {
                    if (object.getA().size() > 0) {
                        if (dataList != null) {
                            dataList.clear();
                            dataList = null;
                        }
                        dataList = new CopyOnWriteArrayList();
                        dataList.addAll(object.getA());

                        // View work is posted to the main handler and uses the current foreground
                        // activity from ZyBaseAgent, not the activity passed to request().
                        ZyBaseAgent.HANDLER.post(new Runnable() {
                            @Override
                            public void run() {
                                HomePageIndex homePageIndex = HomePageData.getCurrentPageIndex();
                                if (homePageIndex == null) {
                                    return;
                                }
                                //在聊天或动态页面时刷新滚动内容
                                if (homePageIndex == HomePageIndex.CHAT || homePageIndex == HomePageIndex.DYNAMIC) {
                                    Activity act = ZyBaseAgent.getActivity();
                                    if (!AppUtils.isPageFinish(act)) {
                                        // Only a HomePage that contains the screenScroll view is
                                        // redrawn; ScreenScrollManager.show receives that view
                                        // with true.
                                        if (act instanceof HomePage) {
                                            HorizontalScrollView screenScroll = act.findViewById(R.id.screenScroll);
                                            if (screenScroll == null) {
                                                return;
                                            }
                                            ScreenScrollManager.show(act, screenScroll, true);
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
    }
}
