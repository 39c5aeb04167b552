// Stand-in for AppUpdate's UpdateManager (com.open.hule.library.utils): no APK can be downloaded or
// installed here, so an update request is only logged.
package com.open.hule.library.utils;

import android.app.Activity;
import android.util.Log;

import com.callenia.baselibrary.callback.CallbackInt;
import com.open.hule.library.entity.AppUpdate;

public class UpdateManager {
    public void startUpdate(Activity activity, AppUpdate update) {
        Log.i("UpdateManager", "update " + update.getNewVersionCode() + " not installable here: " + update.getNewVersionUrl());
    }

    /** As above, then tells the caller the update step is over. */
    public void startUpdate(Activity activity, AppUpdate update, CallbackInt callback) {
        startUpdate(activity, update);
        callback.onBack(0);
    }
}
