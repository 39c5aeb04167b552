/*
 * Shows a bottom-anchored, full-width, non-cancelable confirm dialog with cancel and confirm
 * buttons, reporting 0 for cancel and 1 for confirm. Each show builds the dialog and shows it,
 * then fills texts with loadContent and wires the buttons with cancel and confirm. The isShowing
 * flag belongs to the instance, so one DialogStyle1 shows one dialog at a time. Because the dialog
 * cannot be cancelled, the two button clicks are what clear the flag.
 */
package com.callenia.baselibrary.page;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.callenia.baselibrary.R;
import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.dialog.AlertDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class DialogStyle1 {

    /** 是否正在显示 */
    private boolean isShowing = false;

    /**
     * 显示
     * @param activity 页面
     * @param content 主题内容
     * @param listing onBackInt，0为取消按钮，1为确认按钮
     */
    public void show(Activity activity, String content, CallbackInt listing) {
        if (this.isShowing) {
            return;
        }
        boolean verify = activity != null && !activity.isFinishing();
        if (!verify) {
            return;
        }
        Dialog dialog = new AlertDialog.Builder(activity)
                .setContentView(R.layout.dialog_style_1_layout).setCancelable(false)
                .fullWidth().fromBottom(true).create();
        try {
            // If show throws, isShowing stays false. If a later step throws, the exception is
            // printed and the flag is already true.
            dialog.show();
            isShowing = true;
            // The short overload passes empty strings, so the second content line is hidden and
            // both buttons keep the layout's default labels.
            loadContent(dialog, content, "", "", "");
            cancel(dialog, listing);
            confirm(dialog, listing);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示
     * @param activity 页面
     * @param content 主题内容
     * @param content2 主题内容，仅在不为空时显示，否则不显示
     * @param cancelText 取消按钮文案内容
     * @param sureText 确认按钮文案内容
     * @param listing onBackInt，0为取消按钮，1为确认按钮
     */
    public void show(Activity activity, String content, String content2, String cancelText, String sureText, CallbackInt listing) {
        if (this.isShowing) {
            return;
        }
        boolean verify = activity != null && !activity.isFinishing();
        if (!verify) {
            return;
        }
        Dialog dialog = new AlertDialog.Builder(activity)
                .setContentView(R.layout.dialog_style_1_layout).setCancelable(false)
                .fullWidth().fromBottom(true).create();
        try {
            dialog.show();
            isShowing = true;
            cancel(dialog, listing);
            confirm(dialog, listing);
            // Here the listeners are wired before the texts are loaded, the reverse of the shorter
            // overload.
            loadContent(dialog, content, content2, cancelText, sureText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** cancel监听事件 */
    public void cancel(Dialog dialog, final CallbackInt listing) {
        TextView textView = dialog.findViewById(R.id.dialogCancel);
        textView.setOnClickListener(view -> {
            if (listing != null) {
                // The caller hears the click before the dialog closes, while isShowing is still
                // true.
                listing.onBack(0);
            }
            try {
                this.isShowing = false;
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /** confirm监听事件 */
    public void confirm(Dialog dialog, final CallbackInt listing) {
        TextView textView = dialog.findViewById(R.id.dialogSure);
        textView.setOnClickListener(view -> {
            if (listing != null) {
                listing.onBack(1);
            }
            try {
                this.isShowing = false;
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /** 加载文本控件内容 */
    public void loadContent(Dialog dialog, String content, String content2,
                            String cancelTextTmp, String sureTextTmp) {
        // The main content, cancel label and confirm label are set only when non-empty and
        // otherwise keep their layout defaults. The second content line is shown or hidden
        // instead; for example, content2 "" makes it GONE.
        if (!TextUtils.isEmpty(content)) {
            TextView textView = dialog.findViewById(R.id.dialogContent);
            textView.setText(content);
        }
        TextView viewContent2 = dialog.findViewById(R.id.dialogContent2);
        if (!TextUtils.isEmpty(content2)) {
            viewContent2.setVisibility(View.VISIBLE);
            viewContent2.setText(content2);
        } else {
            viewContent2.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cancelTextTmp)) {
            TextView cancelText = dialog.findViewById(R.id.dialogCancel);
            cancelText.setText(cancelTextTmp);
        }
        if (!TextUtils.isEmpty(sureTextTmp)) {
            TextView sureText = dialog.findViewById(R.id.dialogSure);
            sureText.setText(sureTextTmp);
        }
    }

}
