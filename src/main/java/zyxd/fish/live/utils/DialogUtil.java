package zyxd.fish.live.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.callenia.baselibrary.utils.ZyBaseAgent;

import zyxd.fish.live.manager.RechargeDialogManager;

/**
 * Short entries to the app's reminder and recharge dialogs, for callers that have no page at hand.
 */
public final class DialogUtil {

    private DialogUtil() {
    }

    /** Opens the recharge dialog on the current page; from names the place that asked. */
    public static void showRechargeDialog(String from) {
        RechargeDialogManager.showRechargeDialog(ZyBaseAgent.getActivity(), from);
    }

    /** Tells why a call can't go on (too few coins), then opens the recharge dialog. */
    public static void showRechargeDialogByAcceptPhone(Activity activity, String msg, String from) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        }
        RechargeDialogManager.showRechargeDialog(activity, from);
    }

    /** Shows the server's notice that this call earns nothing, when it sent one. */
    public static void remindNoIncome(String tipsMsg) {
        if (!TextUtils.isEmpty(tipsMsg)) {
            ToastUtil.showToast(tipsMsg);
        }
    }
}
