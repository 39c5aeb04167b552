package com.callenia.baselibrary.manager;

import com.callenia.baselibrary.eventbus.EventCallData;

import org.greenrobot.eventbus.EventBus;

/** Hands an incoming call's data to the pages that listen for it. */
public class CallEventManager {

    public static void callBackMsg(EventCallData data) {
        if (data != null) EventBus.getDefault().post(data);
    }
}
