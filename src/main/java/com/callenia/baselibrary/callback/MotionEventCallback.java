/*
 * Listener handed the MotionEvent of a touch through its single method.
 */
package com.callenia.baselibrary.callback;

import android.view.MotionEvent;

public interface MotionEventCallback {
    void onTouchEvent(MotionEvent event);
}
