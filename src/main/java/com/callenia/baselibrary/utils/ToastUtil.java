/*
 * Shows short, centered toasts with a custom layout, one at a time: each new toast cancels the
 * previous one, which is held through a weak reference. showToast drops null and a few fixed
 * texts, and posts to ZyBaseAgent.HANDLER when called off the UI thread. One fixed Chinese text
 * also posts an EventCalling with action type 14 on EventBus while the video page is not finished.
 */
package com.callenia.baselibrary.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.callenia.baselibrary.R;
import com.callenia.baselibrary.eventbus.EventCalling;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("ALL")
public abstract class ToastUtil {
    /**
     * Last shown toast; it is weak so a dismissed toast can be collected, and cancel clears it.
     */
    private static WeakReference toastRef;

    public static void showToast(final String text) {
        // "success" in any letter case and the exact fixed texts below are dropped without showing
        // anything.
        if (text == null || text.equalsIgnoreCase("success")) {
            return;
        }

        if (text.equals("ZyBaseAgent.getActivity() must not be null")) {
            return;
        }

        if (text.equals("AppInit_")) {
            return;
        }

        if (AppUtils.isUiThread()) {
            toast(text);
        } else {
            ZyBaseAgent.HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    toast(text);
                }
            });
        }
    }

    private static void toast(String text) {
        try {
            // This event check runs before the "AppInit_" filter, and the toast still follows, so
            // this text both posts the event and is shown.
            if (TextUtils.equals(text, "通话结束") && !AppUtils.isPageFinish(ZyBaseAgent.getVideoPage())) {
                EventCalling eventCalling = new EventCalling();
                eventCalling.setActionType(14);
                EventBus.getDefault().post(eventCalling);
            }

            // showToast already dropped the exact text "AppInit_"; this also drops any text that
            // merely contains it.
            if (text.contains("AppInit_")) {
                return;
            }

            cancel();
            Context context = KBaseAgent.Companion.getContext();
            LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewToast = inflater.inflate(R.layout.toast_custom_2, null);
            TextView mTextView = viewToast.findViewById(R.id.tv_prompt);
            mTextView.setText("" + text);
            Toast toast = new Toast(KBaseAgent.Companion.getContext().getApplicationContext());
            toast.setView(viewToast);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            toastRef = new WeakReference(toast);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the current toast if it is still reachable. The reference is cleared only when the
     * toast object was still alive.
     */
    public static void cancel() {
        try {
            if (toastRef != null) {
                Toast toast = (Toast) toastRef.get();
                if (toast != null) {
                    toast.setView(null);
                    toast.cancel();
                    toastRef.clear();
                    toastRef = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
