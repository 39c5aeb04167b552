/*
 * Shows a bottom-anchored, cancelable action sheet whose rows report 1 for mark all read, 2 for
 * message management and 3 for the do-not-disturb entry. The cancel row only closes it. type
 * decides whether the do-not-disturb row is shown and which label it carries. The per-instance
 * isShowing flag is set after show and cleared by the dismiss listener, which covers row clicks as
 * well as back or outside taps.
 */
package com.callenia.baselibrary.page;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.callenia.baselibrary.R;
import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.dialog.AlertDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class DialogStyle4 {
    private boolean isShowing = false;

    /**
     * 显示
     * @param type 1：勿扰模式 2：勿扰模式（开启）
     * @param activity 页面
     * @param listing onBackInt：1：全部已读 ； 2：消息管理； 3：勿扰模式
     */
    public void show(final int type, final Activity activity, final CallbackInt listing) {
        if (isShowing) {
            return;
        }
        boolean verify = activity != null && !activity.isFinishing();
        if (!verify) {
            return;
        }
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.theme_dialog2)
                .setContentView(R.layout.dialog_view_conversation_manager).setCancelable(true)
                .fullWidth().location().fromBottom(true).create();
        try {
            TextView conversationManagerNot = dialog.getView(R.id.conversationManagerNot);

            // type 2 shows the row with the enabled label and type 1 shows it with the plain
            // label. Any other value hides the row; for example, type 0 leaves only the other
            // rows.
            if (type == 2) {
                View conversationManagerNotRe = dialog.getView(R.id.conversationManagerNotRe);
                conversationManagerNotRe.setVisibility(View.VISIBLE);
                conversationManagerNot.setText("勿扰模式 (已开启)");
            } else if (type == 1) {
                View conversationManagerNotRe = dialog.getView(R.id.conversationManagerNotRe);
                conversationManagerNotRe.setVisibility(View.VISIBLE);
                conversationManagerNot.setText("勿扰模式");
            } else {
                View conversationManagerNotRe = dialog.getView(R.id.conversationManagerNotRe);
                conversationManagerNotRe.setVisibility(View.GONE);
            }
            // This row calls dialog.dismiss directly rather than this.dismiss, and the dismiss
            // listener set below still clears isShowing.
            dialog.getView(R.id.conversationManagerNotRe).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listing != null) {
                        listing.onBack(3);
                    }
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            // The dialog is shown only after the row's visibility and listener are set, and
            // isShowing is set only if show returns.
            dialog.show();
            isShowing = true;
            cancel(activity, dialog);
            allRead(activity, dialog, listing);
            managerConversationList(activity, dialog, listing);
            // Needed because the dialog is cancelable: a back or outside tap closes it without any
            // click handler, and only this listener then resets isShowing.
            setDismissListener(dialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** cancel监听事件 */
    public void cancel(Activity activity, final Dialog dialog) {
        TextView cancelText = dialog.findViewById(R.id.conversationManagerCancel);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss(dialog);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /** 全部已读按钮点击事件 */
    public void allRead(Activity activity, final Dialog dialog, final CallbackInt listing) {
        TextView allRead = dialog.findViewById(R.id.conversationManagerAllRead);//全部已读
        allRead.setOnClickListener(view -> {
            // The callback runs before the dismiss, while the dialog is still on screen.
            if (listing != null) {
                listing.onBack(1);
            }
            dismiss(dialog);

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /** 消息管理按钮点击事件 */
    public void managerConversationList(Activity activity, final Dialog dialog, final CallbackInt listing) {
        TextView msg = dialog.findViewById(R.id.conversationManagerMsg);//消息管理
        msg.setOnClickListener(view -> {
            if (listing != null) {
                listing.onBack(2);
            }
            dismiss(dialog);

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /** dismiss监听事件 */
    public void setDismissListener(Dialog dialog) {
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                isShowing = false;
            }
        });
    }

    /** 关闭 dialog */
    public void dismiss(Dialog dialog) {
        try {
            dialog.dismiss();
            // The flag is cleared here only if dismiss does not throw; the dismiss listener also
            // clears it.
            isShowing = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
