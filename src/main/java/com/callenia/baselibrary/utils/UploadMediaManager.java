/*
 * Opens the image picker for the chat page only after the storage permissions come back with 1,
 * then passes the local paths together with the picked media to the callback. cameraState is read
 * when the picker opens, so setCameraState must be called before getPhotoLocalPath for it to
 * apply.
 */
package com.callenia.baselibrary.utils;

import android.Manifest;
import android.app.Activity;

import com.callenia.baselibrary.callback.CallbackListStringMedia;
import com.daltavia.pins_common.utils.PictureSelectorUtils;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

/** Image picker of the chat page: the caller's limits, with or without the camera entry. */
public class UploadMediaManager {
    private boolean cameraState = true;

    public void setCameraState(boolean cameraState) {
        this.cameraState = cameraState;
    }

    public void getPhotoLocalPath(Activity activity, List<LocalMedia> tempMediaList, int minSelect, int maxSelect, CallbackListStringMedia callback) {
        // With a null or finishing activity the call does nothing, and the callback is never
        // invoked.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        PermissionAgent.checkRequest(activity, s -> {
            // Only the value 1 from PermissionAgent continues; any other value ends the flow
            // silently.
            if (s != 1) {
                return;
            }
            // tempMediaList opens the picker with those items already selected, and any permission
            // requests made inside the picker go through PicturePermissionListener.
            PictureSelectorUtils.openGallery(activity, SelectMimeType.ofImage(), false)
                    .isDisplayCamera(cameraState)
                    .setMinSelectNum(minSelect)
                    .setMaxSelectNum(maxSelect)
                    .setSelectedData(tempMediaList)
                    .setPermissionsInterceptListener(new PicturePermissionListener())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            if (callback != null) {
                                callback.onCallback(PictureSelectorUtils.getPhotoLocalPath(result), result);
                            }
                        }

                        // Cancelling is ignored as well, so the callback only runs after a
                        // completed pick.
                        @Override
                        public void onCancel() {
                        }
                    });
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
