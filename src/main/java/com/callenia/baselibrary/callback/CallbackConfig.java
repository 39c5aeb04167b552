/*
 * Listener told of an update through an int code and untyped data.
 */
package com.callenia.baselibrary.callback;

public interface CallbackConfig {
    void update(int code, Object data);
}
