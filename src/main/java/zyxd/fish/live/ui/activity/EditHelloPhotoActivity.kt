/*
 * Lets the user view, add and delete photo and video greetings. onCreate loads the list through
 * getHelloList, or shows the error view with a retry when offline. getHelloList refills
 * mHelloContentList, records the count and the server limit, and refreshes the grid. The add
 * button opens a dialog that picks photo (1) or video (2). A photo goes straight to
 * editHelloManager.uploadPhoto. A video is measured, given a thumbnail, compressed, uploaded, has
 * its thumbnail uploaded, and is then registered with addHelloContent. Each successful add or
 * delete ends by calling getHelloList again, so the count used for the limit check comes from the
 * reloaded list.
 */
package zyxd.fish.live.ui.activity

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.bean.HelloContentListV3
import com.callenia.baselibrary.bean.UserHelloContentVoV3
import com.callenia.baselibrary.bean.addHelloContentRequest
import com.callenia.baselibrary.bean.delHelloContentRequest
import com.callenia.baselibrary.extras.isEmpty
import com.callenia.baselibrary.extras.isNoEmpty
import com.callenia.baselibrary.manager.LayoutManagerUtil
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.NetWorkUtil
import com.callenia.baselibrary.utils.ToastUtil
import com.callenia.baselibrary.utils.UploadPhotoManager
import com.callenia.baselibrary.utils.UploadVideoCoverHelper
import com.callenia.baselibrary.videocompressor.VideoCompress
import com.daltavia.pins_common.base.BaseDialogFragment
import com.daltavia.pins_common.utils.PictureSelectorUtils
import java.io.File
import zyxd.fish.live.R
import zyxd.fish.live.adapter.HelloPhotoAdapter
import zyxd.fish.live.base.BasePage
import zyxd.fish.live.constant.Constant
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.dialog.UploadCustomPhotoVideoDialog
import zyxd.fish.live.manager.EditHelloManager
import zyxd.fish.live.manager.UploadDialog
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.FileUtil
import zyxd.fish.live.utils.MFGT
import zyxd.fish.live.utils.UploadListener
import zyxd.fish.live.utils.UploadUtils
import zyxd.fish.live.utils.VideoUtil

/**
 * 编辑自定义招呼语--照片界面
 */
class EditHelloPhotoActivity : BasePage() {
    private val TAG = "自定义招呼--相册招呼页面"
    /**
     * The adapter is built from this same list object, and getHelloList refills it with clear and
     * addAll before notifyDataSetChanged instead of assigning a new list.
     */
    private var mHelloContentList: MutableList<UserHelloContentVoV3> = ArrayList()
    private val mAdapter: HelloPhotoAdapter by lazy {
        HelloPhotoAdapter(mHelloContentList)
    }

    /**
     * The limit and the current count start at 0, so until a list load succeeds the check numPhoto
     * >= maxNumPhoto (0 >= 0) blocks every upload. maxNumTip, when not empty, replaces the default
     * limit toast.
     */
    private var maxNumPhoto = 0
    private var numPhoto = 0
    private var maxNumTip = ""

    /**
     * Set by the item-child click listener just before delPhoto runs, which reads the entry at
     * this index.
     */
    private var position = 0
    //上传的视频最终文件
    private var videoPathFinal = ""
    //视频缩略图文件
    private var videoThumbnailImg = ""

    /**
     * setContentView must run first, because initData may start getHelloList, whose callback looks
     * up helloPhotoTip, and initRl looks up the RecyclerView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.zysj.tcyda.R.layout.activity_edit_photo)
        initData()
        initView()
        clickView()
    }

    internal val editHelloManager = EditHelloManager()

    override fun onNetChange(isConnected: Boolean?) {
        super.onNetChange(isConnected)
        // Only an explicit false shows the offline view, and a null state is ignored. The retry
        // reloads the list.
        if (isConnected != null && !isConnected) {
            editHelloManager.showErrorViewPhoto(this, 0, mHelloContentList) {
                getHelloList()
            }
        }
    }

    private fun initData() {
        if (!NetWorkUtil.isNetworkConnected(this)) {
            editHelloManager.showErrorViewPhoto(this, 0, mHelloContentList) {
                getHelloList()
            }
        } else {
            getHelloList()
        }
    }

    private fun initView() {
        AppUtil.initBackView(this, "相册/视频招呼", 0, false, null)
        initRl()
    }

    private fun clickView() {
        findViewById<TextView>(R.id.addHelloPhotoBtn).setOnClickListener {
            // 1 照片, 2 视频
            val fragment: BaseDialogFragment = UploadCustomPhotoVideoDialog.newInstance {
                // Any value other than 1 or 2 from the dialog does nothing.
                if (it == 1) {
                    uploadPhoto()
                } else if (it == 2) {
                    uploadVideo()
                }
            }
            fragment.show(supportFragmentManager, "UploadCustomPhotoVideoDialog")
        }
    }

    //照片、视频数据
    internal fun getHelloList() {
        editHelloManager.myHelloContentListV3(this, object : RequestBack() {
            override fun onSuccess(obj: Any?, msg: String?, code: Int, flag: Int) {
                super.onSuccess(obj, msg, code, flag)
                // The count is reset before the null check. If obj is null, numPhoto stays 0 while
                // the old list and limit are kept.
                numPhoto = 0
                if (obj != null) {
                    val bean = obj as HelloContentListV3
                    // b2 becomes the upload limit and b3 the limit message. b1 holds the entries:
                    // with 3 entries, numPhoto becomes 3, and an upload is then refused if the
                    // limit is 3 or less.
                    maxNumPhoto = bean.b2
                    maxNumTip = bean.b3
                    if (bean.b1.size > 0) {
                        mHelloContentList.clear()
                        mHelloContentList.addAll(bean.b1)
                        numPhoto = bean.b1.size
                    } else {
                        mHelloContentList.clear()
                    }
                    // b5 is rendered as HTML when present; otherwise the built-in introduction
                    // string is shown.
                    findViewById<TextView>(R.id.helloPhotoTip).text = if (bean.b5.isNoEmpty()) {
                        Html.fromHtml(bean.b5)
                    } else {
                        AppUtils.getString(com.zysj.tcyda.R.string.custom_hello_photo_introduction)
                    }
                }
                // This runs even when obj is null, after the list has been updated, so the error
                // view reflects the current contents.
                editHelloManager.showErrorViewPhoto(this@EditHelloPhotoActivity, 1, mHelloContentList, null)
                mAdapter.notifyDataSetChanged()
            }
        })
    }

    private fun initRl() {
        val helloPhotoRl = findViewById<RecyclerView>(R.id.helloPhotoRl)
        helloPhotoRl.adapter = mAdapter
        val gridLayoutManager = LayoutManagerUtil.getGridLayoutManager(helloPhotoRl.context, 3)
        helloPhotoRl.layoutManager = gridLayoutManager
        helloPhotoRl.isNestedScrollingEnabled = true
        helloPhotoRl.setHasFixedSize(true)
        // The tapped position is stored before the id check. Delete then runs only when
        // AppUtils.updateViewTime(1000) returns true.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            this@EditHelloPhotoActivity.position = position
            when (view.id) {
                com.zysj.tcyda.R.id.helloPhotoDel -> {
                    if (AppUtils.updateViewTime(1000)) {
                        delPhoto()
                    }
                }
            }
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            if (mHelloContentList[position]?.g == 4) {
                val videoPath = mHelloContentList[position]?.c
                if (videoPath.isNoEmpty()) {
                    MFGT.gotoVideoPreviewActivity(this, CacheData.mOssPath + videoPath!!)
                }
            } else {
                val list = ArrayList<String?>()
                list.add(CacheData.mOssPath + mHelloContentList[position]?.c)
                PictureSelectorUtils.openPhoto(list, 0)
            }
        }
    }

    //删除
    private fun delPhoto() {
        //0系统图片照片
        if (mHelloContentList[position]?.b == 0) {
            return
        }

        // The request carries the user id, the entry's a, and 0. The list is reloaded whenever the
        // callback fires, whatever value it passes.
        if (mHelloContentList.size > 0) {
            val request = delHelloContentRequest(CacheData.mUserId, mHelloContentList[position].a, 0)
            editHelloManager.delHelloContent(this, request) {
                getHelloList()
            }
        }
    }

    //上传图片文件
    private fun uploadPhoto() {
        // For example, with maxNumPhoto 6 and numPhoto 6, this shows maxNumTip, or "最多只能上传6张哦~"
        // when the tip is empty, and no picker opens.
        if (numPhoto >= maxNumPhoto) {
            ToastUtil.showToast(if (!TextUtils.isEmpty(maxNumTip)) maxNumTip else {
                "最多只能上传${maxNumPhoto}张哦~"
            })
            return
        }

        // An empty selection and an empty first path both toast and stop. Only the first picked
        // path is used, and the list reloads only when uploadPhoto reports 1.
        UploadPhotoManager.getIconLocalPath(this, null, 1, 1) { photoList, type ->
            if (photoList.isNullOrEmpty()) {
                ToastUtil.showToast("请选择心仪的图片上传")
                return@getIconLocalPath
            }

            val iconPath = photoList[0] as String?
            if (iconPath.isNullOrEmpty()) {
                ToastUtil.showToast("请选择心仪的图片上传")
                return@getIconLocalPath
            }

            this.editHelloManager.uploadPhoto(this, iconPath) {
                if (it == 1) {
                    getHelloList()
                }
            }
        }
    }

    /**
     * 上传视频文件
     */
    private fun uploadVideo() {
        // Photos and videos share one count and one limit, so this check is identical to the one
        // in uploadPhoto.
        if (numPhoto >= maxNumPhoto) {
            ToastUtil.showToast(if (!TextUtils.isEmpty(maxNumTip)) {
                maxNumTip
            } else {
                "最多只能上传${maxNumPhoto}张哦~"
            })
            return
        }

        // Only the first returned path is used, and an empty list or an empty path ends the flow
        // silently.
        UploadVideoCoverHelper().getVideoLocalPath(this, null, 15, 4) { filePath, _ ->
            if (filePath.isEmpty()) return@getVideoLocalPath
            val videoPath = filePath[0]
            if (videoPath.isEmpty()) {
                return@getVideoLocalPath
            }
            //获取视频的宽的、高
            val widthHeight = AppUtils.getVideoWidthHeight(videoPath)
            // The fields change only when exactly two values come back. Otherwise they keep their
            // previous values, which are the 150×200 defaults or the last successfully measured
            // video.
            if (widthHeight != null && widthHeight.size == 2) {
                videoWidth = widthHeight[0]
                videoHeight = widthHeight[1]
            }

            // The progress dialog is shown before the file checks. The missing-file branch stops
            // it.
            UploadDialog.handle(this)
            val videoFile = File(videoPath)
            if (videoFile.exists()) {
                //保存视频文件到本地生成视频缩略图
                val videoThumbnail = VideoUtil.getVideoThumbnail(videoPath) ?: run {
                    UploadDialog.stop(this@EditHelloPhotoActivity)
                    return@getVideoLocalPath
                }

                // The saved thumbnail path is kept in a field because uploadVideoThumbnailAli
                // reads it after the video upload succeeds.
                videoThumbnailImg = VideoUtil.saveVideoThumbnail(this, "1010", videoThumbnail)
                videoPathFinal = videoPath
                compressorVideo(videoPath)
            } else {
                ToastUtil.showToast("视频不存在")
                UploadDialog.stop(this@EditHelloPhotoActivity)
            }
        }
    }

    //压缩视频文件
    private fun compressorVideo(videoPath: String) {
        // The output name is fixed, so each compression overwrites the previous result in the
        // "video" cache folder.
        val targetPath: String =
            VideoUtil.getPublicDiskCacheDir(this, "video") + File.separator + "daltavia_helloVideo.mp4"
        val size: Double = FileUtil.getFileOrFilesSize(videoPath, 3)
        VideoCompress.compressVideoLow(videoPath, targetPath, object : VideoCompress.CompressListener {
            override fun onStart() {
                // The upload dialog is shown again here, after uploadVideo has already shown it.
                UploadDialog.handle(this@EditHelloPhotoActivity)
            }

            override fun onSuccess() {
                videoPathFinal = targetPath
                val size: Double = FileUtil.getFileOrFilesSize(targetPath, 3)
                // A zero-size output is treated as a failed compression: a toast is shown, the
                // dialog stops, and nothing is uploaded.
                if (size > 0) {
                    uploadVideoAli()
                } else {
                    ToastUtil.showToast("上传失败,请重新上传")
                    UploadDialog.stop(this@EditHelloPhotoActivity)
                }
                val fileSize: Double = FileUtil.getFileOrFilesSize(targetPath, 3)
            }

            override fun onFail() {
                //压缩失败
                UploadDialog.stop(this@EditHelloPhotoActivity)
            }

            override fun onProgress(percent: Float) {
            }

        })
    }

    /**
     * These defaults are sent with addHelloContentRequest when the video's size cannot be read.
     */
    private var videoWidth = 150
    private var videoHeight = 200

    /**
     * 上传视频文件
     */
    private fun uploadVideoAli() {
        // The name comes from the current millisecond time. Type 2 is passed for the video, and 1
        // is passed for the thumbnail below.
        val fileName = System.currentTimeMillis().toString() + ".mp4"
        val mediaPath = Constant.APP_HELLO_NEW

        UploadUtils.upload(
            mediaPath,
            fileName,
            videoPathFinal, 2,
            object : UploadListener {
                override fun uploadSuccess(videoFileName: String, fileType: Int) {
                    // The name reported by the listener is forwarded so that the final request can
                    // refer to the uploaded video.
                    uploadVideoThumbnailAli(videoFileName)
                }

                override fun uploadProgress(uploadSize: Long, totalSize: Long) {

                }

                override fun uploadFail(errMsg: String) {
                    ToastUtil.showToast(errMsg)
                    // The dialog is stopped on failure. On success, this method leaves it running
                    // and the chain continues.
                    UploadDialog.stop(this@EditHelloPhotoActivity)
                }
            },
            this,
            CacheData.mUserId
        )
    }

    /**
     * 上传视频缩略图
     */
    private fun uploadVideoThumbnailAli(videoFileName: String) {
        val fileName = System.currentTimeMillis().toString() + "_thumb.jpg"
        val mediaPath = Constant.APP_HELLO_NEW

        UploadUtils.upload(
            mediaPath,
            fileName,
            videoThumbnailImg,
            1,
            object : UploadListener {
                override fun uploadSuccess(fileName: String, fileType: Int) {
                    // Both paths are built as mediaPath + user id + "_" + file name. For example,
                    // with mediaPath M, user id 7 and name 123.mp4, the video path is M7_123.mp4.
                    val videoPath = mediaPath + CacheData.mUserId + "_" + videoFileName
                    val cover = mediaPath + CacheData.mUserId + "_" + fileName
                    //4视频
                    val request = addHelloContentRequest(
                        CacheData.mUserId,
                        4,
                        videoPath,
                        0,
                        videoWidth,
                        videoHeight,
                        cover
                    )
                    editHelloManager.addHelloContent(this@EditHelloPhotoActivity, request) {
                        if (it == 1) {
                            //添加视频成功
                            getHelloList()
                        }
                    }
                }

                override fun uploadProgress(uploadSize: Long, totalSize: Long) {

                }

                override fun uploadFail(errMsg: String) {
                    ToastUtil.showToast(errMsg)
                    // A thumbnail failure stops the chain after the video has been uploaded, so no
                    // greeting entry is created.
                    UploadDialog.stop(this@EditHelloPhotoActivity)
                }
            },
            this,
            CacheData.mUserId
        )
    }
}
