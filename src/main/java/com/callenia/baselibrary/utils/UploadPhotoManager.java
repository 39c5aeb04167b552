/*
 * Opens the gallery for multiple images and returns both their local paths and the raw picker
 * result. Selection bounds live in static fields: the short overload resets them to 0 and 5, and
 * the long one stores the caller's values. openAlbum reads them only after permission is granted,
 * so a second call before the first picker opens changes the bounds that picker uses.
 */
package com.callenia.baselibrary.utils;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.callenia.baselibrary.callback.CallbackListStringMedia;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.daltavia.pins_common.utils.PictureSelectorUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public abstract class UploadPhotoManager {
    /**
     * Defaults used by the short overload; every public call overwrites both fields.
     */
    private static int maxSelect = 5;
    private static int minSelect = 0;


    /**
     * Returns silently on a null or finishing activity; otherwise the activity must be a
     * FragmentActivity, or the cast throws.
     */
    public static void getIconLocalPath(Activity activity, List tempMediaList, CallbackListStringMedia callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        minSelect = 0;
        maxSelect = 5;
        applyPermission((FragmentActivity) activity, tempMediaList, callback);
    }

    /**
     * The bounds are not validated here; they go straight to the picker's min and max settings.
     */
    public static void getIconLocalPath(Activity activity, List tempMediaList, int minSelect, int maxSelect, CallbackListStringMedia callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        UploadPhotoManager.minSelect = minSelect;
        UploadPhotoManager.maxSelect = maxSelect;
        applyPermission((FragmentActivity) activity, tempMediaList, callback);
    }

    private static void applyPermission(FragmentActivity activity, List tempMediaList, CallbackListStringMedia callback) {
        // A permission result of 1 opens the album; anything else ends without a callback.
        PermissionAgent.checkRequest(activity, s -> {
            if (s == 1) {
                openAlbum(activity, tempMediaList, callback);
            }
        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    private static void openAlbum(Activity activity, List tempMediaList, CallbackListStringMedia callback) {
        // The caller's tempMediaList is passed as pre-selected data, and the new selection comes
        // back as the callback's second argument.
        PictureSelectorUtils.openGallery(activity, SelectMimeType.ofImage(), false)
                .setMaxSelectNum(maxSelect)
                .setSelectedData(tempMediaList)
                .setMinSelectNum(minSelect)
                .setPermissionsInterceptListener(new PicturePermissionListener())
                .forResult(new OnResultCallbackListener() {
                    @Override
                    public void onResult(ArrayList result) {
                        // The callback receives the path list (null for an empty selection) plus
                        // the unmodified picker result. Positions in the two lists can differ when
                        // an item had no usable path.
                        if (callback != null) {
                            List list = getIconLocalPathResult(result);
                            callback.onCallback(list, result);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * First non-empty path wins, trying compressed, real, original, then cropped; items without
     * any path are skipped. Example: if three items are picked and the second has no path, two
     * paths are returned.
     */
    private static List getIconLocalPathResult(List<LocalMedia> result) {
        List list = new ArrayList();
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
