package com.callenia.baselibrary.manager;

import com.callenia.baselibrary.callback.CallBackObj;

/** Holds the app's handler for notification messages. */
public class MyNotifyManager {

    private static CallBackObj callBackObj;

    public static void setCallBackObj(CallBackObj callback) {
        callBackObj = callback;
    }
}
