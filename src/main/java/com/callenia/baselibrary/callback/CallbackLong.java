/*
 * Single-method listener that receives one long value.
 */
package com.callenia.baselibrary.callback;

public interface CallbackLong {
    void onBack(long value);
}
