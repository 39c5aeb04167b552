/*
 * Keeps a shared queue of live-room items fetched from the server and shows them one at a time
 * with a one-second countdown, pushing each tick to every registered screen callback. request()
 * allows one fetch per CHECK_TIME seconds and always leaves a handler task queued, so fetching
 * keeps repeating on its own once started. startRequest() merges new items into dataList by uid
 * and posts showTime(). showTime() takes the next unshown item from getTvWallData(), which also
 * caches it as JSON in CacheData, and when the queue is empty it replays that cached item as
 * finished. All state is static and shared; the flags showIng, requestIng and getIngData keep the
 * countdown, the fetch and the merge apart, and loginOut() resets the fetch state.
 */
package zyxd.fish.live.data;

import android.text.TextUtils;
import android.widget.LinearLayout;

import com.callenia.baselibrary.bean.TvResInfo;
import com.callenia.baselibrary.bean.TvResInfoItem;
import com.callenia.baselibrary.em.AppUiType;
import com.callenia.baselibrary.utils.HomePageIndex;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import zyxd.fish.live.callback.TvWallCallback;
import zyxd.fish.live.manager.InitConfig;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;
import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.utils.DialogUtil;

/**
 * 直播人数据，全局展示倒计时并回调给已注册的界面
 */
public abstract class TvWallData {
    /**
     * Items waiting to be shown or being shown; getTvWallData() removes finished items when it
     * next scans, and startRequest() appends new ones.
     */
    private static final List dataList = new ArrayList();
    /**
     * Screen callbacks keyed by the caller's hash code; registering again with the same key
     * replaces the earlier callback, and only loginOut() empties the map.
     */
    private static HashMap callbackTimeMap = new HashMap<Integer, TvWallCallback>();
    /**
     * Snapshot of callbackTimeMap that is iterated during callbacks, so a callback that registers
     * a screen changes only the live map, not the one being looped over.
     */
    private static HashMap callbackTimeMapTemp = new HashMap<Integer, TvWallCallback>();
    /**
     * When true, countdown ticks still count down but callbackTvWallInfo() is skipped, so screens
     * get no updates until it is cleared.
     */
    private static boolean pause;
    /**
     * startRequest() reads this to give up a merge while getTvWallData() is editing dataList.
     */
    private static boolean getIngData; //获取展示数据中
    /**
     * The pending one-second tick; removeTask() nulls it, which also stops a tick that is already
     * running from reposting itself.
     */
    private static Runnable showTimeTask;
    private static Runnable requestTask;
    private static boolean showIng = false; // 展示倒计时中
    private static boolean requestIng; // 拉取数据中
    private final static int CHECK_TIME = 60 * 5; // 更新直播人数据时间间隔（秒）
    /**
     * Zero means no fetch has been sent yet, which lets request() skip the cooldown; loginOut()
     * sets it back to zero.
     */
    private static long lastRequestTimeStamp; //上次拉取数据时间
    private static boolean isInit;
    private static int positionY;
    /**
     * Set the first time hasTvWall() sees a non-empty dataList; nothing in this class clears it,
     * so later calls keep returning true.
     */
    private static boolean hasTvWall;    //判断是否角落有直播间

    public static void setPause(boolean pause, int resumePos) {
        HomePageIndex index = HomePageData.getCurrentPageIndex();
        // On UI9 with a known page index, the pause argument is overridden: updates run only on
        // the DYNAMIC page and are paused on every other page.
        if (InitConfig.UI_TYPE == AppUiType.UI9) {
            if (index != null) {
                if (index == HomePageIndex.DYNAMIC) {
                    pause = false;
                } else {
                    pause = true;
                }
            }
        }
        TvWallData.pause = pause;
    }

    /**
     * 外部界面注册回调，以实现不同界面显示直播信息
     */
    public static void setTvWallCallback(Integer hashCode, TvWallCallback tvWallCallback) {
        // With no removal here, a screen stays registered until loginOut() clears every callback.
        callbackTimeMap.put(hashCode, tvWallCallback);
    }

    /**
     * Only one countdown chain runs at a time because of showIng. Example with ttl 3: progress is
     * set to 3 and a tick is posted; the ticks after 1, 2 and 3 seconds call back with 2, 1 and 0,
     * and the tick after 4 seconds finds 0, marks the item finished, clears showIng and calls
     * showTime() again for the next item.
     */
    public static void showTime() {
        if (showIng) return; // 若当前处于逻辑中，则返回
        showIng = true;
        TvResInfoItem dataBeans = getTvWallData();
        // With nothing left to show, the item last cached by getTvWallData() is sent to screens as
        // finished with progress 0, and a fetch is requested for more.
        if(dataBeans == null) {
            try {
                String tvWalInfo = CacheData.INSTANCE.getTvWallInfo();
                if(!TextUtils.isEmpty(tvWalInfo)) {
                    request(1);
                    Gson gson = new Gson();
                    TvResInfoItem newData = gson.fromJson(tvWalInfo, TvResInfoItem.class);
                    newData.setShowProgress(0);
                    newData.setFinish(true);
                    callbackTvWallInfo(newData);
                    showIng = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached both on an empty queue and after the cache replay; any pending tick is cancelled
        // so it cannot run against an old item.
        if (dataBeans == null) {
            showIng = false;
            removeTask();
            return;
        }
        // Cancels an earlier tick before a new chain starts, so two countdowns don't run together.
        removeTask();
        showTimeTask = () -> {
            // 重新判断数据是否存在
            if (dataBeans == null) {
                showIng = false;
                showTime();
                return;
            }
            int showProgress = dataBeans.getShowProgress();
            int showTime = showProgress - 1;
            // The stored progress drops by one before callbacks run, so screens receive the
            // seconds left after this tick.
            dataBeans.setShowProgress(showTime);
            if (showProgress > 0) { // 展示中
                if (!pause) { // 若当前非暂停状态，回调
                    callbackTvWallInfo(dataBeans);
                }
                // Null here means removeTask() ran meanwhile, so the chain stops instead of
                // reposting.
                if (showTimeTask != null) {
                    ZyBaseAgent.HANDLER.postDelayed(showTimeTask, 1000);
                }
                return;
            } else {
                // Progress had reached 0; getTvWallData() drops this item on its next scan.
                dataBeans.setFinish(true);
            }
            showIng = false;
            showTime();
        };
        // An item already finished is reported once at 0 and the chain moves straight on to the
        // next item.
        if (dataBeans.isFinish()) { // 当前是展示时中的“已结束”数据
            dataBeans.setShowProgress(0);
            callbackTvWallInfo(dataBeans);
            showIng = false;
            showTime();
        } else {
            // Starts from the item's ttl, counted down one per second.
            dataBeans.setShowProgress(dataBeans.getTtl());
            ZyBaseAgent.HANDLER.postDelayed(showTimeTask, 1000);
        }
    }

    /**
     * 移除展示倒计时
     */
    private static void removeTask() {
        if (showTimeTask != null) {
            ZyBaseAgent.HANDLER.removeCallbacks(showTimeTask);
            showTimeTask = null;
        }
    }

    private static void callbackTvWallInfo(TvResInfoItem dataBeans) {
        // With no registered screens the snapshot is left untouched.
        if (callbackTimeMap.size() <= 0) return;
        callbackTimeMapTemp.clear();
        callbackTimeMapTemp.putAll(callbackTimeMap);
        // The try wraps the whole loop, so an exception from one callback ends the loop and the
        // callbacks after it miss this update.
        try {
            for (Integer key : (Set<Integer>) callbackTimeMapTemp.keySet()) {
                TvWallCallback callback = (TvWallCallback) callbackTimeMapTemp.get(key);
                if (callback == null) continue;
                callback.onCallback(dataBeans);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans a copy of dataList so removals from the real list don't disturb the loop: finished
     * items are removed, items already shown are skipped, and the first remaining item is marked
     * shown and returned. Example with [A finished, B shown, C new]: A is removed, B skipped and C
     * returned; if C were also shown the result would be null.
     */
    private static TvResInfoItem getTvWallData() {
        // Raised for the whole scan so startRequest() won't merge into dataList meanwhile.
        getIngData = true;
        if (dataList.size() <= 0) {
            getIngData = false;
            return null;
        }

        TvResInfoItem itemBean = null;
        try {
            List tempList = new ArrayList(dataList);
            for (Object o : tempList) {
                TvResInfoItem resInfoItem = (TvResInfoItem) o;
                if (resInfoItem.isFinish()) { // 取出
                    dataList.remove(resInfoItem);
                    continue;
                }
                if (resInfoItem.getHasShow()) {
                    continue;
                }
                resInfoItem.setHasShow(true);
                itemBean = resInfoItem;
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The chosen item is stored as JSON so showTime() can replay it once the queue runs dry
        // and hasTvWall() can still report a wall.
        if(itemBean != null) {
            try {
                itemBean.setHasShow(true);
                Gson gson = new Gson();
                String tvWallInfo = gson.toJson(itemBean);
                CacheData.INSTANCE.setTvWallInfo(tvWallInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        getIngData = false;
        return itemBean;
    }

    public static void init() {
        // Runs once until loginOut(); because it calls loginOut(), callbacks registered before
        // init() are cleared, and the zeroed timestamp lets request() fetch at once.
        if (isInit) return;
        dataList.clear();
        loginOut();
        isInit = true;
        request(2);
    }

    /**
     * 判断角落是否显示直播
     */
    public static boolean hasTvWall() {
        // True when items are queued or a shown item is cached; otherwise it falls back to the
        // hasTvWall flag.
        try {
            if(TvWallData.dataList.size() > 0) {
                hasTvWall = true;
                return true;
            }
            String tvWallInfo = CacheData.INSTANCE.getTvWallInfo();
            if(!TextUtils.isEmpty(tvWallInfo)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		return hasTvWall;
    }

    public static boolean hasTvWallDy() {
        // Only UI9 can answer true; every other UI type gets false.
        switch (InitConfig.UI_TYPE) {
            case UI9:
                return TvWallData.hasTvWall();
        }
        return false;
    }

    /**
     * 拉取直播间数据，冷却中则延后拉取
     */
    public static void request(int from) {
        // Inside the cooldown only a delayed retry is queued. Example: a fetch 120 s ago gives
        // timeGap 120 and endTimeGap 180, so request() runs again in 180000 ms; a retry already
        // queued is left in place.
        if (lastRequestTimeStamp != 0) {
            long timeGap = (System.currentTimeMillis() - lastRequestTimeStamp) / 1000;
            if (timeGap < CHECK_TIME) { //仍然拉取CD中
                long endTimeGap = CHECK_TIME - timeGap;
                if (requestTask == null) {
                    requestTask = () -> {
                        requestTask = null;
                        request(3);
                    };
                    ZyBaseAgent.HANDLER.postDelayed(requestTask, endTimeGap * 1000);
                }
                return;
            }
            // Cooldown has passed, so a fetch that never reported back no longer blocks a new one.
            requestIng = false;
        }

        // A follow-up 300 ms out lands inside the new cooldown and queues the next fetch at its
        // end, so fetching repeats about every CHECK_TIME seconds without any outside call.
        if (requestTask != null) {
            ZyBaseAgent.HANDLER.removeCallbacks(requestTask);
            requestTask = null;
        }
        long delayTime = 300;
        requestTask = () -> {
            requestTask = null;
            request(4);
        };
        ZyBaseAgent.HANDLER.postDelayed(requestTask, delayTime);
        // Recorded before the fetch is sent, so a failed or empty reply also waits out the full
        // cooldown.
        lastRequestTimeStamp = System.currentTimeMillis(); // 记录拉取时间

        // 当前若处于拉取中，则不进行拉取逻辑
        if (requestIng) return;
        requestIng = true;

        startRequest();
    }

    /**
     * Only failure and a null body clear requestIng before calling request(); the empty-list, busy
     * and merged paths leave it set, so the next fetch runs only after request() clears it at the
     * end of the cooldown.
     */
    private static void startRequest() {
        RequestManager.getTvInfo(AppUtil.getUserId(), new RequestBack() {
            @Override
            public void onFail(String msg, int code, int from) {
                super.onFail(msg, code, from);
                requestIng = false;
                request(5);
            }

            @Override
            public void onSuccess(Object o, String msg, int code, int from) {
                super.onSuccess(o, msg, code, from);
                if (o == null) {
                    requestIng = false;
                    request(6);
                    return;
                }
                if (o instanceof TvResInfo) { // 拉取数据成功
                    TvResInfo bean = (TvResInfo) o;
                    List<TvResInfoItem> resListData = bean.getA();

                    // 若无角标数据则再次请求
                    if (resListData == null || resListData.size() == 0) {
                        request(7);
                        return;
                    }

                    if (getIngData) {
                        // 若当前仍然在获取/移除展示数据，则再次请求
                        request(8);
                        return;
                    }
                    // An empty queue takes the reply as is, then starts showing on the handler's
                    // thread.
                    if (dataList.size() == 0) {
                        dataList.addAll(resListData);
                        ZyBaseAgent.HANDLER.post(() -> {
                            TvWallData.showTime();
                        });
                        return;
                    }
                    // New items are compared against the queue as it was before this merge, so two
                    // new items sharing a uid in one reply are both added.
                    List dataListTemp = new ArrayList(dataList);
                    for (TvResInfoItem newItem : resListData) {
                        // Merging stops as soon as getTvWallData() starts, keeping items added so
                        // far and skipping the showTime() post.
                        if (getIngData) return;
                        if (newItem == null) continue;
                        try {
                            boolean exists = false;
                            for (Object o2 : dataListTemp) {
                                if (getIngData) return;
                                // 跳过空对象
                                if (o2 == null) continue;
                                TvResInfoItem oldItem = (TvResInfoItem) o2;
                                // newItem is added only when no old item has the same uid.
                                if (TextUtils.equals(newItem.getUid(), oldItem.getUid())) { //存在该条数据，不获取
                                    exists = true;
                                    break;
                                }
                            }
                            if (!exists) {
                                dataList.add(newItem);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Posted so showTime() runs on the handler's thread; while a countdown runs,
                    // its showIng guard makes this call return at once.
                    ZyBaseAgent.HANDLER.post(() -> {
                        TvWallData.showTime();
                    });
                    request(10);
                }
            }
        });
    }

    public static void loginOut() {
        // showIng, pause, the cached item and any task already posted on the handler are left as
        // they are.
        dataList.clear();
        callbackTimeMap.clear();
        isInit = false;
        requestIng = false;
        lastRequestTimeStamp = 0;
    }

    public static void setOnClick(LinearLayout tvWallLayout) {
        // Replaces any earlier click listener on tvWallLayout; each click stores positionY, logs
        // the click_OnTV event and opens the reminder dialog at that height.
        tvWallLayout.setOnClickListener(v -> {
            int[] location = new int[2];
            tvWallLayout.getLocationOnScreen(location);
            int y = location[1];

            // The layout's top on screen minus 12 dp as converted by AppUtil.dip2px, so the dialog
            // sits slightly above the layout.
            positionY = y - AppUtil.dip2px(AppUtil.getContext(), 12.0F);

            AppUtil.trackEvent(AppUtil.getContext(), "click_OnTV");
            DialogUtil.showTvRemind(ZyBaseAgent.getActivity(),positionY);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
