/*
 * Previews a video file passed in the intent, shows the signed-in user's profile card beside it,
 * and publishes the video as the user's video cover. initView checks the file, starts playback and
 * requests profile data. The submit button leads to submitVideo, which makes sure a thumbnail
 * exists and then compresses the video. The compressed file is uploaded with fileType 2, and its
 * uploadSuccess callback then uploads the thumbnail with fileType 1. When both uploads succeed,
 * the presenter receives the two remote keys, and getuploadVideoCoverSuccess finishes the screen
 * with RESULT_OK. videoPath and videoThumbPath are the state that these steps share, and
 * UploadDialog stays open from compression until a success or failure callback stops it.
 */
package zyxd.fish.live.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.callenia.baselibrary.bean.PersonaRespond
import com.callenia.baselibrary.bean.myVideoCoverList
import com.callenia.baselibrary.bean.refreshHello
import com.callenia.baselibrary.bean.startmatch
import com.callenia.baselibrary.bean.uploadVideoCoverRequest
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.ToastUtil
import com.callenia.baselibrary.utils.UploadVideoCoverHelper
import com.callenia.baselibrary.videocompressor.VideoCompress
import com.daltavia.frame.utils.StatusBarUtils
import com.daltavia.frame.utils.ktx.click
import com.daltavia.pins_common.base.BaseActivity
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.databinding.ActivityVideoCoverPreviewBinding
import zyxd.fish.live.manager.UploadDialog
import com.callenia.baselibrary.manager.VideoPlayManager
import zyxd.fish.live.mvp.contract.matchContract
import zyxd.fish.live.mvp.presenter.matchPresenter
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.request.RequestManager
import zyxd.fish.live.utils.FileUtil
import zyxd.fish.live.utils.UploadListener
import zyxd.fish.live.utils.UploadUtils
import zyxd.fish.live.utils.VideoUtil
import zyxd.fish.live.utils.showToast
import java.io.File

class VideoCoverPreviewActivity : BaseActivity(), matchContract.View, UploadListener {

    /**
     * Inflated in onCreateContentView, and every view access below depends on it having been
     * assigned first.
     */
    private lateinit var binding: ActivityVideoCoverPreviewBinding
    private var userInfo: PersonaRespond? = null
    private val matchPresenter: matchPresenter by lazy { matchPresenter() }
    private val videoPlayManager: VideoPlayManager by lazy { VideoPlayManager() }
    /**
     * Starts from the intent extra, is replaced when openAlbum picks a file, and is read by both
     * playVideo and submitVideo.
     */
    private var videoPath = ""
    /**
     * Empty until a thumbnail has been saved. submitVideo only builds one when this is still
     * empty, and uploadSuccess uploads whatever path it holds.
     */
    private var videoThumbPath = ""

    companion object {
        const val EXTRA_VIDEO_PATH = "extra_video_path"
        const val RESULT_UPLOAD_SUCCESS = 1001
    }

    override fun onCreateContentView(): Any {
        binding = ActivityVideoCoverPreviewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setTitleBarTranslucent(binding.titleBar)
        // A missing extra becomes "", so the single check below catches both an absent path and a
        // path whose file is gone. In either case the screen closes before any listener or
        // playback is set up.
        videoPath = intent.getStringExtra(EXTRA_VIDEO_PATH) ?: ""
        if (TextUtils.isEmpty(videoPath) || !File(videoPath).exists()) {
            showToast(this, this, "视频文件不存在")
            finish()
            return
        }
        binding.titleBar.setOnBackClickListener {
            finish()
        }
        playVideo()
        requestUserInfo()
        binding.btnSubmit.click {
            submitVideo()
        }
        binding.btnReselect.click {
            openAlbum()
        }
    }

    override fun initData() {
        matchPresenter.attachView(this)
    }

    private fun playVideo() {
        try {
            // Clearing the view first lets openAlbum reuse this method to swap in a newly picked
            // video.
            videoPlayManager.clear(binding.videoView)
            val thumbnail = VideoUtil.getVideoThumbnail(videoPath)
            // If no frame can be decoded, videoThumbPath keeps its earlier value, and submitVideo
            // tries again when it is still empty.
            if (thumbnail != null) {
                videoThumbPath = VideoUtil.saveVideoThumbnail(this, "1010", thumbnail)
            }
            // Local files are played in preview mode, anything else as a regular video
            if (videoPath.startsWith("/") || videoPath.startsWith("file://")) {
                videoPlayManager.playPreviewVideo(this, binding.videoView, videoPath, true, false, true, AppUtils.dip2px(460f))
            } else {
                videoPlayManager.playVideo(this, binding.videoView, videoPath)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showToast(this, this, "视频播放失败")
        }
    }

    private fun requestUserInfo() {
        RequestManager.requestUserInfo(CacheData.mUserId, null, object :
            RequestBack() {
            override fun onSuccess(obj: Any?, msg: String?, code: Int, flag: Int) {
                super.onSuccess(obj, msg, code, flag)
                // The unchecked cast expects the callback object to be a PersonaRespond; any other
                // type throws ClassCastException inside the callback.
                val respond = obj as PersonaRespond
                userInfo = respond
                updateUserInfo(respond)
            }

            override fun onFail(msg: String?, code: Int, flag: Int) {
                super.onFail(msg, code, flag)
            }
        })
    }

    private fun updateUserInfo(info: PersonaRespond) {
        binding.userNameTxt.text = info.a
        binding.userIdTxt.text = "ID:${CacheData.mUserId}"
        binding.personaNickName.text = info.a
        binding.personaExcellentIcon.visibility = if (info.isSuperUser) View.VISIBLE else View.GONE
        // The online badge shows only when f equals that exact literal. Any other value, empty
        // included, hides it.
        if (info.f.isNotEmpty() && info.f == "在线") {
            binding.personaOnlineBg.visibility = View.VISIBLE
            binding.personaOnlineDesc.text = info.f
        } else {
            binding.personaOnlineBg.visibility = View.GONE
        }
        binding.personaVerifyIcon.visibility = if (info.l1 == 1) View.VISIBLE else View.GONE
        // A b of 0 selects the first label, and every other value selects the second.
        val gender = if (info.b == 0) "女" else "男"
        binding.personaGender.text = gender
        // Zero or a negative c hides the whole age row. For example, c = 25 shows "25岁".
        if (info.c > 0) {
            binding.personaAgeLl.visibility = View.VISIBLE
            binding.personaAge.text = "${info.c}岁"
        } else {
            binding.personaAgeLl.visibility = View.GONE
        }
        val star = info.base?.h ?: ""
        if (star.isNotEmpty()) {
            binding.personaStarBg.visibility = View.VISIBLE
            binding.personaStar.text = star
        } else {
            binding.personaStarBg.visibility = View.GONE
        }
        // A null q counts as zero, which gives "最近动态(0)".
        binding.personaDynamicTitle.text = "最近动态(${info.q?.size ?: 0})"
    }

    private fun openAlbum() {
        // Only the first returned path is used. A null list, an empty list or a blank path is
        // ignored without a message, while a path whose file is missing shows a toast.
        UploadVideoCoverHelper().getVideoLocalPath(this, null) { paths, any ->
            if (paths != null && paths.size != 0) {
                val path = paths[0]
                if (TextUtils.isEmpty(path)) return@getVideoLocalPath
                if (File(path).exists()) {
                    videoPath = path
                    // playVideo also saves a thumbnail for the new pick whenever it can decode a
                    // frame.
                    playVideo()
                } else {
                    ToastUtil.showToast("视频不存在")
                }
            }
        }
    }

    private fun submitVideo() {
        // The check is repeated because the file can disappear between selecting it and pressing
        // submit.
        if (TextUtils.isEmpty(videoPath) || !File(videoPath).exists()) {
            showToast(this, this, "视频文件不存在")
            return
        }
        // The thumbnail must exist before compression starts, because uploadSuccess uploads it
        // right after the video. Failing here returns before the upload dialog opens.
        if (TextUtils.isEmpty(videoThumbPath)) {
            val thumbnail = VideoUtil.getVideoThumbnail(videoPath)
            if (thumbnail == null) {
                showToast(this, this, "无法生成视频缩略图")
                return
            }
            videoThumbPath = VideoUtil.saveVideoThumbnail(this, "1010", thumbnail)
        }
        compressorVideo(videoPath)
    }

    private fun compressorVideo(path: String) {
        // The dialog is opened here and again in onStart. It is closed by UploadDialog.stop in
        // each failure branch and in the presenter's success and error callbacks.
        UploadDialog.handle(this)
        // The output name is fixed, so every compression overwrites the previous result at the
        // same path.
        val targetPath = VideoUtil.getPublicDiskCacheDir(this, "video") + File.separator + "daltavia_userVideoCover.mp4"
        VideoCompress.compressVideoLow(path, targetPath, object : VideoCompress.CompressListener {
            override fun onStart() {
                UploadDialog.handle(this@VideoCoverPreviewActivity)
            }

            // videoPath keeps pointing at the original pick, so a later submit compresses that
            // file again and never reads the compressed copy it writes to.
            override fun onSuccess() {
                // A success callback that leaves an empty output file is treated as a failure, and
                // the dialog is closed.
                if (FileUtil.getFileOrFilesSize(targetPath, 3) > 0) {
                    // Naming the remote file after the current time keeps successive uploads under
                    // distinct names.
                    val fileName = "${System.currentTimeMillis()}.mp4"
                    UploadUtils.upload(
                        "userVideoCover/",
                        fileName,
                        targetPath,
                        2,
                        this@VideoCoverPreviewActivity,
                        this@VideoCoverPreviewActivity,
                        CacheData.mUserId
                    )
                } else {
                    showToast(this@VideoCoverPreviewActivity, this@VideoCoverPreviewActivity, "发布失败,请重新发布")
                    UploadDialog.stop(this@VideoCoverPreviewActivity)
                }
            }

            override fun onFail() {
                UploadDialog.stop(this@VideoCoverPreviewActivity)
                showToast(this@VideoCoverPreviewActivity, this@VideoCoverPreviewActivity, "视频压缩失败")
            }

            override fun onProgress(percent: Float) {
            }
        })
    }

    /**
     * Last step of a successful submit: the dialog closes, the server message is shown and the
     * caller receives RESULT_OK.
     */
    override fun getuploadVideoCoverSuccess(userInfo: refreshHello) {
        UploadDialog.stop(this)
        showToast(this, this, userInfo.msg)
        setResult(RESULT_OK)
        finish()
    }

    /**
     * The thumbnail upload passes its own anonymous listener, so its completion never comes back
     * into this method.
     */
    override fun uploadSuccess(fileName: String, fileType: Int) {
        if (fileType == 2) {
            UploadUtils.upload(
                "userVideoCover/",
                "${System.currentTimeMillis()}_thumb.jpg",
                videoThumbPath,
                1,
                object : UploadListener {
                    override fun uploadSuccess(thumbFileName: String, fileType: Int) {
                        // Both keys combine the folder, the user id and the uploaded name. For
                        // example, user 42 and fileName "123.mp4" give
                        // "userVideoCover/42_123.mp4".
                        val uploadModel = uploadVideoCoverRequest(
                            CacheData.mUserId,
                            "userVideoCover/" + CacheData.mUserId + "_$fileName",
                            "userVideoCover/" + CacheData.mUserId + "_" + thumbFileName
                        )
                        matchPresenter.getuploadVideoCover(uploadModel)
                    }

                    // If the thumbnail upload fails, the presenter is never called, and the dialog
                    // is closed here.
                    override fun uploadFail(errMsg: String) {
                        showToast(this@VideoCoverPreviewActivity, this@VideoCoverPreviewActivity, errMsg)
                        UploadDialog.stop(this@VideoCoverPreviewActivity)
                    }

                    override fun uploadProgress(uploadSize: Long, totalSize: Long) {
                    }
                },
                this,
                CacheData.mUserId
            )
        }
    }

    /**
     * Receives failures of the video upload, which was started with this activity as its listener.
     */
    override fun uploadFail(errMsg: String) {
        showToast(this, this, errMsg)
        UploadDialog.stop(this)
    }

    /**
     * onStop pauses playback and onRestart resumes it, so playback picks up again after returning
     * from the album picker or from the background.
     */
    override fun onStop() {
        super.onStop()
        try {
            binding.videoView.pause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRestart() {
        super.onRestart()
        try {
            binding.videoView.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Clearing the listeners leaves the view holding no callbacks into the destroyed
            // activity.
            binding.videoView.stopPlayback()
            binding.videoView.setOnCompletionListener(null)
            binding.videoView.setOnPreparedListener(null)
            binding.videoView.suspend()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This screen only calls getuploadVideoCover, so the other contract callbacks have nothing to
     * do.
     */
    override fun getcancelQuickMatchSuccess(userInfo: refreshHello) {
    }

    override fun getdelVideoCoverSuccess(userInfo: refreshHello) {
    }

    override fun getmyVideoCoverListSuccess(userInfo: myVideoCoverList) {
    }

    override fun getstartQuickMatchSuccess(userInfo: startmatch) {
    }

    override fun getuseVideoCoverSuccess(userInfo: refreshHello) {
    }

    override fun hideLoading() {
    }

    override fun sureExitRoom(source: String) {
    }

    override fun uploadProgress(uploadSize: Long, totalSize: Long) {
    }

    /**
     * Both error callbacks close the dialog, so a presenter failure does not leave the upload
     * dialog showing.
     */
    override fun showError(code: Int, msgCode: Int, msg: String) {
        UploadDialog.stop(this)
        showToast(this, this, msg)
    }

    override fun showError2(code: Int, msg: String) {
        UploadDialog.stop(this)
        showToast(this, this, msg)
    }

    fun showLoading() {
    }

    fun followOther(userId: Long) {
    }
}
