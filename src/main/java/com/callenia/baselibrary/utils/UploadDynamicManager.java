/*
 * Lets the user pick up to nine images, or one video, from the gallery and returns their local
 * file paths. getMediaLocalPath requests storage permissions on the current activity and opens the
 * picker once they are granted. It stores the chosen items so the next open pre-selects them, then
 * converts them to paths. The static isVideo flag records whether the first picked item is a video
 * and is shared by all instances.
 */
package com.callenia.baselibrary.utils;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.callenia.baselibrary.callback.CallbackListString;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.daltavia.pins_common.utils.PictureSelectorUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class UploadDynamicManager {
    private final String TAG = "UploadDynamicManager_";
    /**
     * Last picker result, passed back as pre-selected data on the next open; resetMediaList drops
     * it so the picker starts empty.
     */
    private List tempMediaList;
    /**
     * Static, so every instance reads and writes the same flag. It is reset to false just before
     * each gallery open and set to true only in getIconLocalPathResult.
     */
    private static boolean isVideo;

    private boolean cameraState = false;

    /**
     * cameraState is true only when neither the forbid-camera nor the close-camera configuration
     * flag is set.
     */
    public UploadDynamicManager() {
        if (ConfigValue.isForbidCamera() || ConfigValue.isCloseCamera()) {
            cameraState = false;
        } else {
            cameraState = true;
        }
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void resetMediaList() {
        if (tempMediaList != null) {
            tempMediaList.clear();
            tempMediaList = null;
        }
    }

    public void getMediaLocalPath(CallbackListString callback) {
        applyPermission(callback);
    }

    /**
     * Returns without any callback if the current activity is missing or finishing according to
     * AppUtils.isPageFinish. The album opens only when the permission agent reports 1.
     */
    private void applyPermission(CallbackListString callback) {
        FragmentActivity fragmentActivity = ZyBaseAgent.getActivity();
        if (AppUtils.isPageFinish(fragmentActivity)) {
            return;
        }
        Activity activity = fragmentActivity;
        PermissionAgent.checkRequest(fragmentActivity, s -> {
            if (s == 1) {
                isVideo = false;
                openAlbum(activity, callback);
            }
        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    /**
     * Limits are 9 items total and 1 video, with video length between 5 and 15 seconds. A result
     * replaces tempMediaList; cancel leaves both it and the callback untouched.
     */
    private void openAlbum(Activity activity, CallbackListString callback) {
        PictureSelectorUtils.openGallery(activity, SelectMimeType.ofAll(), false)
                .setMaxSelectNum(9)
                .setSelectMaxDurationSecond(15)
                .setSelectMinDurationSecond(5)
                .setMaxVideoSelectNum(1)
                .setPermissionsInterceptListener(new PicturePermissionListener())
                .setSelectedData(tempMediaList)
                .forResult(new OnResultCallbackListener() {
                    @Override
                    public void onResult(ArrayList tempMediaList) {
                        UploadDynamicManager.this.tempMediaList = tempMediaList;
                        if (callback != null) {
                            callback.onCallback(getIconLocalPathResult(tempMediaList));
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Returns null, not an empty list, when nothing was selected. Each item contributes the first
     * non-empty path among compressed, real, original and cropped; items with none are skipped, so
     * the list may be shorter than the selection. Example: an item with an empty compressed path
     * but a real path contributes the real path.
     */
    private List getIconLocalPathResult(List<LocalMedia> result) {
        List list = new ArrayList();
        if (result == null || result.size() == 0) {
            return null;
        }
        // Only the first item's MIME type decides isVideo; for example, "video/mp4" sets it.
        String mediaType = result.get(0).getMimeType();
        if (!TextUtils.isEmpty(mediaType)) {
            if (mediaType.contains("video")) {
                isVideo = true;
            }
        }
        for (LocalMedia media : result) {
            if (media == null) {
                continue;
            }
            String path = null;
            path = media.getCompressPath();
            if (!TextUtils.isEmpty(path)) {
                list.add(path);
                continue;
            }
            path = media.getRealPath();
            if (!TextUtils.isEmpty(path)) {
                list.add(path);
                continue;
            }
            path = media.getPath();
            if (!TextUtils.isEmpty(path)) {
                list.add(path);
                continue;
            }
            path = media.getCutPath();
            if (!TextUtils.isEmpty(path)) {
                list.add(path);
                continue;
            }

        }
        return list;
    }




}
