/*
 * Runs a video-verification screen where the user picks one photo and one 5 to 15 second video,
 * then submits them for review. A submit tap compresses and uploads the photo. The photo's upload
 * callback compresses and uploads the video, and the video's upload callback sends both uploaded
 * names to ApprovePresenter. The fields mSelectPicPath and mSelectVideoPath carry each file from
 * local path to uploaded name along this chain, so the steps must run in this order. A compression
 * or upload failure goes through uploadFail, which restores the submit button.
 */
package zyxd.fish.live.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView

import com.callenia.baselibrary.bean.AnchorApprove
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.PicturePermissionListener
import com.callenia.baselibrary.videocompressor.VideoCompress
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.m7.imkfsdk.utils.permission.PermissionXUtil
import com.daltavia.pins_common.utils.PictureSelectorUtils
import com.zysj.tcyda.R

import java.io.File

import kotlinx.android.synthetic.main.activity_video_sure.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.callback.EventType
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.mvp.contract.ApproveContract
import zyxd.fish.live.mvp.presenter.ApprovePresenter
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.FileUtil
import zyxd.fish.live.utils.MFGT
import zyxd.fish.live.utils.SettingUtil
import zyxd.fish.live.utils.UploadListener
import zyxd.fish.live.utils.UploadUtils
import zyxd.fish.live.utils.VideoUtil
import zyxd.fish.live.utils.showToast

/**
 * Serves as the presenter's view and as the listener for each upload, so UploadUtils reports
 * progress, success and failure back here, with fileType 1 for the photo and 2 for the video.
 */
class VideoSureActivity : BaseActivity(), ApproveContract.View, UploadListener {
    private val TAG = "VideoSureActivity"
    /**
     * Shared by compressorVideo and uploadSuccess: 0 when compression starts, 1 when compression
     * finishes before the photo upload, 2 when compression fails, and 3 once the photo upload has
     * succeeded; only 3 lets compressorVideo's onSuccess start the video upload itself.
     */
    private var compressState = 0
    /**
     * Holds the local photo path from the picker until the photo upload succeeds, then holds the
     * uploaded file name that is sent for approval.
     */
    private var mSelectPicPath:String = ""
    /**
     * Has the same lifecycle for the video; compressorVideo can also replace it with the path of
     * its compressed copy.
     */
    private var mSelectVideoPath:String = ""

    //成功上传图片和视频，成功为2，直接赋值2
    private var uploadSuccessNum = 2

    /**
     * Created on first use in initView, which attaches this view before any request is made.
     */
    private val mPresenter : ApprovePresenter by lazy {
        ApprovePresenter()
    }
    override fun attachLayoutRes(): Int {
        return R.layout.activity_video_sure
    }

    override fun initData() {

    }

    override fun start() {

    }

    override fun initView() {
        mPresenter.attachView(this)
        initClickListener()
        // The status extra picks one of three layouts: 0 shows the form and submit button, 1 the
        // approved panel and 2 the in-review panel; a missing extra counts as 0, and any other
        // value leaves the XML visibility unchanged.
        val user_status = intent.getIntExtra("user_status", 0)
        when (user_status) {
            0 -> {//提交视频认证
                layout_add_data.visibility = View.VISIBLE
                btn_commit.visibility = View.VISIBLE
                layout_approved.visibility = View.GONE
                layout_approving.visibility = View.GONE
            }
            1 -> {
                layout_add_data.visibility = View.GONE
                btn_commit.visibility = View.GONE
                layout_approved.visibility = View.VISIBLE
                layout_approving.visibility = View.GONE
            }
            2 -> {
                layout_add_data.visibility = View.GONE
                btn_commit.visibility = View.GONE
                layout_approved.visibility = View.GONE
                layout_approving.visibility = View.VISIBLE
            }
        }
        initBackView()
    }

    private fun initClickListener() {
        //上传图片
        btn_upload_pic.setOnClickListener {
            PermissionXUtil.check(this, {
                PictureSelectorUtils.openGallery(this)
                    .isCameraAroundState(true)
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .setPermissionsInterceptListener(PicturePermissionListener())
                    .forResult(PictureConfig.CHOOSE_REQUEST)
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        //上传视频
        btn_upload_video.setOnClickListener {
            PermissionXUtil.check(this, {
                // Request code 909 must match the video branch in onActivityResult, or picked
                // videos are never stored.
                PictureSelectorUtils.openGallery(this, SelectMimeType.ofVideo())
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .setSelectMaxDurationSecond(15) //最长15秒限定
                    .setSelectMinDurationSecond(5) //最短5秒限定
                    .setRecordVideoMaxSecond(15) //录制最长15秒限定
                    .setRecordVideoMinSecond(5) //录制最短5秒限定
                    .setPermissionsInterceptListener(PicturePermissionListener())
                    .forResult(909)
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        btn_commit.setOnClickListener {
            // Both checks run before any work starts, so a tap with a missing photo or video only
            // shows a toast.
            if (TextUtils.isEmpty(mSelectPicPath)) {
                showToast(this, this, getString(R.string.upload_one_image))
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(mSelectVideoPath)) {
                showToast(this, this, getString(R.string.upload_one_video))
                return@setOnClickListener
            }
            uploadSuccessNum = 2
            showLoading()
            showToast(this, this, "视频认证信息已提交")
            // Starts the chain with the photo only, and the video follows in uploadSuccess. The
            // millisecond timestamp becomes the uploaded photo's base name, and ".png" is
            // appended.
            compressorImage(mSelectPicPath, "" + System.currentTimeMillis())
            // Disabled so a second tap cannot start a second upload chain; it is re-enabled
            // in uploadFail.
            btn_commit.isClickable = false
        }
        initBackView()
    }
    private fun initBackView() {
        val showSkip = intent.getBooleanExtra("showSkip", true)
        // Sets the title and makes the back control close this screen.
        AppUtil.initBackView(this, "视频认证", 0, false) {
            backLastActivity()
        }
    }

    private fun onBackViewEvent(type: EventType) {
        // The right icon logs a tracking event and opens the home screen; any other event closes
        // this screen.
        if (type == EventType.TOP_VIEW_RIGHT_ICON) {
            AppUtil.trackEvent(this, "click_JumpOverBT_InVideoCertificationPage")
            MFGT.gotoHomeActivity(this)
        } else {
            backLastActivity()
        }
    }
    private fun compressorImage(filePath: String,fileName: String) {
        // Compression runs in a GlobalScope coroutine that is not tied to this activity. A null
        // file reports failure through uploadFail; otherwise the file is uploaded under
        // approve_img/ with fileType 1, which routes its success to the photo branch of
        // uploadSuccess.
        GlobalScope.launch {
            AppUtil.compressImage(filePath) { file ->
                if (file == null) uploadFail("图片压缩失败")
                file?.let {
                    UploadUtils.upload("approve_img/", "$fileName.png", it.absolutePath, 1,
                        this@VideoSureActivity,this@VideoSureActivity, CacheData.mUserId)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks are ignored. An empty selection returns early and keeps the earlier
        // choice, and only the first path is kept because both pickers are single-select.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                //选择图片
                PictureConfig.CHOOSE_REQUEST -> {
                    val getPhotoLocalPath = PictureSelectorUtils.getPhotoLocalPath(PictureSelector.obtainSelectorList(data))
                    if (getPhotoLocalPath.isNullOrEmpty()) return
                    mSelectPicPath = getPhotoLocalPath[0]
                    loadImg(iv_pic,mSelectPicPath)
                }
                //选择视频
                909 -> {
                    val getPhotoLocalPath = PictureSelectorUtils.getPhotoLocalPath(PictureSelector.obtainSelectorList(data))
                    if (getPhotoLocalPath.isNullOrEmpty()) return
                    mSelectVideoPath = getPhotoLocalPath[0]
                    loadImg(iv_video,mSelectVideoPath)
                }
            }
        }
    }
    /**
     * 高分辨视频转低分辨
     */
    private fun compressorVideo(fileName: String, videoPath: String) {
        // The low-resolution copy is written to the public "video" cache directory as fileName
        // plus ".mp4".
        val desPath = (VideoUtil.getPublicDiskCacheDir(this, "video")
                + File.separator + "$fileName.mp4")
        Log.i("compressVideo", "未压缩前大小 = ${videoPath}")
        Log.i("compressVideo", "未压缩前大小 = ${FileUtil.getFileOrFilesSize(videoPath, 3)}")
        VideoCompress.compressVideoLow(videoPath, desPath, object : VideoCompress.CompressListener {
            override fun onStart() {
                compressState = 0
            }

            override fun onSuccess() {
                mSelectVideoPath = desPath
                // If the photo upload has already finished (state 3), this callback hides the
                // loading dialog, shows the progress bar and uploads the video with fileType 2;
                // otherwise it records state 1 and starts no upload.
                if (compressState == 3) {
                    hideLoading()
                    runOnUiThread {
                        layout_progress.visibility = View.VISIBLE
                    }
                    UploadUtils.upload("approve_video/", "${System.currentTimeMillis()}.mp4",
                        mSelectVideoPath,2, this@VideoSureActivity,this@VideoSureActivity, CacheData.mUserId)
                } else {
                    compressState = 1
                }
                Log.i("压缩进度", "onSuccess()")
                Log.i("compressVideo", "压缩后大小 = " + FileUtil.getFileOrFilesSize(desPath, 3))

            }

            override fun onFail() {
                compressState = 2
            }

            override fun onProgress(percent: Float) {
                Log.i("压缩进度", "percent = $percent")
            }

        })
    }

    /**
     * Shows the server's result as a toast and closes the screen.
     */
    override fun approveSuccess(any: Any) {
        showToast(this, this, any.toString())
        backLastActivity()
        finish()
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    /**
     * Closes the screen before SettingUtil handles the error code.
     */
    override fun showError(code: Int, msgCode: Int, msg: String) {
        showToast(this, this, msg)
        backLastActivity()
        SettingUtil.dealWithError(code, msgCode, this, msg)
    }

    private fun backLastActivity() {
        finish()
    }

    override fun uploadSuccess(fileName: String, fileType: Int) {
        when(fileType){
            1->{
                //图片
                mSelectPicPath = fileName
                Log.i(TAG,"当前时间："+System.currentTimeMillis()+mSelectVideoPath)
                // Compresses the selected video and uploads the result with fileType 2, which
                // routes its success to the branch below; a null result reports failure and stops
                // the chain.
                VideoUtil.compressVideo(this@VideoSureActivity,"compressVideo",mSelectVideoPath
                ) { result ->
                    if (result == null) {
                        uploadFail("视频压缩失败")
                        return@compressVideo
                    }
                    UploadUtils.upload("approve_video/","${System.currentTimeMillis()}.mp4",result.toString(),
                        2,
                        this@VideoSureActivity,
                        this@VideoSureActivity,
                        CacheData.mUserId)
                }
                    // These lines sit after the compressVideo call, outside its callback: the
                    // loading dialog gives way to the progress bar, and compressState becomes 3.
                    hideLoading()
                    runOnUiThread {
                        layout_progress.visibility = View.VISIBLE
                    }
                    compressState = 3
            }
            2->{
                Log.i(TAG,"消耗时间："+System.currentTimeMillis())
                mSelectVideoPath = fileName
                runOnUiThread {
                    layout_progress.visibility = View.GONE
                }
                // The local verify state is set to 2 once the approval request is sent; 2 matches
                // the in-review layout in initView.
                CacheData.videoVerifyState = 2
                // Both fields now hold uploaded names, so the approval request refers to the
                // uploaded files.
                mPresenter.anchorApprove(AnchorApprove(CacheData.mUserId, mSelectPicPath, mSelectVideoPath))
            }
        }


    }

    /**
     * May be called from background callbacks, so view changes are posted to the UI thread;
     * re-enabling the button allows a fresh submit.
     */
    override fun uploadFail(errMsg: String) {
        showToast(this, this, errMsg)
        hideLoading()
        runOnUiThread {
            layout_progress.visibility = View.GONE
            btn_commit.isClickable = true
        }
    }

    override fun uploadProgress(uploadSize: Long, totalSize: Long) {
        runOnUiThread {
            // Integer percent of bytes sent, multiplied before dividing: 512 of 2048 bytes gives
            // 512*100/2048 = 25, whereas dividing first would give 0 until the upload completes.
            val progress = (uploadSize * 100 / totalSize).toInt()
            Log.i(TAG,"progress="+progress)
            progress_view.setProgress(progress)
        }
    }

    private fun loadImg(img: ImageView, path: String) {
        // Gender 0 loads through load, and any other value through loadIcon.
        if (AppUtils.getMyGender() == 0) {
            GlideUtilNew.load(img, path)
        } else {
            GlideUtilNew.loadIcon(img, path)
        }
    }
}
