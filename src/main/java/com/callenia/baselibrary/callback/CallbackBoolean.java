/*
 * Single-method listener that receives one boolean result.
 */
package com.callenia.baselibrary.callback;

public interface CallbackBoolean {
    void onBack(boolean b);
}
