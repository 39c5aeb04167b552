/*
 * Shows the dynamic-tab reward tip at most once per calendar day. It stores today's date under a
 * preference key and skips the tip when the stored date already matches. The date is written
 * before the dialog opens.
 */
package zyxd.fish.live.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.callenia.baselibrary.page.DialogStyle1;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.SpUtils2;

import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.utils.MFGT;

/** The dynamic tab's tip for men, once a day: posting a dynamic earns a reward; confirming opens the send page. */
public abstract class HomeDynamicDialogBoy {

    /**
     * Holds the "yyyy-MM-dd" date of the last day the tip was shown.
     */
    private static final String KEY_REWARD_TIP_DATE = "home_dynamic_reward_tip_date";

    public static void showRewardTip(Activity page) {
        if (AppUtils.isPageFinish(page)) {
            return;
        }
        String nowDate = AppUtil.getDate(System.currentTimeMillis(), "yyyy-MM-dd");
        // When no date has been stored yet, the stored value reads as an empty string, so it never
        // matches today.
        if (TextUtils.equals(nowDate, SpUtils2.INSTANCE.getString(KEY_REWARD_TIP_DATE, ""))) {
            return;
        }
        // The date is saved before the dialog shows, so dismissing the dialog without confirming
        // still uses up today's tip.
        SpUtils2.INSTANCE.putString(KEY_REWARD_TIP_DATE, nowDate);
        new DialogStyle1().show(page, "发布动态可获得奖励，去发布吧~", it -> {
            // Only choice 1 from DialogStyle1 opens the send page; any other value just closes the
            // dialog.
            if (it == 1) {
                MFGT.INSTANCE.gotoSendDynamicActivityCheck(page, -1, "", false);
            }
        });
    }
}
