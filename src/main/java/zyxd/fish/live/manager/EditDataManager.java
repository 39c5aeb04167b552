/*
 * Keeps a static request callback and two cache keys for base and detail edit info. onDestroy
 * drops the callback, and reset blanks both cached entries.
 */
package zyxd.fish.live.manager;

import com.callenia.baselibrary.utils.Cache;

import zyxd.fish.live.callback.RequestCallback;

public abstract class EditDataManager {
    private static RequestCallback mCallback;
    // 基础
    private static String EDIT_BASE_KEY = "editBaseInfoKey";
    // 详情
    private static String EDIT_DETAIL_KEY = "editDetailInfoKey";

    // 销毁页面
    public static void onDestroy() {
        if (mCallback != null) {
            mCallback = null;
        }
    }

    /**
     * 重置数据
     */
    public static void reset() {
        // The entries are overwritten with empty strings rather than removed.
        Cache.getInstance().save(EDIT_BASE_KEY, "");
        Cache.getInstance().save(EDIT_DETAIL_KEY, "");
    }
}
