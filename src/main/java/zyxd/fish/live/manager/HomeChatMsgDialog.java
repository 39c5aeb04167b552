/*
 * Shows a one-time prompt in the message tab. A boolean in SpUtils2 is set before the dialog
 * appears, so the prompt never returns, even when it is dismissed without a choice. Picking option
 * 1 opens the official chat page.
 */
package zyxd.fish.live.manager;

import android.app.Activity;

import com.callenia.baselibrary.page.DialogStyle1;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.SpUtils2;

import zyxd.fish.live.utils.MFGT;

/** The message tab's one-time prompt for women to open the official chat. */
public abstract class HomeChatMsgDialog {

    private static final String KEY_OFFICIAL_CHAT_SHOWN = "home_official_chat_dialog_shown";

    public static void showOfficialChatDialog(Activity page) {
        // A finishing page skips the prompt without setting the flag, so it can still appear
        // later.
        if (AppUtils.isPageFinish(page) || SpUtils2.INSTANCE.getBoolean(KEY_OFFICIAL_CHAT_SHOWN, false)) {
            return;
        }
        SpUtils2.INSTANCE.putBoolean(KEY_OFFICIAL_CHAT_SHOWN, true);
        new DialogStyle1().show(page, "官方小助手给你发来了消息，去看看吧~", it -> {
            if (it == 1) {
                MFGT.INSTANCE.gotoOfficialChatActivity(page);
            }
        });
    }
}
