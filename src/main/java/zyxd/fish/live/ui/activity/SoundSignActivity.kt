/*
 * Records a voice clip to a single file in the app's music folder, plays it back and saves it to
 * the profile. The record button toggles: with no recorder it asks for the microphone permission
 * and then starts, otherwise it stops; the 60 s limit also stops it. recorder doubles as the
 * is-recording flag and seconds as the has-clip flag, so play and save need seconds above 0 and no
 * recording running. Save uploads the file and, on the main thread, sends the server path and the
 * length to modifyUserInfo.
 */
package zyxd.fish.live.ui.activity

import android.Manifest
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.text.TextUtils
import android.widget.TextView
import com.callenia.baselibrary.bean.ModifyUserInfo
import com.callenia.baselibrary.utils.Constants
import com.zysj.tcyda.R
import zyxd.fish.live.base.BasePage
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.request.RequestManager
import zyxd.fish.live.utils.AppUtil
import com.m7.imkfsdk.utils.permission.PermissionXUtil
import zyxd.fish.live.utils.ToastUtil
import zyxd.fish.live.utils.UploadListener
import zyxd.fish.live.utils.UploadUtils
import java.io.File

/**
 * Recording the voice signature (from my info's voice row): record with the microphone (at most 60 s), play it back,
 * then upload it (UploadUtils, like a voice greeting) and save it as ModifyUserInfo's voiceSign / voiceTime, which
 * the profile reads back (PersonaRespond.voiceSign, voiceTime).
 */
class SoundSignActivity : BasePage() {
    /**
     * Non-null only while recording; stopRecord clears it before stopping, so a second stop call
     * returns at once.
     */
    private var recorder: MediaRecorder? = null
    private var player: MediaPlayer? = null
    private var startedAt = 0L
    /**
     * 0 until a recording has stopped, then 1 to 60; set back to 0 when a new recording starts.
     */
    private var seconds = 0
    private val filePath by lazy {
        // Each recording overwrites this one file, so play and save always use the latest take.
        getExternalFilesDir(Environment.DIRECTORY_MUSIC)!!.absolutePath + File.separator + "daltavia_sound_sign.m4a"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sound_sign)
        AppUtil.initBackView(this, "语音签名", 0, false, null)
        val record = findViewById<TextView>(R.id.soundSignRecord)
        record.setOnClickListener {
            if (recorder == null) {
                PermissionXUtil.check(this, { startRecord() }, Manifest.permission.RECORD_AUDIO)
            } else {
                stopRecord()
            }
        }
        findViewById<TextView>(R.id.soundSignPlay).setOnClickListener { play() }
        findViewById<TextView>(R.id.soundSignSave).setOnClickListener { save() }
    }

    private fun startRecord() {
        // Playback stops first so the player is not reading the file while the recorder rewrites
        // it.
        releasePlayer()
        var r: MediaRecorder? = null
        try {
            r = MediaRecorder()
            // MediaRecorder needs source, format, encoder and output file set in this order before
            // prepare and start; a wrong order or busy microphone throws into the catch below.
            recorder = r.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setMaxDuration(60 * 1000)
                setOnInfoListener { _, what, _ -> if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) stopRecord() }
                setOutputFile(filePath)
                prepare()
                start()
            }
            startedAt = SystemClock.elapsedRealtime()
            seconds = 0
            findViewById<TextView>(R.id.soundSignRecord).text = "停止"
        } catch (e: Exception) {
            // A failed start leaves recorder null and releases the half-built one, so the next tap
            // tries a fresh start.
            recorder = null
            r?.release()
            ToastUtil.showToast("录音失败，请稍后重试")
        }
    }

    private fun stopRecord() {
        val r = recorder ?: return
        recorder = null
        // stop() throws when almost nothing was recorded; that error is ignored and the recorder
        // is still released.
        runCatching { r.stop() }
        r.release()
        // Rounded down to whole seconds and held in 1..60, so 0.4 s gives 1 and 60.3 s gives 60.
        seconds = ((SystemClock.elapsedRealtime() - startedAt) / 1000).toInt().coerceIn(1, 60)
        findViewById<TextView>(R.id.soundSignRecord).text = "重录"
        findViewById<TextView>(R.id.soundSignTime).text = "$seconds''"
    }

    private fun play() {
        if (seconds == 0 || recorder != null) return
        releasePlayer()
        try {
            player = MediaPlayer().apply {
                setDataSource(filePath)
                prepare()
                start()
            }
        } catch (e: Exception) {
            ToastUtil.showToast("播放失败")
        }
    }

    private fun save() {
        if (seconds == 0 || recorder != null) {
            ToastUtil.showToast("请先录制语音签名")
            return
        }
        val userId = CacheData.mUserId
        UploadUtils.upload("client/sound/", "${System.currentTimeMillis()}.m4a", filePath, 2, object : UploadListener {
            override fun uploadSuccess(fileName: String, fileType: Int) {
                // The saved path is the folder, the user id, an underscore and the name the upload
                // returns.
                val url = "client/sound/${userId}_$fileName"
                // The profile request and finish() run on the UI thread; seconds is read here,
                // when the upload has finished.
                runOnUiThread {
                    RequestManager.modifyUserInfo(this@SoundSignActivity, ModifyUserInfo(userId, voiceSign = url, voiceTime = seconds),
                        object : RequestBack() {
                            override fun onSuccess(obj: Any?, msg: String?, code: Int, flag: Int) {
                                // Sets the shared flag that tells other pages to reload the edit
                                // info; a failure leaves the page open.
                                Constants.updateEditInfo = true
                                finish()
                            }

                            override fun onFail(msg: String?, code: Int, flag: Int) {
                                if (!TextUtils.isEmpty(msg)) ToastUtil.showToast(msg)
                            }
                        })
                }
            }

            override fun uploadFail(errMsg: String) {
                ToastUtil.showToast("上传失败，请稍后重试")
            }
        }, this, userId)
    }

    private fun releasePlayer() {
        player?.let { runCatching { it.stop() }; it.release() }
        player = null
    }

    override fun onDestroy() {
        // Leaving mid-recording stops and releases the recorder without saving, ignoring stop
        // errors as stopRecord does.
        recorder?.let { runCatching { it.stop() }; it.release() }
        recorder = null
        releasePlayer()
        super.onDestroy()
    }
}
