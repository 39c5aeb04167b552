/*
 * Holds a user's photo-album state and drives photo uploads. compressor shrinks a local file in a
 * coroutine. The UploadListener callbacks count each file's result, and once successes plus
 * failures equal size, the collected file names are joined and sent through PicPresenter. When the
 * server accepts them, uploadPicSuccess maps each name back to local paths through uploadPicMap
 * and puts them at the front of mImages. All state sits in this singleton and is shared across
 * calls; mOssPath and mAvatar are backed by Preference.
 */
package zyxd.fish.live.manager

import android.text.TextUtils
import com.callenia.baselibrary.bean.UploadPersonImage
import com.callenia.baselibrary.bean.refreshHello
import com.callenia.baselibrary.utils.KBaseAgent
import com.callenia.baselibrary.utils.ZyBaseAgent
import id.zelory.compressor.Compressor
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import zyxd.fish.live.callback.CallBackObj
import zyxd.fish.live.mvp.contract.PicContract
import zyxd.fish.live.mvp.presenter.PicPresenter
import zyxd.fish.live.utils.DataUtil
import zyxd.fish.live.utils.Preference
import zyxd.fish.live.utils.UploadListener

/**
 * 用户相册 管理类
 */
object PicManager : UploadListener, PicContract.View {
    private var mUserId = 0L
    private var size = 0
    private var uploadSuccess = 0
    private var uploadFail = 0
    private var mOssPath by Preference("oss_path", "") // oss 路径
    private var imageBaseUrl = ""
    private var mImages: MutableList<String> = ArrayList()
    private var mUploadImages: MutableList<String> = ArrayList()
    private var mAvatar by Preference("user_avatar", "")
    /**
     * Created on first use and attached with this object as its view, so presenter results arrive
     * at the overrides below.
     */
    private val mPresenter by lazy { PicPresenter().apply { attachView(this@PicManager) } }
    fun updateIcon(url: String) {
        mAvatar = url
    }

    /**
     * 压缩图片
     */
    fun compressor(filePath: String, callback: CallBackObj) {
        // GlobalScope means the callback runs on a coroutine thread, not the caller's, and the
        // work is not tied to any screen's lifetime.
        GlobalScope.launch {
            if (TextUtils.isEmpty(filePath)) {
                callback.back(null)
                return@launch
            }
            val imageFile = File(filePath)
            if (imageFile.exists()) {
                try {
                    // The callback gets the compressor's result on success, or the original path
                    // string when there is no context, the result is null or it throws. It gets
                    // null only for an empty path or a missing file.
                    KBaseAgent.context?.let { context ->
                        Compressor.compress(context, imageFile)?.let {
                            callback.back(it)
                            return@launch
                        }
                    }
                    callback.back(filePath) // 如果压缩失败直接返回该文件
                } catch (e: Exception) {
                    // On an exception the original path is sent back.
                    e.printStackTrace()
                    callback.back(filePath)
                }
            } else {
                callback.back(null) // 如果文件不存在直接返回空
            }
        }
    }

    /**
     * 本地路径 -> 上传文件名
     */
    private val uploadPicMap: HashMap<String, String> = HashMap()

    override fun uploadSuccess(fileName: String, index: Int) {
        ++uploadSuccess
        mUploadImages.add(fileName)
        // A batch ends when a success or a failure brings the total to size.
        if (uploadSuccess + uploadFail == size) {
            startUpload()
        }
    }

    override fun uploadFail(errMsg: String) {
        ++uploadFail
        if (uploadSuccess + uploadFail == size) {
            startUpload()
        }
    }

    /**
     * 执行上传路径到服务器端
     */
    private fun startUpload() {
        val buffer = StringBuffer()
        // Nothing is sent when no upload succeeded.
        if (mUploadImages.size <= 0) {
            return
        }
        for (url in mUploadImages) {
            buffer.append(url)
            buffer.append("#")
        }
        val v = buffer.toString()
        // Drops the trailing separator, e.g. names a and b give "a#b#", then "a#b".
        val uploadContent = v.substring(0, buffer.toString().length - 1)
        mPresenter.uploadImage(UploadPersonImage(mUserId, 0, uploadContent), 0)
    }
    override fun showLoading() {

    }
    override fun hideLoading() {

    }

    /**
     * 上传图片接口返回 处理
     */
    override fun uploadPicSuccess() {
        val addImages: MutableList<String> = ArrayList<String>()
        for (url in mUploadImages) {
            // Built once, on the first name, from mOssPath, or from the source domain when
            // mOssPath is empty; later calls reuse the stored value.
            if (TextUtils.isEmpty(imageBaseUrl)) {
                // 根据用户id 设置url 基础路径
                imageBaseUrl = if (TextUtils.isEmpty(mOssPath)) {
                    DataUtil.getSourceDomain(ZyBaseAgent.application)
                        .toString() + "personal_img/" + mUserId + "_"
                } else {
                    mOssPath.toString() + "personal_img/" + mUserId + "_"
                }
            }
            addLocalPath(url, addImages)
        }
        mImages.addAll(0, addImages)
        mUploadImages.clear()
    }

    private fun addLocalPath(url: String, addImages: MutableList<String>) {
        for ((key, value) in uploadPicMap) {
            // Every stored name contained in url adds its local path, so one url can add several
            // paths, or none.
            if (url.contains(value)) {
                addImages.add(key)
            }
        }
    }

    /**
     * position must index mImages, otherwise removeAt throws.
     */
    override fun deletePicSuccess(position: Int) {
        // 刷新图片
        mImages.removeAt(position)
    }

    override fun showError(errorCode: Int, errorSign: Int, errorMsg: String) {
    }

    override fun uploadProgress(progress: Long, total: Long) {
    }

    override fun publishDynamicSuccess(publishDynamicRequest: refreshHello) {}
}
