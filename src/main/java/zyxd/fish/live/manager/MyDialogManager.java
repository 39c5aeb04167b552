/*
 * Shows a bottom-anchored dialog with a confirm button and a checkbox row. The static isCheck
 * tracks the checkbox, is stored as the forbid-send-gift setting on confirm, and then the caller's
 * callback runs. forbidGift opens the dialog only when AppUtils.updateViewTime(2000) returns true,
 * through the activity ZyBaseAgent supplies.
 */
package zyxd.fish.live.manager;

import android.app.Activity;
import android.widget.ImageView;

import com.callenia.baselibrary.helper.BusinessHelper;
import com.callenia.baselibrary.manager.DialogManger;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zysj.tcyda.R;

import zyxd.fish.live.callback.Callback;
import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.ui.view.YuJDialog;

public abstract class MyDialogManager {

    /**
     * Shared between the open dialog's two click handlers. Each showForbidGift resets it to false,
     * so every dialog starts unchecked whatever was chosen last time.
     */
    private static boolean isCheck = false;

    public static void forbidGift(Callback callback) {
        if (AppUtils.updateViewTime(2000)) {
            ZyBaseAgent.getActivity(
                    activity -> showForbidGift(activity, callback)
            );
        }
    }

    private static void showForbidGift(Activity activity, Callback callback) {
        isCheck = false;
        YuJDialog dialog = new YuJDialog(activity, R.layout.forbid_send_gift_view, R.style.myVideoDialogThemTwo);
        // Not cancelable, so the confirm button is the only shown way to close it, and the
        // callback runs only from there.
        dialog.setCancelable(false);
        dialog.setOnClick(R.id.forbidGiftConfirm,
                v -> {
                    CacheData.INSTANCE.setForbidSendGift(isCheck);
                    callback.onCallback();
                    DialogManger.dismiss(dialog);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
        dialog.setOnClick(R.id.forbidGiftCheckParent,
                v -> {
                    ImageView forbidCheck = (ImageView) dialog.getItemView(R.id.forbidGiftCheck);
                    // Flips the flag and swaps the checkbox background to match, so the image and
                    // the stored value stay in step.
                    if (isCheck) {
                        isCheck = false;
                        forbidCheck.setBackgroundResource(R.mipmap.chat_tsic);
                    } else {
                        isCheck = true;
                        forbidCheck.setBackgroundResource(R.mipmap.chat_tsic2);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
        dialog.fromBottom();
        BusinessHelper.addPageDialog(dialog, activity);
        dialog.show();
    }
}
