/*
 * A result callback with data, message, code and a flag.
 */
package com.callenia.baselibrary.utils.http;

public interface RequestCallback {
    void onSuccess(Object data, String msg, int code, int flag);

    void onFail(String msg, int code, int flag);
}
