/*
 * Shows a dialog with a close button and a send-gift button. The send-gift button dismisses the
 * dialog first and then opens the gift panel, passing on the gift list, receiver, title, chat user
 * id and player it was given.
 */
package zyxd.fish.imnewlib.dialog;

import android.app.Activity;

import com.callenia.baselibrary.bean.GiftListInfo;
import com.callenia.baselibrary.dialog.CustomDialog;
import com.callenia.baselibrary.manager.GiftPlayHelper;

import zyxd.fish.imnewlib.R;
import zyxd.fish.imnewlib.gift.IMGiftAgent;

/** How to raise intimacy (by sending gifts): its button leads back to the gift panel. */
public class DialogRaiseIntimacy {

    public void show(Activity activity, GiftListInfo giftListInfo, String receiverId, String title, int chatPageUserID,
                     GiftPlayHelper giftPlayHelper) {
        // With no live activity to host its window, no dialog is shown.
        if (activity == null || activity.isFinishing()) return;
        CustomDialog dialog = new CustomDialog(activity, R.layout.dialog_raise_intimacy);
        dialog.setOnClick(R.id.raiseIntimacyClose, v -> dialog.dismiss());
        dialog.setOnClick(R.id.raiseIntimacySendGift, v -> {
            dialog.dismiss();
            new IMGiftAgent().show(activity, giftListInfo, receiverId, title, chatPageUserID, giftPlayHelper);
        });
        dialog.show();
    }
}
