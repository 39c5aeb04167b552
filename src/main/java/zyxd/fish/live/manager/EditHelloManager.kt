/*
 * Drives the opening-message editing screen: it loads, adds, edits and deletes hello content
 * through RequestManager, records a voice clip, uploads voice or photo files, and shows empty or
 * retry states. Every add, edit or delete reply closes UploadDialog, through showError on failure
 * or addHelloSuccess on success, and success also calls the caller's MsgCallback with onUpdate(1).
 * The two upload methods open that dialog, send the file through UploadUtils, then pass an
 * addHelloContentRequest to addHelloContent. Recording needs initMediaManager first, then
 * startRecord, then stopRecord, which share filePath and isRecording. releasePlayer nulls both
 * media objects, so initMediaManager must run again before the next recording.
 */
package zyxd.fish.live.manager

import android.app.Activity
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.callenia.baselibrary.bean.UserHelloContentVoV3
import com.callenia.baselibrary.bean.UserId
import com.callenia.baselibrary.bean.addHelloContentRequest
import com.callenia.baselibrary.bean.delHelloContentRequest
import com.callenia.baselibrary.bean.editHelloContentRequest
import com.callenia.baselibrary.manager.ImageBitmapUtil
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.CacheData
import com.callenia.baselibrary.utils.NetWorkUtil
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.zysj.tcyda.R

import java.io.File

import zyxd.fish.live.R as LiveR
import zyxd.fish.live.callback.MsgCallback
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.request.RequestManager
import zyxd.fish.live.ui.activity.EditHelloAtImpl
import zyxd.fish.live.ui.activity.SettingActivity
import zyxd.fish.live.utils.ToastUtil
import zyxd.fish.live.utils.UmTrackUtil
import zyxd.fish.live.utils.UploadListener
import zyxd.fish.live.utils.UploadUtils

/**
 * 描述：编辑开场白管理类
 */
class EditHelloManager() : EditHelloAtImpl {

    private val TAG = "EditHelloManager_"
    /**
     * Created in initMediaManager and nulled by releasePlayer; while it is null, the safe calls
     * make startRecord and stopRecord do nothing.
     */
    private var mMediaRecorder: MediaRecorder? = null
    /**
     * Set only after both prepare and start return; it blocks a second start and decides whether
     * stopRecord and releasePlayer call stop.
     */
    public var isRecording: Boolean = false
        private set
    /**
     * Prepared by stopRecord on the recorded file; this method never starts playback, so whoever
     * reads this field must start it.
     */
    public var mMediaPlayer: MediaPlayer? = null
        private set
    /**
     * Written by startRecord and read by stopRecord and uploadVoice; it stays empty until the
     * first startRecord.
     */
    private var filePath: String = ""

    /**
     * No request is sent when the user id is zero or below, and then requestBack gets no call at
     * all; failures reach only showError, never requestBack.
     */
    override fun myHelloContentListV3(activity: Activity?, requestBack: RequestBack) {
        if (CacheData.mUserId <= 0) {
            return
        }
        RequestManager.myHelloContentListV3(UserId(CacheData.mUserId),
            object : RequestBack() {
                override fun onFail(msg: String?, code: Int, subCode: Int) {
                    super.onFail(msg, code, subCode)
                    showError(activity, code, msg)
                }

                override fun onSuccess(data: Any?, msg: String?, code: Int, subCode: Int) {
                    super.onSuccess(data, msg, code, subCode)
                    requestBack.onSuccess(data, msg, code, subCode)
                }
            })
    }

    /**
     * A null activity sends nothing, so the callback never fires. The upload success handlers also
     * call this, and its reply handlers close the dialog that upload opened.
     */
    override fun addHelloContent(
        activity: Activity?,
        request: addHelloContentRequest,
        callback: MsgCallback?
    ) {
        if (activity == null) {
            return
        }
        RequestManager.addHelloContent(
            request,
            object : RequestBack() {
                override fun onFail(msg: String?, code: Int, subCode: Int) {
                    super.onFail(msg, code, subCode)
                    showError(activity, code, msg)
                }

                override fun onSuccess(data: Any?, msg: String?, code: Int, subCode: Int) {
                    super.onSuccess(data, msg, code, subCode)
                    addHelloSuccess(activity, msg)
                    callback?.onUpdate(1)
                }
            })
    }

    /**
     * Same reply handling as addHelloContent, but sends the edit request.
     */
    override fun editHelloContent(
        activity: Activity?,
        request: editHelloContentRequest,
        callback: MsgCallback?
    ) {
        if (activity == null) {
            return
        }
        RequestManager.editHelloContent(
            request,
            object : RequestBack() {
                override fun onFail(msg: String?, code: Int, subCode: Int) {
                    super.onFail(msg, code, subCode)
                    showError(activity, code, msg)
                }

                override fun onSuccess(data: Any?, msg: String?, code: Int, subCode: Int) {
                    super.onSuccess(data, msg, code, subCode)
                    addHelloSuccess(activity, msg)
                    callback?.onUpdate(1)
                }
            })
    }

    /**
     * Same reply handling as addHelloContent, but sends the delete request.
     */
    override fun delHelloContent(
        activity: Activity?,
        request: delHelloContentRequest,
        callback: MsgCallback?
    ) {
        if (activity == null) {
            return
        }
        RequestManager.delHelloContent(
            request,
            object : RequestBack() {
                override fun onFail(msg: String?, code: Int, subCode: Int) {
                    super.onFail(msg, code, subCode)
                    showError(activity, code, msg)
                }

                override fun onSuccess(data: Any?, msg: String?, code: Int, subCode: Int) {
                    super.onSuccess(data, msg, code, subCode)
                    addHelloSuccess(activity, msg)
                    callback?.onUpdate(1)
                }
            })
    }

    override fun jumpToSettingPage(activity: Activity?) {
        if (activity == null) {
            return
        }
        // The activity is cached with ZyBaseAgent before SettingActivity is started.
        ZyBaseAgent.cacheHomeActivity(activity)
        AppUtils.startActivity(activity, SettingActivity::class.java, false)
    }

    /**
     * code and msg are ignored, so no failure text is shown from here; only the upload dialog is
     * closed.
     */
    override fun showError(activity: Activity?, code: Int, msg: String?) {
        if (activity == null) {
            return
        }
        //stop dialog
        UploadDialog.stop(activity)
    }

    override fun addHelloSuccess(activity: Activity?, msg: String?) {
        if (activity == null) {
            return
        }
        // The toast appears only when the server message is non-empty, but the dialog is closed
        // either way.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg)
        }
        //stop dialog
        UploadDialog.stop(activity)
    }

    override fun initMediaManager(activity: Activity?) {
        try {
            // MediaRecorder needs the audio source set before the output format, and the format
            // set before the encoder, so this order is required.
            mMediaRecorder = MediaRecorder()   //初始化录音类
            mMediaRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)//设置录音输入为麦克风
            mMediaRecorder?.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mMediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mMediaPlayer = MediaPlayer()
        } catch (e: java.lang.Exception) {
            // If something throws before the player is created, mMediaPlayer keeps its previous
            // value.
            e.printStackTrace()
        }
    }

    override fun startRecord(activity: Activity?) {
        if (activity == null) {
            return
        }
        // The file name is fixed, so each recording replaces the last one. The !! throws
        // NullPointerException outside the try when getExternalFilesDir returns null.
        filePath = (activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES)!!.absolutePath
                + File.separator).toString() + "daltavia_sound.m4a"
        // A call made while already recording stops here, after filePath has been recomputed but
        // before the recorder is touched.
        if (isRecording) {
            return
        }
        // The output file must be set before prepare().
        mMediaRecorder?.setOutputFile(filePath)
        try {   //开始录音
            mMediaRecorder?.prepare()
            mMediaRecorder?.start()
            // Reached only if prepare and start both succeed, so a failure leaves isRecording
            // false.
            isRecording = true
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun stopRecord(activity: Activity?, callback: MsgCallback?) {
        if (activity == null) {
            return
        }
        try {
            //停止录音
            if (mMediaRecorder != null && isRecording) {
                mMediaRecorder?.stop()
                // reset() returns the recorder to its initial state after the file has been
                // written.
                mMediaRecorder?.reset()
                isRecording = false
                mMediaPlayer?.setDataSource(filePath)
                mMediaPlayer?.prepare()
                // This callback runs when playback of the recording ends; any throw in this block
                // skips the remaining steps and is only printed.
                mMediaPlayer?.setOnCompletionListener { mp -> callback?.onUpdate(1) }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    //释放播放器和录音器
    override fun releasePlayer() {
        // One try covers both objects, so a throw from the player skips releasing the recorder.
        try {
            if (mMediaPlayer != null) {
                // A playing player is stopped before release and then nulled, so a second call to
                // releasePlayer skips it.
                if (mMediaPlayer?.isPlaying == true) {
                    mMediaPlayer?.stop()
                }
                mMediaPlayer?.release()
                mMediaPlayer = null
            }
            if (mMediaRecorder != null) {
                // stop() only succeeds while a recording is running
                if (isRecording) {
                    mMediaRecorder?.stop()
                }
                mMediaRecorder?.release()
                mMediaRecorder = null
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The upload sends whatever file the last startRecord wrote. The dialog closes either in
     * uploadFail or through addHelloContent's reply handlers.
     */
    override fun uploadVoice(activity: Activity?, playTime: Int, callback: MsgCallback?) {
        if (activity == null) {
            return
        }
        UploadDialog.upload(activity)
        // The name is the current time in milliseconds plus an extension.
        val name = "${System.currentTimeMillis()}.mp3"
        UploadUtils.upload(
            "client/hello/",
            name,
            filePath,
            2,
            object : UploadListener {
                override fun uploadSuccess(fileName: String, extra: Int) {
                    UmTrackUtil.trackEvent(activity, "click_Save_InVoiceSalutationBox")
                    // The stored path joins the user id and the file name the uploader reports,
                    // for example user 42 and "abc.mp3" give "client/hello/42_abc.mp3".
                    val url = "client/hello/${CacheData.mUserId}_$fileName"
                    // Voice content is sent as type 1 with playTime. In the last two positions,
                    // where uploadPhoto passes width and height, this sends zeros.
                    val request =
                        addHelloContentRequest(
                            CacheData.mUserId,
                            1,
                            url,
                            playTime,
                            0,
                            0)
                    addHelloContent(activity, request, callback)
                }

                override fun uploadProgress(progress: Long, total: Long) {
                }

                // On failure only the toast and the dialog close happen; the callback is not
                // called.
                override fun uploadFail(errMsg: String) {
                    ToastUtil.showToast("上传失败，请稍后重试")
                    UploadDialog.stop(activity)
                }
            },
            activity,
            CacheData.mUserId)
    }

    /**
     * The filePath parameter hides the field, so the photo comes from the caller's path and not
     * from the recording.
     */
    override fun uploadPhoto(activity: Activity?, filePath: String, callback: MsgCallback?) {
        if (activity == null) {
            return
        }
        UploadDialog.upload(activity)
        val name = "${System.currentTimeMillis()}.png"
        UploadUtils.upload(
            "client/hello/",
            name,
            filePath,
            1,
            object : UploadListener {
                override fun uploadSuccess(fileName: String, extra: Int) {
                    val url = "client/hello/${CacheData.mUserId}_$fileName"
                    var width = 0
                    var height = 0
                    // The image is read back from mOssPath of zyxd.fish.live.data.CacheData, which
                    // is a different object from the imported CacheData, joined with url; if
                    // getOption returns null, width and height stay 0.
                    val tempOption =
                        ImageBitmapUtil.getOption(zyxd.fish.live.data.CacheData.mOssPath + url)
                    if (tempOption != null) {
                        width = tempOption.outWidth
                        height = tempOption.outHeight
                    }
                    // Photo content is sent as type 3 with no play time.
                    val request =
                        addHelloContentRequest(
                            CacheData.mUserId,
                            3,
                            url,
                            0,
                            width,
                            height)
                    addHelloContent(activity, request, callback)
                }

                override fun uploadProgress(progress: Long, total: Long) {
                }

                override fun uploadFail(errMsg: String) {
                    ToastUtil.showToast("上传失败，请稍后重试")
                    UploadDialog.stop(activity)
                }

            },
            activity,
            CacheData.mUserId)
    }

    /**
     * Type 1 shows an empty view with no button. Any other type shows a retry button whose
     * listener is replaced on each call. Mode 0 picks the text icon, and any other mode picks the
     * voice icon. For example, type 2, mode 1 and an empty list give the voice icon, the
     * error_null tip and an error_btn button.
     */
    override fun showErrorView(
        activity: Activity?,
        type: Int,
        mode: Int,
        result: List<*>,
        callback: MsgCallback?
    ) {
        if (activity == null) {
            return
        }
        // This is the text-mode icon, used when mode is 0.
        var nullIcon: Int = R.mipmap.common_empty_hello_ic
        if (type == 1) {
            if (result.size <= 0) {
                activity.findViewById<LinearLayout>(LiveR.id.nullLl).visibility = View.VISIBLE
                activity.findViewById<TextView>(LiveR.id.nullBtn).visibility =
                    View.GONE
                activity.findViewById<ImageView>(LiveR.id.nullIcon).setImageResource(
                    if (mode == 0) nullIcon else R.mipmap.common_empty_voice_ic)
                //设置自身页面空数据文案.编辑
                val resultText =
                    if (mode == 0) R.string.edit_txt_null else R.string.edit_voice_null
                activity.findViewById<TextView>(LiveR.id.nullTip)
                    .setText(AppUtils.getString(resultText))
            } else {
                activity.findViewById<LinearLayout>(LiveR.id.nullLl)
                    .visibility = View.GONE
            }
        } else {
            // A non-empty list only hides the empty view; the button and its listener are left as
            // they were.
            if (result.size <= 0) {
                activity.findViewById<LinearLayout>(LiveR.id.nullLl).visibility = View.VISIBLE
                activity.findViewById<TextView>(LiveR.id.nullBtn).visibility =
                    View.VISIBLE
                activity.findViewById<ImageView>(LiveR.id.nullIcon).setImageResource(
                    if (mode == 0) nullIcon else R.mipmap.common_empty_voice_ic)
                //设置自身页面空数据文案
                activity.findViewById<TextView>(LiveR.id.nullTip)
                    .setText(AppUtils.getString(R.string.error_null))
                activity.findViewById<TextView>(LiveR.id.nullBtn).text =
                    AppUtils.getString(R.string.error_btn)
                activity.findViewById<TextView>(LiveR.id.nullBtn)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Retry calls onUpdate(1) only when the network is connected;
                            // otherwise it only shows a toast.
                            if (!NetWorkUtil.isNetworkConnected(activity)) {
                                ToastUtil.showToast(
                                    AppUtils.getString(R.string.no_network_toast))
                            } else {
                                callback?.onUpdate(1)
                            }
                        }
                    })
            } else {
                activity.findViewById<LinearLayout>(LiveR.id.nullLl).visibility =
                    View.GONE
            }
        }
    }

    /**
     * Same layout logic as showErrorView, except that the icon is never set, so nullIcon keeps
     * whatever image it showed before.
     */
    override fun showErrorViewPhoto(
        activity: Activity?,
        type: Int,
        result: List<*>,
        callback: MsgCallback?
    ) {
        if (activity == null) {
            return
        }
        // With type 1, the tip reads edit_photo_null and the button is hidden.
        if (type == 1) {
            if (result.size <= 0) {
                activity.findViewById<LinearLayout>(LiveR.id.nullLl).visibility =
                    View.VISIBLE
                activity.findViewById<TextView>(LiveR.id.nullBtn).visibility =
                    View.GONE
                activity.findViewById<TextView>(LiveR.id.nullTip)
                    .setText(AppUtils.getString(R.string.edit_photo_null))
            } else {
                activity.findViewById<LinearLayout>(LiveR.id.nullLl)
                    .visibility = View.GONE
            }
        } else {
            //网络请求失败/空数据界面
            if (result.size <= 0) {
                activity.findViewById<LinearLayout>(LiveR.id.nullLl).visibility =
                    View.VISIBLE
                activity.findViewById<TextView>(LiveR.id.nullBtn).visibility =
                    View.VISIBLE
                activity.findViewById<TextView>(LiveR.id.nullTip)
                    .setText(AppUtils.getString(R.string.error_null))
                activity.findViewById<TextView>(LiveR.id.nullBtn).text =
                    AppUtils.getString(R.string.error_btn)
                activity.findViewById<TextView>(LiveR.id.nullBtn)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Retry asks for a reload through onUpdate(1) only when a connection
                            // exists.
                            if (!NetWorkUtil.isNetworkConnected(activity)) {
                                ToastUtil.showToast(
                                    AppUtils.getString(R.string.no_network_toast))
                            } else {
                                callback?.onUpdate(1)
                            }
                        }
                    })
            } else {
                activity.findViewById<LinearLayout>(LiveR.id.nullLl)
                    .visibility = View.GONE
            }
        }
    }

    //获取当前选择的创建id
    override fun getChoseId(mChoseList: List<UserHelloContentVoV3>?): String {
        // This returns a from the first element whose d is true. It returns an empty string when
        // the list is null or empty, or when no element has d set.
        var mCoseId = ""
        if (mChoseList != null && mChoseList.size > 0) {
            for (vo in mChoseList) {
                if (vo.d) {
                    mCoseId = vo.a
                    break
                }
            }
        }
        return mCoseId
    }
}
