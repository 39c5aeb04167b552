/*
 * Lets the user pick a local image as avatar, uploads it and saves the resulting URL to the
 * profile. createTask asks UploadIconManager for a path, and uploadToOss sends the file under img/
 * with a timestamped .png name. On success, doUploadSuccessLogic builds the full URL and calls
 * EditInfoManager.updateInfo, and the cached avatar is refreshed only in that update's callback.
 * Each step re-reads the top activity and stops if it is finishing.
 */
package zyxd.fish.live.utils

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.KBaseAgent
import com.callenia.baselibrary.utils.UploadIconManager
import com.daltavia.frame.utils.ActivityUtils
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.manager.EditInfoManager

/**
 * 描述：上传头像帮助工具
 */
class UploadIconHelper {

    /**
     * 获取本地图片路径
     * 然后上传到OSS
     */
    fun createTask() {
        val activity: Activity? = ActivityUtils.getTopActivity()
        if (AppUtils.isPageFinish(activity)) {
            return
        }
        UploadIconManager().getIconLocalPath(activity) {
            // A null path ends the flow without an upload.
            if (null != it) {
                uploadToOss(it)
            }
        }
    }

    /**
     * 上传图片到oss上
     */
    private fun uploadToOss(localPath: String) {
        val uploadListener: UploadListener = object : UploadListener {
            override fun uploadSuccess(fileName: String, fileType: Int) {
                doUploadSuccessLogic(fileName)
            }

            override fun uploadFail(errMsg: String) {
                ToastUtil.showToast(errMsg)
            }

            override fun uploadProgress(uploadSize: Long, totalSize: Long) {}
        }
        val activity: Activity? = ActivityUtils.getTopActivity()
        if (AppUtils.isPageFinish(activity)) {
            return
        }
        // Uploads only from an AppCompatActivity; any other activity ends the flow with no
        // message.
        if (activity is AppCompatActivity) {
            UploadUtils.upload(
                "img/",
                System.currentTimeMillis().toString() + ".png",
                localPath,
                1,
                uploadListener,
                activity,
                AppUtils.getUserId()
            )
        }
    }

    private fun doUploadSuccessLogic(url: String) {
        val activity = ActivityUtils.getTopActivity()
        if (AppUtils.isPageFinish(activity)) {
            return
        }
        // The URL is the source domain + "img/" + user id + "_" + returned name, e.g. user 7 and
        // name "1.png" give the domain followed by "img/7_1.png".
        val absUrl = DataUtil.getSourceDomain(
            KBaseAgent.context
        ) + "img/" + AppUtils.getUserId() + "_" + url
        EditInfoManager.updateInfo(
            activity, "c", absUrl, -1
        ) {
            // mAvatar and mAvatarReview both take the new URL before resetUserIcon and cacheIcon
            // run.
            CacheData.mAvatar = absUrl
            CacheData.mAvatarReview = absUrl
            AppUtils.resetUserIcon()
            DataUtil.cacheIcon(absUrl)
            ToastUtil.showToast("上传头像成功")
        }
    }
}
