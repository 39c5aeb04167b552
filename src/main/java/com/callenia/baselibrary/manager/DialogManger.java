package com.callenia.baselibrary.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Dismisses a dialog only while it is showing and its activity is still alive.
 */
public abstract class DialogManger {
    public static void dismiss(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) return;
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) return;
        dialog.dismiss();
    }
}
