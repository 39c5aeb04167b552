/*
 * Abstract listener handed a result code, a message text and an untyped result object.
 */
package com.callenia.baselibrary.callback;

public abstract class CallBackAny {
    public abstract void onBack(int code, String msg, Object obj);
}
