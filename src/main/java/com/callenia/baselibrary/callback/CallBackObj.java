/*
 * Single-method listener that receives one untyped result object.
 */
package com.callenia.baselibrary.callback;

public interface CallBackObj {
    void onBack(Object obj);
}
