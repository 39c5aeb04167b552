package zyxd.fish.live.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.zysj.tcyda.R;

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

    /** The TV wall's explanation, popped up at screen height y over the tapped wall. */
    public static void showTvRemind(Activity activity, int y) {
        if (activity == null || activity.isFinishing()) return;
        PopupWindow popup = new PopupWindow(LayoutInflater.from(activity).inflate(R.layout.fate_popup_tv_wall, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, y);
    }
}
