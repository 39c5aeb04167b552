/*
 * Listener with one argument-free method; CustomDialog runs it after each dismiss.
 */
package com.callenia.baselibrary.callback;

public interface Callback {
    void callback();
}
