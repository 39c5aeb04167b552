/*
 * Opens the picker in video-only mode with single selection and length bounds, then reduces each
 * picked item to one usable path.
 */
package com.callenia.baselibrary.utils

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.callenia.baselibrary.utils.PicturePermissionListener
import com.daltavia.pins_common.utils.PictureSelectorUtils
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/** Picks one local video (maxSecond/minSecond bound its length) and hands back its path with the picked media. */
class UploadVideoCoverHelper {

    fun getVideoLocalPath(
        activity: Activity?, selected: List<LocalMedia>?, maxSecond: Int = 15, minSecond: Int = 5,
        back: (List<String>, List<LocalMedia>) -> Unit
    ) {
        // Needs a FragmentActivity whose page is not finishing; otherwise it returns and back is
        // never called.
        if (activity !is FragmentActivity || AppUtils.isPageFinish(activity)) return
        PictureSelectorUtils.openGallery(activity, SelectMimeType.ofVideo(), false)
            .setMaxSelectNum(1)
            .setSelectMaxDurationSecond(maxSecond)
            .setSelectMinDurationSecond(minSecond)
            .setMaxVideoSelectNum(1)
            .setPermissionsInterceptListener(PicturePermissionListener())
            .setSelectedData(selected ?: emptyList())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // Uses the compressed path first, then the real path, then the raw path; an
                    // item with all three empty is skipped, so paths can be shorter than result.
                    val paths = result.mapNotNull { m ->
                        listOf(m.compressPath, m.realPath, m.path).firstOrNull { !it.isNullOrEmpty() }
                    }
                    back(paths, result)
                }

                // Cancelling calls nothing back.
                override fun onCancel() {}
            })
    }
}
