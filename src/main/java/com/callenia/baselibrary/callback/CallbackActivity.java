/*
 * Listener handed an Activity instance through its single back method.
 */
package com.callenia.baselibrary.callback;

import android.app.Activity;

public interface CallbackActivity {
    void back(Activity activity);
}
