/*
 * Shows a confirm dialog over the given activity and reports the choice through the callback: 1
 * for OK, 0 for Cancel or when the dialog is cancelled by back or a touch outside.
 */
package com.callenia.baselibrary.manager;

import android.app.Activity;
import android.app.AlertDialog;

import com.callenia.baselibrary.callback.CallbackInt;

/** Asks the user to confirm a paid call: 1 when confirmed, 0 when cancelled. */
public class RemindPayManager {

    public void show(Activity activity, String title, int price, long userId, String content, String tips,
                     CallbackInt back) {
        // A finishing or missing activity gets no dialog, and the callback is not called.
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(tips == null ? content : content + "\n" + tips)
                .setPositiveButton(android.R.string.ok, (d, w) -> back.onBack(1))
                .setNegativeButton(android.R.string.cancel, (d, w) -> back.onBack(0))
                .setOnCancelListener(d -> back.onBack(0))
                .show();
    }
}
