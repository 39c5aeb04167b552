/*
 * Picks a single image, compresses it and hands back its local path. getIconLocalPath checks the
 * activity, requests storage permissions, and opens the picker once they are granted. The result
 * is reduced to one path, which is rejected with a toast if FileUtil reports it as too large.
 */
package com.callenia.baselibrary.utils;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.callenia.baselibrary.callback.CallbackString;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.daltavia.pins_common.utils.ImageFileCompressEngine;
import com.daltavia.pins_common.utils.PictureSelectorUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class UploadIconManager {
    private final String TAG = "UploadIconManager_";

    public UploadIconManager() {
    }

    /**
     * Returns silently for a null or finishing activity. Otherwise the activity must be a
     * FragmentActivity, or the cast throws ClassCastException.
     */
    public void getIconLocalPath(Activity activity, CallbackString callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        applyPermission((FragmentActivity) activity, callback);
    }

    private void applyPermission(FragmentActivity activity, CallbackString callback) {
        // Only a permission result of 1 opens the album; any other result ends the flow with no
        // callback.
        PermissionAgent.checkRequest(activity, s -> {
            if (s == 1) {
                openAlbum(activity, callback);
            }
        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    private void openAlbum(Activity activity, CallbackString callback) {

        // Single-image selection mode with a compression engine attached.
        PictureSelectorUtils.openGallery(activity, SelectMimeType.ofImage(), true)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setMaxSelectNum(1)
                .setCompressEngine(new ImageFileCompressEngine())
                .setPermissionsInterceptListener(new PicturePermissionListener())
                .forResult(new OnResultCallbackListener() {
                    @Override
                    public void onResult(ArrayList result) {
                        if (callback != null) {
                            String localPath = getIconLocalPathResult(result);
                            // Size is read through FileUtil with unit argument 2. Above 500, a
                            // toast is shown instead of the callback, so the caller receives
                            // nothing.
                            if (FileUtil.getFileOrFilesSize(localPath, 2) > 500) {
                                ToastUtil.showToast("文件过大，换一个试试哦");
                                return;
                            }
                            callback.onBack(localPath);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Returns the first non-empty path of the first item that has one, trying compressed, real,
     * original, then cropped. Returns null when nothing is selected or no item has a path.
     */
    private String getIconLocalPathResult(List<LocalMedia> result) {
        if (result == null || result.size() == 0) {
            return null;
        }
        String path = null;
        for (LocalMedia media : result) {
            if (media == null) {
                continue;
            }
            path = media.getCompressPath();
            if (!TextUtils.isEmpty(path)) {
                return path;
            }
            path = media.getRealPath();
            if (!TextUtils.isEmpty(path)) {
                return path;
            }
            path = media.getPath();
            if (!TextUtils.isEmpty(path)) {
                return path;
            }
            path = media.getCutPath();
            if (!TextUtils.isEmpty(path)) {
                return path;
            }

        }
        return null;
    }


}
