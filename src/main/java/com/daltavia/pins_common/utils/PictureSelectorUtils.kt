/*
 * Wraps the picture selector library for this app: it opens a full-screen preview built from plain
 * path strings, sets up gallery pickers that load with Glide, compress and can crop, and turns
 * picked LocalMedia items back into path strings. openGallery returns the configured model without
 * launching it, so callers can add options and start it themselves. openPhoto binds to the
 * activity reported as top by ActivityUtils, and it prints failures from creating the selector or
 * starting the preview instead of throwing them.
 */
package com.daltavia.pins_common.utils

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.daltavia.frame.utils.ActivityUtils

/**
 * 图片选择与预览相关工具类
 */
object PictureSelectorUtils {
    /**
     * 打开预览
     *
     * @param list：图片路径
     * @param position：初始索引
     * @param listener：外部预览事件监听器，可为null
     */
    @JvmStatic
    fun openPhoto(
        list: List<String?>?,
        position: Int,
        listener: OnExternalPreviewEventListener? = null
    ) {
        // Only a null list returns early; an empty list is still handed to the preview with no
        // items.
        if (list == null) {
            return
        }
        // Each string, including a null one, becomes a LocalMedia with only its path set, so
        // position indexes this list exactly as it indexes the input.
        val pictureSelectorList = ArrayList<LocalMedia?>()
        for (item in list) {
            val media = LocalMedia()
            media.path = item
            pictureSelectorList.add(media)
        }
        var pictureSelector: PictureSelector?
        try {
            // No context is passed in, so the preview opens over whatever activity is on top at
            // call time; an exception here leaves the selector null and skips the preview.
            pictureSelector = PictureSelector.create(ActivityUtils.getTopActivity())
        } catch (e: Exception) {
            pictureSelector = null
            e.printStackTrace()
        }
        if (pictureSelector != null) {
            try {
                // The safe calls end the chain quietly if any builder step returns null, and
                // position is forwarded as given.
                pictureSelector.openPreview()
                    ?.setExternalPreviewEventListener(listener)
                    ?.setImageEngine(GlideEngine.createGlideEngine())
                    ?.startActivityPreview(position, false, pictureSelectorList)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 打开相册选择界面
     */
    @JvmStatic
    @JvmOverloads
    fun openGallery(
        context: Context,
        chooseMode: Int = SelectMimeType.ofImage(),
        crop: Boolean = false
    ): PictureSelectionModel {
        // Glide image loading and the compression engine are always set, and the crop engine only
        // when crop is true; the model is returned unlaunched.
        val model: PictureSelectionModel = PictureSelector.create(context)
            .openGallery(chooseMode)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(ImageFileCompressEngine())
        if (crop) {
            model.setCropEngine(ImageFileCropEngine())
        }
        return model
    }

    /**
     * 打开相册选择界面
     */
    @JvmStatic
    @JvmOverloads
    fun openGallery(
        fragment: Fragment,
        chooseMode: Int = SelectMimeType.ofImage(),
        crop: Boolean = false
    ): PictureSelectionModel {
        // Same setup as the Context overload, but the selector is created from the fragment.
        val model: PictureSelectionModel = PictureSelector.create(fragment)
            .openGallery(chooseMode)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(ImageFileCompressEngine())
        if (crop) {
            model.setCropEngine(ImageFileCropEngine())
        }
        return model
    }

    /**
     * 获取图片本地路径
     */
    @JvmStatic
    fun getPhotoLocalPath(list: List<LocalMedia?>?): List<String>? {
        // Null and empty input both give null, but a non-empty list whose items all lack paths
        // gives an empty list, so callers must handle both results.
        if (list.isNullOrEmpty()) {
            return null
        }
        var realPath: String
        val changePathList = ArrayList<String>()
        // Example: [A(compressPath="c", path="p"), null, B with no paths] gives ["c"]: A yields
        // its compressed path, and the null item and B are skipped.
        for (item in list) {
            if (item == null) {
                continue
            }
            // Only the first non-empty path is taken, in the order compressPath, cutPath, realPath,
            // path, availablePath. Items with none of them are dropped, so the result can be
            // shorter than the input.
            if (!TextUtils.isEmpty(item.compressPath)) {
                realPath = item.compressPath
                changePathList.add(realPath)
            } else if (!TextUtils.isEmpty(item.cutPath)) {
                realPath = item.cutPath
                changePathList.add(realPath)
            } else if (!TextUtils.isEmpty(item.realPath)) {
                realPath = item.realPath
                changePathList.add(realPath)
            } else if (!TextUtils.isEmpty(item.path)) {
                realPath = item.path
                changePathList.add(realPath)
            } else if (!TextUtils.isEmpty(item.availablePath)) {
                realPath = item.availablePath
                changePathList.add(realPath)
            }
        }
        return changePathList
    }
}
