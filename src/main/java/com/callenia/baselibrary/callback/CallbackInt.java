/*
 * Single-method listener that receives one int value.
 */
package com.callenia.baselibrary.callback;

public interface CallbackInt {
    void onBack(int i);
}
