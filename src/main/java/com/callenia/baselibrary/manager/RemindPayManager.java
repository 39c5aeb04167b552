package com.callenia.baselibrary.manager;

import android.app.Activity;

import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.page.DialogStyle1;

/**
 * Asks the user to confirm a charged call before it starts; the callback gets 1 for confirm and 0
 * for cancel (DialogStyle1's codes). price and balance come with the call's user info and are not shown.
 */
public class RemindPayManager {

    public void show(Activity activity, String content, int price, long balance, String cancelText,
                     String sureText, CallbackInt back) {
        new DialogStyle1().show(activity, content, null, cancelText, sureText, back);
    }
}
