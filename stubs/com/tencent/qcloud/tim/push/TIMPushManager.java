// Stand-in for TIMPush (com.tencent.qcloud.tim.push.TIMPushManager): keeps the registration state and the listeners;
// no vendor push channel is opened.
package com.tencent.qcloud.tim.push;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMPushManager {
    private static final TIMPushManager INSTANCE = new TIMPushManager();
    private final List<TIMPushListener> listeners = new CopyOnWriteArrayList<>();
    private boolean registered;

    public static TIMPushManager getInstance() {
        return INSTANCE;
    }

    public void registerPush(Context context, int sdkAppId, String appKey, TIMPushCallback<Object> callback) {
        registered = true;
        // Reports success at once with null data, without registering with any push service as
        // TIMPush does.
        if (callback != null) callback.onSuccess(null);
    }

    public void unRegisterPush(TIMPushCallback<Object> callback) {
        registered = false;
        if (callback != null) callback.onSuccess(null);
    }

    public void addPushListener(TIMPushListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }
}
