/*
 * Loads the love-story entry data with at most one request at a time and shares it through static
 * state. init() starts a request unless data is already held or a request is running. getData
 * answers at once outside a load; during one it queues the callback until finish() runs on success
 * or failure. finish() hands every queued callback the same data, which is null after a failure.
 * recycle() drops the data, queue, load flag and share-web flag, so the next init() requests
 * again.
 */
package zyxd.fish.live.ui.activity;

import com.callenia.baselibrary.bean.LoveStoryEnterInfoRespond;
import com.callenia.baselibrary.callback.CallBackObj;

import java.util.ArrayList;
import java.util.List;

import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;

/**
 * The love-story entry data, loaded once after init() (when the switch is on) and handed to every
 * getData caller; callers that ask while it loads get it when it arrives. null means no entry.
 */
public class LoveStoryEnterData {
    private static LoveStoryEnterInfoRespond data;
    private static boolean loading;
    private static final List<CallBackObj> waiting = new ArrayList<>();
    private static boolean backFromShareWeb;

    public static void init() {
        // A repeated init() while loading, or after data arrived, sends nothing; after a failure
        // data stays null, so init() can retry.
        if (data != null || loading) return;
        loading = true;
        RequestManager.getLoveStoryEnterInfo(new RequestBack() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int traceId) {
                super.onSuccess(obj, msg, code, traceId);
                if (obj instanceof LoveStoryEnterInfoRespond) data = (LoveStoryEnterInfoRespond) obj;
                finish();
            }

            @Override
            public void onFail(String msg, int code, int traceId) {
                super.onFail(msg, code, traceId);
                finish();
            }
        });
    }

    private static void finish() {
        loading = false;
        // The queue is copied and cleared before the callbacks run, so a callback that queues
        // again after another init() lands in the fresh list and not in the one being walked.
        List<CallBackObj> callbacks = new ArrayList<>(waiting);
        waiting.clear();
        for (CallBackObj callback : callbacks) callback.onBack(data);
    }

    public static void getData(CallBackObj callback) {
        if (loading) {
            waiting.add(callback);
        } else {
            callback.onBack(data);
        }
    }

    public static boolean isBackFromShareWeb() {
        return backFromShareWeb;
    }

    public static void setBackFromShareWeb(boolean back) {
        backFromShareWeb = back;
    }

    public static void recycle() {
        data = null;
        loading = false;
        waiting.clear();
        backFromShareWeb = false;
    }
}
