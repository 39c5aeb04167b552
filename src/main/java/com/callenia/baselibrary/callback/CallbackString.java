/*
 * Single-method listener that receives one String result, which may be null.
 */
package com.callenia.baselibrary.callback;

public interface CallbackString {
    void onBack(String result);
}
