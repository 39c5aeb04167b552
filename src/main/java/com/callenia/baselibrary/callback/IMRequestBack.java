package com.callenia.baselibrary.callback;

/** Answer to an IM send: its data, message, code and the sender's flag. */
public interface IMRequestBack {
    void onBack(Object data, String msg, int code, int flag);
}
