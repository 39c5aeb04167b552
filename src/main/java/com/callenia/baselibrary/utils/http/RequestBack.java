package com.callenia.baselibrary.utils.http;

/** The answer to a request: its data, message, code and the caller's request code. */
public abstract class RequestBack {
    public void onSuccess(Object data, String msg, int code, int requestCode) {
    }

    public void onFail(String msg, int code, int requestCode) {
    }
}
