package com.callenia.baselibrary.manager;

import com.callenia.baselibrary.callback.CallBackObj;

/** Holds the app's handler for call messages. */
public class IMsgManager {

    private static CallBackObj callBackObj;

    public static void setCallBackObj(CallBackObj callback) {
        callBackObj = callback;
    }
}
