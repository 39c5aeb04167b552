/*
 * Shows a bottom-anchored, full-width, non-cancelable notice with a title, a content text and one
 * confirm button that reports 1. show builds and shows the dialog, then fills the texts and wires
 * the button. The per-instance isShowing flag blocks repeat calls until that button is pressed.
 */
package com.callenia.baselibrary.page;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.callenia.baselibrary.R;
import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.dialog.AlertDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class DialogStyle2 {
    private boolean isShowing = false;

    /**
     * 显示
     * @param activity 页面
     * @param title 标题内容
     * @param content 主题内容
     * @param confirmTextTmp confirmTextTmp
     * @param listing onBackInt，1为确认按钮
     */
    public void show(Activity activity, String title, String content, String confirmTextTmp, CallbackInt listing) {
        if (this.isShowing) {
            return;
        }
        boolean verify = activity != null && !activity.isFinishing();
        if (!verify) {
            return;
        }
        Dialog dialog = new AlertDialog.Builder(activity)
                .setContentView(R.layout.dialog_style_2_layout).setCancelable(false)
                .fullWidth().fromBottom(true).create();
        try {
            dialog.show();
            this.isShowing = true;
            loadContent(dialog, title, content, confirmTextTmp);
            clickButton(dialog, listing);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 加载文本内容 */
    public void loadContent(Dialog dialog, String title, String content, String confirmTextTmp) {
        TextView textViewTitle = dialog.findViewById(R.id.dialogTitle);
        // Unlike DialogStyle1, every text is set without an empty check, so a null or empty
        // argument clears the layout's text, including the button label.
        textViewTitle.setText(title);

        TextView textViewContent = dialog.findViewById(R.id.dialogContent);
        textViewContent.setText(content);

        TextView confirmText = dialog.findViewById(R.id.dialogSure);
        confirmText.setText(confirmTextTmp);
    }

    /** 确认按钮点击事件 */
    public void clickButton(Dialog dialog, CallbackInt listing) {
        TextView sureText = dialog.findViewById(R.id.dialogSure);
        sureText.setOnClickListener(view -> {
            try {
                this.isShowing = false;
                // The dialog is dismissed and the flag cleared before the callback runs. An
                // exception thrown by the callback is caught and printed here.
                dialog.dismiss();
                if (listing != null) {
                    listing.onBack(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

}
