/*
 * Manages the user's photo album: fetching the new and old list formats, deleting photos and
 * uploading new ones, with results sent to an optional AlbumView. Each network call goes through
 * AlbumModel with a RequestDataBack. The public wrapper methods turn that into a CallBackAny
 * carrying code, message and data, or -100 with null data on failure. Uploading runs in three
 * steps: pick local images, upload each file in turn through UploadUtils, then send the names that
 * succeeded to the server through uploadImage. uploadOkPhotoNameInfo holds those names across the
 * chain.
 */
package zyxd.fish.live.mvp.presenter

import android.app.Activity
import com.callenia.baselibrary.bean.AlbumInfo
import com.callenia.baselibrary.bean.DelMyPhotoAlbumReq
import com.callenia.baselibrary.bean.FindPicOrVideo
import com.callenia.baselibrary.bean.PicOrVideoList
import com.callenia.baselibrary.bean.UploadPersonImage
import com.callenia.baselibrary.bean.UserId
import com.callenia.baselibrary.loading.MyLoadViewManager
import com.callenia.baselibrary.utils.CacheData
import com.callenia.baselibrary.utils.RequestDataBack
import com.callenia.baselibrary.utils.ToastUtil
import com.callenia.baselibrary.utils.UploadPhotoManager
import com.daltavia.frame.utils.ActivityUtils
import zyxd.fish.live.callback.CallBackAny
import zyxd.fish.live.mvp.contract.AlbumView
import zyxd.fish.live.mvp.model.AlbumModel
import zyxd.fish.live.utils.SettingUtil
import zyxd.fish.live.utils.UploadListener
import zyxd.fish.live.utils.UploadUtils

/**
 * The view is nullable; every notification uses a safe call, so a null view just receives nothing.
 */
class AlbumPresenter(val albumView: AlbumView?) {
    private val TAG = "AlbumPresenter_"
    /**
     * Holds the uploaded file names joined with "#". It is reset when each batch starts and read
     * once the chain passes the last path.
     */
    private var uploadOkPhotoNameInfo: String = ""

    private val model: AlbumModel by lazy {
        AlbumModel()
    }

    fun getMyPhotoAlbumList() {
        // Loads the album for CacheData.mUserId. Null data, which covers every failure, leaves the
        // view untouched, and data of another type throws on the cast.
        getMyPhotoAlbumListBack(UserId(CacheData.mUserId), object : CallBackAny {
            override fun onBack(code: Int, msg: String?, data: Any?) {
                data?.let {
                    val albumInfo = it as AlbumInfo
                    albumView?.albumListSuccess(albumInfo)
                }
            }
        })
    }


    fun getMyPhotoAlbumListBack(req: UserId, callback: CallBackAny?) {
        model.getMyPhotoAlbumList(req, object : RequestDataBack {
            override fun onSuccess(
                data: Any?,
                msg: String?,
                tipsMsg: String?,
                code: Int,
                msgCode: Int?,
                customData: Any?,
                customFlag: Int
            ) {
                callback?.onBack(code, msg, data)
            }

            override fun onFail(msg: String?, code: Int, customData: Any?, customFlag: Int) {
                // -100 tells CallBackAny listeners that the request failed, since onSuccess passes
                // the server's own code through.
                callback?.onBack(-100, msg, null)
            }
        })
    }

    /**
     * 删除我的相册图片
     */
    fun delMyPhotoAlbum(req: DelMyPhotoAlbumReq) {
        model.delMyPhotoAlbum(req, object : RequestDataBack{
            override fun onSuccess(
                data: Any?,
                msg: String?,
                tipsMsg: String?,
                code: Int,
                msgCode: Int?,
                customData: Any?,
                customFlag: Int
            ) {
                // Nonzero codes are ignored. With code 0, msg is shown through SettingUtil on the
                // top activity only when it is non-null, but the view is notified either way.
                if (code == 0) {
                    msg?.let {
                        SettingUtil.successCode(
                            ActivityUtils.getTopActivity(),
                            msg
                        )
                    }
                    albumView?.delMyPhotoAlbumSuccess()
                }
            }

            override fun onFail(msg: String?, code: Int, customData: Any?, customFlag: Int) {
                // Delete failures only toast the message when there is one; the view is not told.
                msg?.let { ToastUtil.showToast(it) }
            }
        })
    }


    /**
     * Old-format counterpart of getMyPhotoAlbumList: null data is ignored, and a PicOrVideoList
     * goes to albumListOldSuccess.
     */
    fun getImageListBack(req: FindPicOrVideo) {
        getImageList(req, object : CallBackAny {
            override fun onBack(code: Int, msg: String?, data: Any?) {
                data?.let {
                    val picList = it as PicOrVideoList
                    albumView?.albumListOldSuccess(picList)
                }
            }
        })
    }

    /**
     * 老的相册图片列表接口
     */
    fun getImageList(request: FindPicOrVideo, callback: CallBackAny?) {
        model.getImageList(request, object : RequestDataBack {
            override fun onSuccess(
                data: Any?,
                msg: String?,
                tipsMsg: String?,
                code: Int,
                msgCode: Int?,
                customData: Any?,
                customFlag: Int
            ) {
                callback?.onBack(code, msg, data)
            }

            override fun onFail(msg: String?, code: Int, customData: Any?, customFlag: Int) {
                callback?.onBack(-100, msg, null)
            }
        })
    }

    fun uploadImage(photoStr: String) {
        // The loading view is closed for every outcome, including -100 failures, but only code 0
        // tells the view that the upload succeeded.
        uploadImageBack(UploadPersonImage(CacheData.mUserId, 0, photoStr), object : CallBackAny {
            override fun onBack(code: Int, msg: String?, data: Any?) {
                MyLoadViewManager.close()
                if (code == 0) {
                    albumView?.uploadPicSuccess()
                }
            }
        })
    }


    /**
     * 用户上传照片
     */
    fun uploadImageBack(req: UploadPersonImage, callback: CallBackAny?) {
        model.uploadImg(req, object : RequestDataBack {
            override fun onSuccess(
                data: Any?,
                msg: String?,
                tipsMsg: String?,
                code: Int,
                msgCode: Int?,
                customData: Any?,
                customFlag: Int
            ) {
                callback?.onBack(code, msg, data)
            }

            override fun onFail(msg: String?, code: Int, customData: Any?, customFlag: Int) {
                callback?.onBack(-100, msg, null)
            }
        })
    }


    /**
     * 添加图片并上传(从本地获取图片，上传至阿里云，然后将图片链接列表上传至服务器)
     */
    fun addImageAndUpload(activity: Activity?) {
        if (null != activity) {
            // Nothing happens when the picker returns null or an empty path list.
            UploadPhotoManager.getIconLocalPath(activity, null) { pathList, infoList ->
                if (null != pathList && pathList.size > 0) {
                    // The reset and the first upload run on a new thread instead of inside the
                    // picker callback.
                    val t = Thread {
                        MyLoadViewManager.show(activity)
                        uploadOkPhotoNameInfo = ""
                        uploadToAliYunStart(activity, pathList as MutableList<String>, 0)
                    }
                    t.start()
                }
            }
        }
    }

    /**
     * 上传至阿里云
     */
    private fun uploadToAliYunStart(
        activity: Activity?,
        photoList: MutableList<String>,
        position: Int
    ) {
        if (null == activity) {
            return
        }
        // This ends the recursion. With three paths, uploads run at positions 0, 1 and 2, and
        // position 3 sends the names. If every upload failed, the empty string is sent.
        if (position >= photoList.size) { // 完成图路列表上传至阿里云后，发送至服务器
            uploadImage(uploadOkPhotoNameInfo)
            return
        }
        val filePath: String = photoList[position]
        // The name is the current millis followed by the position and ".png". For example, millis
        // 1700 at position 2 gives "17002.png".
        val uploadName = System.currentTimeMillis().toString() + position + ".png"
        UploadUtils.upload(
            "personal_img/",
            uploadName,
            filePath,
            1,
            object : UploadListener {
                override fun uploadProgress(uploaded: Long, total: Long) {}
                override fun uploadSuccess(fileName: String, fileType: Int) {
                    // The first success sets the string and later ones append "#" plus the name.
                    // For example, a.png then b.png yields "a.png#b.png".
                    val isFirst: Boolean = uploadOkPhotoNameInfo.isEmpty()
                    if (isFirst) {
                        uploadOkPhotoNameInfo = fileName
                    } else {
                        uploadOkPhotoNameInfo = "$uploadOkPhotoNameInfo${"#"}$fileName"
                    }
                    val nextPosition = position + 1
                    uploadToAliYunStart(
                        activity,
                        photoList,
                        nextPosition
                    )
                }

                // A failed file is skipped: its name is not added and the chain moves on, so the
                // server receives only the names of files that uploaded.
                override fun uploadFail(errMsg: String) {
                    val nextPosition = position + 1
                    uploadToAliYunStart(
                        activity,
                        photoList,
                        nextPosition
                    )
                }
            },
            activity,
            CacheData.mUserId
        )
    }

    /**
     * Forwards to the model's onDestroy.
     */
    fun onDestroy() {
        model.onDestroy()
    }
}
