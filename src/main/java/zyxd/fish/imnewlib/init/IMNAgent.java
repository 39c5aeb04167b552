package zyxd.fish.imnewlib.init;

import android.app.Activity;
import android.content.Intent;

import com.callenia.baselibrary.utils.Constants;

import zyxd.fish.imnewlib.chatpage.IMNChatActivity;
import zyxd.fish.imnewlib.util.IMNAppUtil;

/** Entry points of the 1:1 chat for the rest of the app. */
public class IMNAgent {

    /** Opens the chat with userId; source names the screen it was opened from. */
    public static void startChatActivity(Activity activity, String userId, String userName, String userIcon, String source) {
        if (activity == null || userId == null || userId.isEmpty()) return;
        Constants.chatPageUserId = userId;
        Constants.chatPageUserName = userName == null ? "" : userName;
        Constants.chatPageUserIcon = userIcon == null ? "" : userIcon;
        Intent intent = new Intent(activity, IMNChatActivity.class);
        intent.putExtra("source", source);
        activity.startActivity(intent);
    }

    /** Reloads the open chat's user info (after a block/unblock). */
    public static void updateChatPageBaseInfo() {
        IMNChatActivity page = IMNAppUtil.getChatPage();
        if (page != null && !page.isFinishing()) {
            page.getPresenter().updateUserInfo(Constants.chatPageUserId);
        }
    }

    /** Leaving the IM: the open chat page closes and its listeners go. */
    public static void loginOut() {
        IMNChatActivity page = IMNAppUtil.getChatPage();
        if (page != null && !page.isFinishing()) {
            page.finish();
        }
        IMNAppUtil.clearChatPage();
        IMNInitSdk.releaseReceiverListener();
    }
}
