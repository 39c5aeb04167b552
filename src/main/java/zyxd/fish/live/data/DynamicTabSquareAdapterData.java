/*
 * Loads the "square" dynamic feed one page at a time and merges each page into dataList, dropping
 * items whose getA() is already present. It hands a copy of the list to the registered callback on
 * the main thread. getRefresh starts from page 1 and arms a 3-second empty-view check, and getMore
 * asks for the next page. The paging fields start from local defaults and are overwritten by each
 * successful response. updateEmptyCallback gets true only when no items are loaded and
 * hasCacheData is false.
 */
package zyxd.fish.live.data;

import android.text.TextUtils;

import com.callenia.baselibrary.bean.DynamicMineRequest;
import com.callenia.baselibrary.bean.PersonaDynamicRespond;
import com.callenia.baselibrary.bean.PersonaDynamicRespondList;
import com.callenia.baselibrary.callback.CallbackBoolean;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheDataManager;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import java.util.ArrayList;
import java.util.List;

import zyxd.fish.live.callback.CallbackListDynamic;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;

public class DynamicTabSquareAdapterData {
    /**
     * Starts at 0, but getRefresh and recycleRes set it to 1, and each successful response
     * replaces it with the server's page number.
     */
    private int currentPage = 0;
    /**
     * Local page limit used by hasMOre() until a response supplies list.getC().
     */
    private int totalPage = 20;
    private boolean hasMOre = true;
    /**
     * Accumulates every loaded item without duplicate getA() values; the posted parse step changes
     * it only on the main thread.
     */
    private List dataList = new ArrayList<PersonaDynamicRespond>();
    //更新数据
    private List updateDataList = new ArrayList<PersonaDynamicRespond>();
    private CallbackListDynamic callback;
    /**
     * Set from outside through setHasCacheData and cleared when page 1 comes back empty; it
     * decides whether an empty list shows the empty view.
     */
    private boolean hasCacheData;
    public CallbackBoolean updateEmptyCallback;
    /**
     * Pending delayed empty-state check; it is kept so a later refresh or any response can cancel
     * it.
     */
    private Runnable checkTask;

    public List getDataList() {
        return dataList;
    }

    public CallbackListDynamic getCallback() {
        return callback;
    }

    public void setCallback(CallbackListDynamic callback) {
        this.callback = callback;
    }

    /**
     * Resets paging and drops both callbacks. currentPage becomes 1, so a following getMore
     * requests page 2.
     */
    public void recycleRes() {
        callback = null;
        dataList.clear();
        hasMOre = true;
        currentPage = 1;
        totalPage = 20;
        updateEmptyCallback = null;
        updateDataList.clear();
    }

    /**
     * dataList is emptied before the request, so parseData takes the whole first page and caches
     * it.
     */
    public void getRefresh() {
        currentPage = 1;
        hasMOre = true;
        totalPage = 20;
        dataList.clear();
        initCheckTask();
        init();
    }

    private void initCheckTask() {
        // Cancels any earlier check so that two refreshes in a row leave only one pending check.
        removeCheckTask();
        checkTask = () -> {
            if (updateEmptyCallback != null) {
                updateEmptyBgView();
            }
        };
        // Runs only if no response arrives within 3000 ms, because both request callbacks remove
        // the task first.
        ZyBaseAgent.HANDLER.postDelayed(checkTask, 3000);
    }

    /**
     * Reports true only for an empty list with no cache data, and false otherwise. For example, an
     * empty list with hasCacheData true reports false, so cached content stays visible.
     */
    private void updateEmptyBgView() {
        if (dataList == null || dataList.size() == 0) {
            if (updateEmptyCallback != null) {
                if (!hasCacheData) {
                    updateEmptyCallback.onBack(true);
                    return;
                }
            }
        }
        if (updateEmptyCallback != null) {
            updateEmptyCallback.onBack(false);
        }
    }

    private void removeCheckTask() {
        if (checkTask != null) {
            ZyBaseAgent.HANDLER.removeCallbacks(checkTask);
            checkTask = null;
        }
    }

    public void setHasCacheData(boolean hasCacheData) {
        this.hasCacheData = hasCacheData;
    }

    public boolean isHasCacheData() {
        return hasCacheData;
    }

    public List getCache() {
        return CacheDataManager.getDynamic("square");
    }

    public void getMore() {
        // The page is raised before the request. onFail lowers it again, so a retry asks for the
        // same page.
        currentPage++;
        init();
    }

    public boolean hasMOre() {
        // True while currentPage ≤ totalPage: with totalPage 3, page 3 gives true and page 4 gives
        // false.
        return currentPage <= totalPage;
    }

    private void init() {
        startRequest();
    }

    private void startRequest() {
        // Only the user id and currentPage vary; the other three arguments are always 0.
        DynamicMineRequest request = new DynamicMineRequest(AppUtils.getUserId(), currentPage, 0, 0, 0);
        RequestManager.getDynamicSquare(request, new RequestBack() {
            @Override
            public void onFail(String errMsg, int errType, int statusCode) {
                super.onFail(errMsg, errType, statusCode);
                // Cancels the delayed check so it does not fire after refreshPage has already
                // updated the empty view.
                removeCheckTask();
                // Never goes below 1, so a failed first page keeps asking for page 1.
                if (currentPage > 1) currentPage--;
                refreshPage();
            }

            @Override
            public void onSuccess(Object object, String msg, int code, int errorType) {
                super.onSuccess(object, msg, code, errorType);
                removeCheckTask();
                if (object == null) {
                    refreshPage();
                    return;
                }
                PersonaDynamicRespondList list = (PersonaDynamicRespondList) object;
                // The server's page counters replace the local ones before any list handling.
                totalPage = list.getC();
                currentPage = list.getB();
                List orgList = list.getA();
                //当前页是第一页，但是没有数据，清空缓存后跳出
                if (currentPage == 1) {
                    if (orgList == null || orgList.size() == 0) {
                        hasCacheData = false;
                        // Stores null under the "square" key, so getCache no longer returns old
                        // items.
                        CacheDataManager.cacheDynamic(null, "square");
                        refreshPage();
                        return;
                    }
                }
                // On later pages, an empty result leaves dataList unchanged and only repeats the
                // callback.
                if (orgList == null || orgList.size() <= 0) {
                    refreshPage();
                } else {
                    // Parsing is posted to the main handler, so dataList is only changed on the
                    // main thread.
                    ZyBaseAgent.HANDLER.post(() -> {
                        // Page 1 clears old items inside the same main-thread task that adds the
                        // new ones, so the callback never sees a half-replaced list.
                        if (currentPage == 1) {
                            dataList.clear();
                        }
                        parseData(orgList);
                    });
                }
            }
        });
    }

    //解析返回的动态数据
    private void parseData(List orgList) {
        // When dataList is empty, the whole page is added and cached. Otherwise each incoming item
        // is compared by getA() against a copy of the current items and only unseen ones are
        // appended. Example: existing ids a,b and page a,c appends only c.
        if (orgList == null || orgList.size() == 0) {
            refreshPage();
            return;
        }
        if (dataList.size() == 0) {
            dataList.addAll(orgList);
            // The cache holds exactly this first page.
            CacheDataManager.cacheDynamic(orgList, "square");
        } else {
            // Compares against a snapshot so that appended items are not rescanned during the
            // loop.
            List old = new ArrayList<PersonaDynamicRespond>(dataList);
            List newl = new ArrayList<PersonaDynamicRespond>();
            for (Object temp : orgList) {
                boolean add = true;
                PersonaDynamicRespond dynamic = (PersonaDynamicRespond) temp;
                for (Object obj : old) {
                    if (TextUtils.equals(dynamic.getA(), ((PersonaDynamicRespond) obj).getA())) {
                        //data中已经存储了，不用再添加
                        add = false;
                        break;
                    }
                }
                if (add) {
                    newl.add(temp);
                }
            }
            if (newl.size() > 0) {
                dataList.addAll(newl);
                //新增数据超过10条时缓存
                if (newl.size() > 10) {
                    // Only the new batch newl is passed to the cache, not the whole dataList.
                    CacheDataManager.cacheDynamic(newl, "square");
                }
            }
        }
        refreshPage();
    }

    /**
     * Every request path ends here. The list is copied into updateDataList, and then the
     * empty-state check and the callback run on the UI thread, posted through the handler when
     * called from another thread.
     */
    private void refreshPage() {
        // The same updateDataList object is cleared and refilled on each call, so the callback
        // receives a list separate from dataList.
        updateDataList.clear();
        if (dataList.size() > 0) {
            updateDataList.addAll(dataList);
        }
        if (AppUtils.isUiThread()) {
            updateEmptyBgView();
            if (callback != null) {
                callback.onCallback(updateDataList, hasMOre);
            }
        } else {
            ZyBaseAgent.HANDLER.post(() -> {
                updateEmptyBgView();
                if (callback != null) {
                    callback.onCallback(updateDataList, hasMOre);
                }
            });
        }
    }
}
