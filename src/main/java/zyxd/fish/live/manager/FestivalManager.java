/*
 * Shows a non-cancelable activity picture dialog, or reports 0 straight to the callback when no
 * picture is set. The picture is the cached dialog URL, or the download URL if that is empty. A
 * file on external storage replaces it when the file exists and both URLs are equal. The close and
 * picture buttons dismiss the dialog and call back 0; the picture button also opens the cached
 * jump URL in a web page. A toggle stores the current time or 0 in CacheData and switches its
 * check icon.
 */
package zyxd.fish.live.manager;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.manager.DialogManger;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zysj.tcyda.R;

import java.io.File;

import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.ui.view.YuJDialog;
import zyxd.fish.live.utils.AppUtil;

public class FestivalManager {
    /**
     * State of the do-not-remind toggle; reset at each showDialog so every dialog starts
     * unchecked.
     */
    private boolean isCheck;

    /**
     * A null or finishing activity returns quietly, with no callback.
     */
    public synchronized void show(Activity mActivity, CallbackInt callback) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        showDialog(mActivity, callback);
    }

    private synchronized void showDialog(Activity activity, CallbackInt callback) {
        // 重置数据
        isCheck = false;

        String localPath = "";
        String dialogUrl = CacheData.INSTANCE.getActDialogPicUrl();// 弹框文件
        String downloadUrl = CacheData.INSTANCE.getActDownloadPictureUrl();// 下载文件

        // localPath starts empty, so this branch always runs and the dialog URL takes priority
        // over the download URL.
        if (TextUtils.isEmpty(localPath)) {
            if (!TextUtils.isEmpty(dialogUrl)) {
                localPath = dialogUrl;
            }
            if (TextUtils.isEmpty(localPath) && !TextUtils.isEmpty(downloadUrl)) {
                localPath = downloadUrl;
            }
        }

        // 如果下载图片存在，且两个地址相同，则使用本地缓存图片显示
        File file = Environment.getExternalStorageDirectory();
        if (file != null) {
            String path = file.toString() + "/daltavia_splash/" + "homeactivity.jpg";
            File mFile = new File(path);
            // The local file wins only when it exists and the dialog URL is non-empty and equal to
            // the download URL; if the URLs differ, the remote dialog URL stays.
            if (mFile.exists() && !TextUtils.isEmpty(dialogUrl) && dialogUrl.equals(downloadUrl)) {
                localPath = path;
            }
        }
        if (!TextUtils.isEmpty(localPath)) {
            loadDialogView(activity, localPath, callback);
        } else {
            // callback must be non-null here, since it is called without a check.
            callback.onBack(0);
        }
    }

    private void loadDialogView(final Activity activity, final String imgPath, CallbackInt callback) {
        final YuJDialog dialog = new YuJDialog(activity, R.layout.dialog_activity_qixi_view, R.style.theme_dialog2);
        // With cancelable off, the back key cannot close the dialog, so it closes through its
        // buttons.
        dialog.setCancelable(false);

        View view = dialog.getItemView(R.id.activity_dialog_img);
        if (view != null) {
            GlideUtilNew.loadNoBg((ImageView) view, imgPath);
        }
        dialog.setOnClick(R.id.activity_dialog_close, v -> {
            AppUtil.trackEvent(activity, "click_ActiveBox_CloseBT");
            dismiss(dialog);
            if (callback != null) {
                callback.onBack(0);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        dialog.setOnClick(R.id.ac_dialog_click, v -> {
                    gotoFestivalPage(activity);
                    dismiss(dialog);
                    if (callback != null) {
                        callback.onBack(0);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
        );
        dialog.setOnClick(R.id.no_logger_txt, v -> {
            notRemind(activity, dialog);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        try {
            dialog.show();
        } catch (Exception e) {
            HomeDialogData.showingDialog = false;
            e.printStackTrace();
        }
    }


    private void gotoFestivalPage(Activity activity) {
        String jumpUrl = CacheData.INSTANCE.getActDialogPicJumpUrl();
        // With no jump URL there is no tracking or navigation, but the click handler still
        // dismisses the dialog and calls back.
        if (TextUtils.isEmpty(jumpUrl)) {
            return;
        }
        AppUtil.trackEvent(activity, "click_ActiveBoxBT");
        AppUtil.jumpToMyWebPage(activity, jumpUrl, "活动", false);
    }

    private void notRemind(Activity activity, YuJDialog dialog) {
        View view = dialog.getItemView(R.id.no_logger_txt);
        TextView tv = null;
        if (view != null) {
            tv = (TextView) view;
        }
        Drawable drawable;
        // Each tap flips the state: unchecking stores 0, and checking stores the current time in
        // milliseconds and tracks the click.
        if (isCheck) {
            isCheck = false;
            // 添加活动数据
            CacheData.INSTANCE.setActivityQiXiValue(0);
            drawable = activity.getResources().getDrawable(R.mipmap.no_logger_pop_chose_normal);
        } else {
            isCheck = true;

            //添加活动数据 直接存入当前时间
            CacheData.INSTANCE.setActivityQiXiValue(System.currentTimeMillis());

            drawable = activity.getResources().getDrawable(R.mipmap.no_logger_pop_chose);
            AppUtil.trackEvent(activity, "click_ActiveBox_NoLongerPopUp");
        }

        // The icon is applied only when the toggle view was found.
        if (tv != null && drawable != null) {
            tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    private void dismiss(YuJDialog dialog) {
        if (dialog != null) {
            try {
                // Errors while dismissing are printed and not passed on.
                DialogManger.dismiss(dialog);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
