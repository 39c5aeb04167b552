/*
 * Delegates to UploadUtils.upload with the top activity; success calls back, failure toasts the
 * message.
 */
package com.daltavia.pins_upload.viewmodel

import androidx.lifecycle.ViewModel
import com.callenia.baselibrary.utils.ToastUtil
import com.daltavia.frame.utils.ActivityUtils
import zyxd.fish.live.utils.UploadListener
import zyxd.fish.live.utils.UploadUtils

/** Uploads a file to the app's storage (UploadUtils) and hands back its key under destPath. */
class GlobalFileUploadViewModel : ViewModel() {
    fun uploadFile(fileType: Int, userId: Long, destPath: String, fileName: String, srcPath: String, callback: (String) -> Unit) {
        // Without a top activity it returns at once and the callback never runs.
        val activity = ActivityUtils.getTopActivity() ?: return
        UploadUtils.upload(destPath, fileName, srcPath, fileType, object : UploadListener {
            // fileName here is the listener's parameter; e.g. destPath "img/" and "a.jpg" give
            // "img/a.jpg", so destPath must carry its own separator.
            override fun uploadSuccess(fileName: String, fileType: Int) = callback(destPath + fileName)

            override fun uploadFail(errMsg: String) = ToastUtil.showToast(errMsg)
        }, activity, userId)
    }
}
