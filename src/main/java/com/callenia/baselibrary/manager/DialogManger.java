package com.callenia.baselibrary.manager;

import android.app.Dialog;

/** Dismisses a dialog without failing when it is null, not showing, or its page is gone. */
public class DialogManger {

    public static void dismiss(Dialog dialog) {
        if (dialog == null) return;
        try {
            if (dialog.isShowing()) dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
