/*
 * Builds and shows a configurable dialog from a DialogBean and reports presses through one
 * CallbackInt as codes: 0 close, 1 cancel, 2 confirm, 3 dismissed. show first moves itself onto
 * ZyBaseAgent.HANDLER when called off the UI thread. It then creates an AlertDialog, fills its
 * texts with loadViewDesc, wires clicks with setViewListener and shows it through startShow. One
 * static isShowing flag is shared by every caller, so while any dialog from this class is up,
 * further show calls are dropped. The flag is cleared by dismiss, by the close and cancel clicks,
 * and by the dismiss listener.
 */
package com.callenia.baselibrary.page;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.callenia.baselibrary.bean.DialogBean;
import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.dialog.AlertDialog;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.ToastUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public abstract class DialogBase {

    /** 是否正在显示 */
    private static boolean isShowing = false;

    /**
     * 显示
     * @param activity 页面
     * @param dialogBean 对话框参数
     * @param cb callback
     */
    public static void show(Activity activity, DialogBean dialogBean, CallbackInt cb) {
        if ( !AppUtils.isUiThread() ) {
            ZyBaseAgent.HANDLER.post(() -> show(activity, dialogBean, cb));
            return;
        }
        // A second request while a dialog is up is dropped silently, not queued, and its callback
        // never fires.
        if ( isShowing ) {
            return;
        }
        boolean verify = activity != null && !activity.isFinishing();
        if ( !verify ) {
            return;
        }
        // Layout id 0 means none was set, so nothing is built and the user sees a toast instead.
        if ( dialogBean.getLayoutId() == 0 ) {
            ToastUtil.showToast("请传入layout Id");
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity, dialogBean.getTheme())
                .setContentView(dialogBean.getLayoutId())
                .setCancelable(dialogBean.getCancelable())
                .create();
        // The bean keeps a reference to the dialog it produced; this happens before texts and
        // listeners are bound.
        dialogBean.setDialog(dialog);
        loadViewDesc(dialog, dialogBean);
        setViewListener(dialog, dialogBean, cb);
        // Calls from other threads were re-posted at the top, so building, binding and showing
        // all run on the main thread.
        startShow(dialog);
    }

    /**
     * 关闭
     */
    public static void dismiss(Dialog dialog) {
        try {
            // The flag is cleared before dismiss so it is released even if dismiss throws.
            isShowing = false;
            dialog.dismiss();
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    public static void setViewListener(
            Dialog dialog, DialogBean dialogBean, CallbackInt cb
    ) {
        // The dismiss listener is attached first. Close and cancel clicks dismiss the dialog, so
        // each of them also leads to onBack(3) in addition to its own code.
        setDismissListener(dialog, cb);
        setListenerClose(dialog, dialogBean.getCloseId(), cb);
        setListenerCancel(dialog, dialogBean.getCancelId(), cb);
        setListenerConfirm(dialog, dialogBean, dialogBean.getConfirmId(), cb);
    }

    /** 加载dialog view的描述 */
    public static void loadViewDesc(Dialog dialog, DialogBean dialogBean) {
        loadDescTitle(dialog, dialogBean);
        loadDescCancel(dialog, dialogBean);
        loadDescConfirm(dialog, dialogBean);
        loadDescContent(dialog, dialogBean);
    }

    private static void startShow(Dialog dialog) {
        try {
            dialog.show();
            // Set only after show returns; a failing show leaves the flag false so later calls can
            // try again.
            isShowing = true;
        } catch ( Exception e ) {
            e.printStackTrace();
            isShowing = false;
        }
    }

    /** 关闭按钮点击事件 */
    public static void setListenerClose(Dialog dialog, @IdRes int closeId, CallbackInt cb) {
        // An id of 0 means the bean has no such button, and the layout is left untouched.
        if ( closeId == 0 ) {
            return;
        }
        View view = dialog.findViewById(closeId);
        if ( view == null ) {
            return;
        }
        view.setOnClickListener(v -> {
            isShowing = false;
            DialogBase.dismiss(dialog);
            if ( cb != null ) {
                cb.onBack(0);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /** 取消按钮点击事件 */
    public static void setListenerCancel(Dialog dialog, @IdRes int cancelId, CallbackInt cb) {
        if ( cancelId == 0 ) {
            return;
        }
        View view = dialog.findViewById(cancelId);
        if ( view == null ) {
            return;
        }
        view.setOnClickListener(v -> {
            isShowing = false;
            DialogBase.dismiss(dialog);
            if ( cb != null ) {
                cb.onBack(1);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /** 确定按钮点击事件 */
    public static void setListenerConfirm(
            Dialog dialog, DialogBean dialogBean,
            @IdRes int confirmId, CallbackInt cb
    ) {
        if ( confirmId == 0 ) {
            return;
        }
        View view = dialog.findViewById(confirmId);
        if ( view == null ) {
            return;
        }
        view.setOnClickListener(v -> {
            // When the bean keeps the dialog open on confirm, isShowing stays true and the button
            // can fire onBack(2) several times.
            if ( dialogBean.isClickConfirmDismiss() ) {
                DialogBase.dismiss(dialog);
            }
            if ( cb != null ) {
                cb.onBack(2);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /** setOnDismissListener */
    public static void setDismissListener(Dialog dialog, CallbackInt cb) {
        // Runs for every way the dialog closes, including back press when the bean allows
        // cancelling. It is the path that releases isShowing when no button was used.
        dialog.setOnDismissListener(dialogInterface -> {
            isShowing = false;
            if ( cb != null ) {
                cb.onBack(3);
            }
        });
    }

    /** 加载cancel描述 */
    public static void loadDescCancel(Dialog dialog, DialogBean dialogBean) {
        // A text is written only if the id is non-zero, the view exists, the text is non-empty and
        // the view is a TextView; otherwise the layout's own text stays. The title, confirm and
        // content loaders follow the same rule.
        int cancelId = dialogBean.getCancelId();
        if ( cancelId == 0 ) {
            return;
        }
        View view = dialog.findViewById(cancelId);
        if ( view == null ) {
            return;
        }
        String desc = dialogBean.getCancelDesc();
        if ( TextUtils.isEmpty(desc) ) {
            return;
        }
        if ( view instanceof TextView ) {
            ((TextView) view).setText(desc);
        }
    }

    /** 加载confirm描述 */
    public static void loadDescConfirm(Dialog dialog, DialogBean dialogBean) {
        int confirmId = dialogBean.getConfirmId();
        if ( confirmId == 0 ) {
            return;
        }
        View view = dialog.findViewById(confirmId);
        if ( view == null ) {
            return;
        }
        String desc = dialogBean.getConfirmDesc();
        if ( TextUtils.isEmpty(desc) ) {
            return;
        }
        if ( view instanceof TextView ) {
            ((TextView) view).setText(desc);
        }
    }

    /** 加载title描述 */
    public static void loadDescTitle(Dialog dialog, DialogBean dialogBean) {
        int titleId = dialogBean.getTitleId();
        if ( titleId == 0 ) {
            return;
        }
        View view = dialog.findViewById(titleId);
        if ( view == null ) {
            return;
        }
        String desc = dialogBean.getTitleDesc();
        if ( TextUtils.isEmpty(desc) ) {
            return;
        }
        if ( view instanceof TextView ) {
            ((TextView) view).setText(desc);
        }
    }

    /** 加载content描述 */
    public static void loadDescContent(Dialog dialog, DialogBean dialogBean) {
        int contentId = dialogBean.getContentId();
        if ( contentId == 0 ) {
            return;
        }
        View view = dialog.findViewById(contentId);
        if ( view == null ) {
            return;
        }
        String desc = dialogBean.getContentDesc();
        if ( TextUtils.isEmpty(desc) ) {
            return;
        }
        if ( view instanceof TextView ) {
            ((TextView) view).setText(desc);
        }
    }

}
