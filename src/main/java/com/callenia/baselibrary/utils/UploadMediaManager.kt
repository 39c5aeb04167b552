package com.callenia.baselibrary.utils

import android.app.Activity
import com.callenia.baselibrary.callback.CallbackListStringMedia
import com.daltavia.pins_common.utils.GlideEngine
import com.daltavia.pins_common.utils.ImageFileCompressEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/** Picks photos from the gallery (with or without the camera entry) and hands back their local paths. */
class UploadMediaManager {
    private var cameraState = true

    fun setCameraState(open: Boolean) {
        cameraState = open
    }

    fun getPhotoLocalPath(activity: Activity, selected: List<LocalMedia>?, minSelect: Int, maxSelect: Int,
                          callback: CallbackListStringMedia?) {
        if (activity.isFinishing) return
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(ImageFileCompressEngine())
            .isDisplayCamera(cameraState)
            .setMinSelectNum(minSelect)
            .setMaxSelectNum(maxSelect)
            .setSelectedData(selected ?: emptyList())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    val paths = result.mapNotNull { m ->
                        listOf(m.compressPath, m.realPath, m.path, m.cutPath).firstOrNull { !it.isNullOrEmpty() }
                    }
                    callback?.onCallback(paths, result)
                }

                override fun onCancel() {}
            })
    }
}
