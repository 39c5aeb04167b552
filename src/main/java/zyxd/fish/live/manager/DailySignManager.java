/*
 * Shows the daily sign dialog built from HomePageData's sign helper data and signs through the
 * home presenter. show() reports 0 at once when it has nothing to show. The sign button calls
 * sign(), and a successful report asks the helper to request again before notifying both
 * callbacks. A held dialog field lets a new show, or any reply, dismiss the dialog currently up.
 */
package zyxd.fish.live.manager;

import android.app.Activity;

import com.callenia.baselibrary.bean.SignInfo;
import com.callenia.baselibrary.bean.TaskResponds;
import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.dialog.AlertDialog;
import com.callenia.baselibrary.manager.DialogManger;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.RequestDataBack;
import com.zysj.tcyda.R;

import zyxd.fish.live.data.HomePageData;
import zyxd.fish.live.ui.activity.HomePagePresenter;

/**
 * The daily sign dialog: shows the signed days and signs today; title names the page that opened it.
 * The daily callback and the caller's callback get 1 after a successful sign, the caller's callback 0
 * when the dialog closes without one.
 */
public class DailySignManager {
    private CallbackInt dailyCallback;
    private AlertDialog dialog;

    public void setDailyCallback(CallbackInt callback) {
        dailyCallback = callback;
    }

    public void show(Activity act, String title, CallbackInt c) {
        DailySignHelper helper = HomePageData.getDailySign();
        TaskResponds data = helper == null ? null : helper.getData();
        SignInfo info = data == null ? null : data.getB();
        // Any missing link in the helper, data and info chain, a finishing page, or info.getD()
        // being true gives the caller 0 with no dialog.
        if (AppUtils.isPageFinish(act) || info == null || info.getD()) {
            if (c != null) c.onBack(0);
            return;
        }
        // Any dialog still held from an earlier show is dismissed first, so only one is kept.
        DialogManger.dismiss(dialog);
        dialog = new AlertDialog.Builder(act)
                .setContentView(R.layout.dialog_daily_sign)
                .setText(R.id.dailySignDialogDays, AppUtils.toIntStr(info.getC()))
                .setOnClickListener(R.id.dailySignDialogClose, v -> {
                    // The lambda reads the field at click time, so it dismisses whichever dialog
                    // is held then.
                    DialogManger.dismiss(dialog);
                    if (c != null) c.onBack(0);
                })
                .setOnClickListener(R.id.dailySignDialogSign, v -> sign(helper, c))
                .show();
    }

    private void sign(DailySignHelper helper, CallbackInt c) {
        HomePagePresenter presenter = HomePageData.getPresenter();
        // With no presenter, the click does nothing and the dialog stays open.
        if (presenter == null) return;
        presenter.reportDailySign(new RequestDataBack() {
            @Override
            public void onSuccess(Object data, String msg, String message, int code, Integer totalCount, Object p, int flag) {
                DialogManger.dismiss(dialog);
                // A non-zero code closes the dialog and reports 0, like closing it.
                if (code != 0) {
                    if (c != null) c.onBack(0);
                    return;
                }
                helper.request(null);
                // On success, the daily callback is told before the caller's callback.
                if (dailyCallback != null) dailyCallback.onBack(1);
                if (c != null) c.onBack(1);
            }

            @Override
            public void onFail(String msg, int code, Object data, int error) {
            }
        });
    }
}
