/*
 * Decides whether to show the youth-mode notice dialog over a page and routes each button back
 * through the caller's callback. show returns early with onBack(0) when the CacheData3 youth-home
 * flag is off or the notice was already shown. It returns silently while this manager has a dialog
 * up or the page is gone. Otherwise it builds a non-cancelable dialog, wires the close, open and
 * acknowledge buttons, and records in CacheData3 that the notice was shown. Each button dismisses
 * the dialog and calls onBack(0).
 */
package zyxd.fish.live.page;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.dialog.AlertDialog;
import com.callenia.baselibrary.em.AppUiType;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData3;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zysj.tcyda.R;

import zyxd.fish.live.manager.InitConfig;

/**
 * 青少年模式管理
 */
public class YoungModelManager {

    /**
     * Set to true once a dialog is shown, and no code here clears it. After that, later calls on
     * the same instance stop at the isShowing check.
     */
    private boolean isShowing;

    public void show(Activity page, CallbackInt backInt) {
        CacheData3 cacheData3 = CacheData3.INSTANCE;
        if (!cacheData3.getYoungHome()) {
            if (null != backInt) {
                backInt.onBack(0);
            }
            return;
        }
        if (cacheData3.getYoungHomeShow()) {
            if (null != backInt) {
                backInt.onBack(0);
            }
            return;
        }
        // Unlike the two checks above, this return and the finishing-page return below do not call
        // backInt.
        if (isShowing) {
            return;
        }
        if (null == page || page.isFinishing()) {
            return;
        }
        int layoutId = R.layout.dialog_young_model_layout;
        // The UI11 skin swaps in its own dialog layout, looked up by resource name.
        if (InitConfig.UI_TYPE == AppUiType.UI11) {
            layoutId = AppUtils.getLayoutId("eleven_dialog_young_model_layout");
        }
        // Because the dialog is not cancelable, back presses and outside touches leave it open;
        // the buttons wired below dismiss it.
        Dialog dialog = new AlertDialog.Builder(page).setContentView(layoutId).setCancelable(false).create();
        // If showing or wiring throws, the trace is printed and the steps after it are skipped,
        // including setYoungHomeShow, so the notice is not recorded as shown.
        try {
            dialog.show();
            isShowing = true;
            close(dialog, backInt);
            openYoungModel(page, dialog, backInt);
            iKnow(dialog, backInt);
            cacheData3.setYoungHomeShow(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 点击关闭
    private void close(Dialog dialog, CallbackInt backInt) {
        LinearLayout closeView = dialog.findViewById(R.id.youngModelClose);
        closeView.setOnClickListener(v -> {
            dismiss(dialog);
            if (null != backInt) {
                backInt.onBack(0);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    // 点击开启青少年模式
    private void openYoungModel(Activity page, Dialog dialog, CallbackInt backInt) {
        // Dismisses the dialog, opens YoungModelPage from the host page, then reports back with 0,
        // as the other buttons do.
        TextView open = dialog.findViewById(R.id.youngModelOpen);
        open.setOnClickListener(v -> {
            dismiss(dialog);
            // 跳转青少年模式
            Intent intent = new Intent(page, YoungModelPage.class);
            page.startActivity(intent);
            if (null != backInt) {
                backInt.onBack(0);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    // 点击我已知晓
    private void iKnow(Dialog dialog, CallbackInt backInt) {
        TextView iknow = dialog.findViewById(R.id.youngModelIKnow);
        iknow.setOnClickListener(v -> {
            dismiss(dialog);
            if (null != backInt) {
                backInt.onBack(0);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * A failure while dismissing is printed and swallowed, so the callback that follows in each
     * click handler still runs.
     */
    private void dismiss(Dialog dialog) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
