/*
 * Wraps a Tencent TRTC cloud as one shared engine that joins audio rooms, switches between speaker
 * and listener roles, sets microphone and music volumes, and plays one local music track through
 * the SDK's audio effect manager. init must run first. It creates the cloud, registers
 * InternalListener, which passes room, volume and network events on to the IAudioRTCEventListener
 * given to setRtcEventListener, and installs the audio frame listener. Lyric state goes from
 * sendLrcProgress into the shared lrcPlayInfo, and the local frame callback writes it as JSON into
 * each outgoing frame's extra data. Remote frames that carry such JSON are parsed and handed to
 * MusicPlayerHelper. Every path that changes capture volume checks the shared mIsCloseMic flag.
 */
package com.daltavia.pins_rtc.trtc

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.callenia.baselibrary.utils.ConfigValue
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.MMKVCommonKey
import com.callenia.baselibrary.utils.MMKVCommonUtils
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.tencent.liteav.audio.TXAudioEffectManager
import com.tencent.liteav.audio.TXAudioEffectManager.AudioMusicParam
import com.tencent.liteav.audio.TXAudioEffectManager.TXMusicPlayObserver
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import com.daltavia.pins_rtc.bean.ChatRoomMusicItemBean
import com.daltavia.pins_rtc.bean.LrcPlayInfo
import com.daltavia.pins_rtc.bean.NetworkQuality
import com.daltavia.pins_rtc.bean.RoomParams
import com.daltavia.pins_rtc.bean.VolumeInfo
import com.daltavia.pins_rtc.interfaces.IAudioRTCEventListener
import com.daltavia.pins_rtc.interfaces.IEngine
import com.daltavia.pins_rtc.interfaces.IRtcEngine
import com.daltavia.pins_rtc.utils.MusicPlayerHelper
import java.util.ArrayList
import org.json.JSONException

/**
 * Implements IRtcEngine over one TRTCCloud. All session state lives in this single instance, so a
 * later room reuses these fields unless recycle resets them.
 */
class TRTCEngine : IRtcEngine {
    private val TAG = "TRTCEngine"
    /**
     * Null before init and again after exitRoom. Every method that reaches the SDK checks or
     * safe-calls it, so calls made outside that window do nothing.
     */
    private var mTRTCCloud: TRTCCloud? = null
    private var isFromOtherRoom = false
    private var eventListener: IAudioRTCEventListener? = null

    //对应的音效管理
    private var mEffectManager: TXAudioEffectManager? = null

    /**
     * Written only by switchRole and recycle; outside code can read it but not set it.
     */
    var mIsAnchor = false
        private set

    //麦克风状态
    private var mIsCloseMic = false

    private var playProgress: Long = 0
    /**
     * Id of the last track given to startPlayMusic. It is zero until then and after recycle, and
     * setMusicPlayoutVolume treats zero as "no own track". stopPlayMusic does not reset it.
     */
    private var audioFileId = 0
    /**
     * True from startPlayMusic until stopPlayMusic; startPlayMusic checks it so the previous track
     * is stopped first.
     */
    private var isPlayMusic = false
    private var isPauseMusic = false
    /**
     * Single shared lyric state, written by sendLrcProgress on the caller's thread and read by the
     * audio frame callback. Only the action field g is read and written under a lock on this
     * object.
     */
    private val lrcPlayInfo by lazy {
        LrcPlayInfo("", 0, 0, "", "", "")
    }

    private val gson by lazy { Gson() }

    companion object {
        private var mTRTCEngine: TRTCEngine? = null

        /**
         * Lazily creates the one engine; the second null check inside the lock keeps two racing
         * first callers from each building an instance.
         */
        fun getInstance(): TRTCEngine {
            if (mTRTCEngine == null) {
                synchronized(TRTCEngine::class.java) {
                    if (mTRTCEngine == null) {
                        mTRTCEngine = TRTCEngine()
                    }
                }
            }
            return mTRTCEngine!!
        }
    }

    /**
     * Resets role, playback flags and lyric fields between sessions. It leaves the mic switch, the
     * cloud, the effect manager and the pending action g as they are, so a queued action can still
     * go out on the next frame.
     */
    fun recycle() {
        mIsAnchor = false
        playProgress = 0
        audioFileId = 0
        isPauseMusic = false
        isPlayMusic = false
        lrcPlayInfo.a = ""
        lrcPlayInfo.b = 0
        lrcPlayInfo.c = 0
        lrcPlayInfo.d = ""
        lrcPlayInfo.e = ""
        lrcPlayInfo.f = ""
    }

    override fun init(context: Context): IEngine {
        LogUtil.d(TAG, "当前的上下麦的状态 init 1")
        // The listener is attached before any other setup call, so every later callback from the
        // cloud goes through InternalListener.
        mTRTCCloud = TRTCCloud.sharedInstance(context)
        mTRTCCloud!!.setListener(InternalListener())

        //设置QOS
        val param = TRTCCloudDef.TRTCNetworkQosParam()
        param.preference = TRTCCloudDef.TRTC_VIDEO_QOS_PREFERENCE_SMOOTH
        param.controlMode = TRTCCloudDef.TRTC_QOS_CONTROL_SERVER
        mTRTCCloud!!.setNetworkQosParam(param)

        // 启用音量大小提示, 指定 interval 为800ms，并且同时开启人声检测能力
        mTRTCCloud!!.enableAudioVolumeEvaluation(800, true)
        // 获取音效管理类
        mEffectManager = mTRTCCloud!!.audioEffectManager

        // 设置声音路由
        mTRTCCloud!!.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER)

        // 设置系统音量类型
        mTRTCCloud!!.setSystemVolumeType(TRTCCloudDef.TRTCSystemVolumeTypeMedia)

        // 设置采集音量
        mTRTCCloud!!.setAudioCaptureVolume(
            if (mIsCloseMic) 0 else MMKVCommonUtils.getInt(
                MMKVCommonKey.CHAT_ROOM_MUSIC_VOLUME,
                100
            )
        )
        // Goes through the wrapper so a mic muted with mIsCloseMic stays silent, and the effect
        // manager's voice volume is set as well. When the mic is open, this overrides the raw
        // capture volume set just above from the music-volume key.
        setAudioCaptureVolume(MMKVCommonUtils.getInt(MMKVCommonKey.CHAT_ROOM_MIC_VOLUME, 100))
        // Has to follow the cloud creation above because it safe-calls mTRTCCloud. Without it no
        // lyric data is sent or read from frames.
        initAudioFrameListener()
        return this
    }

    /**
     * Copies RoomParams into TRTC params and joins in the live scene. The join outcome arrives
     * later through onEnterRoom, so the 0 returned here says nothing about success. If init has
     * not run, the join is skipped silently.
     */
    override fun enterRoom(params: RoomParams): Int {
        val trtcParams = TRTCCloudDef.TRTCParams()
        trtcParams.strRoomId = params.roomIdStr
        trtcParams.userId = params.userId
        trtcParams.role = if (params.isAnchor) TRTCCloudDef.TRTCRoleAnchor else TRTCCloudDef.TRTCRoleAudience
        trtcParams.sdkAppId = params.sdkAppId
        trtcParams.userSig = params.userSig
        trtcParams.privateMapKey = params.privateMapKey
        mTRTCCloud?.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_LIVE)
        //设置音量
        setMusicPlayoutVolume(
            MMKVCommonUtils.getInt(
                MMKVCommonKey.CHAT_ROOM_MUSIC_VOLUME,
                100
            )
        )
        // Applies the stored volumes again after the join request. The capture call is skipped
        // while the mic switch is off.
        setAudioCaptureVolume(MMKVCommonUtils.getInt(MMKVCommonKey.CHAT_ROOM_MIC_VOLUME, 100))
        return 0
    }

    fun setFromOtherRoom(isFromOtherRoom: Boolean) {
        this.isFromOtherRoom = isFromOtherRoom
    }

    /**
     * Stops local capture before leaving, then drops the cloud reference. mEffectManager is kept,
     * so music calls still reach it, but any cloud call needs init again.
     */
    override fun exitRoom() {
        if (mTRTCCloud != null) {
            mTRTCCloud!!.stopLocalAudio()
            mTRTCCloud!!.exitRoom()
        }
        mTRTCCloud = null
    }

    /**
     * Stores the switch first so that later setAudioCaptureVolume calls honour it. Muting writes 0
     * straight to the cloud. Unmuting restores the stored mic volume: a saved 70 gives capture 70,
     * and 100 is used if nothing is saved. The effect manager's voice volume is not touched here.
     */
    override fun updateMicSwitch(mIsCloseMic: Boolean) {
        this.mIsCloseMic = mIsCloseMic
        if (mTRTCCloud != null) {
            if (mIsCloseMic) {
                LogUtil.d(TAG, "当前的上下麦的状态 当前的麦克风状态啊 trtc麦克风 关闭")
                mTRTCCloud!!.setAudioCaptureVolume(0)
            } else {
                LogUtil.d(TAG, "当前的上下麦的状态 当前的麦克风状态啊 trtc麦克风 打开")
                mTRTCCloud!!.setAudioCaptureVolume(
                    MMKVCommonUtils.getInt(
                        MMKVCommonKey.CHAT_ROOM_MIC_VOLUME,
                        100
                    )
                )
            }
        }
    }

    /**
     * The role changes only when a cloud exists. An anchor starts local capture in music quality,
     * and an audience member stops it. mIsAnchor is updated only inside that check, so before init
     * it keeps its old value.
     */
    override fun switchRole(anchor: Boolean) {
        LogUtil.d(TAG, "当前的上下麦的状态 switchRole 1")
        if (mTRTCCloud != null) {
            if (anchor) {
                LogUtil.d(TAG, "当前的上下麦的状态 switchRole 2")
                mIsAnchor = true
                mTRTCCloud!!.switchRole(TRTCCloudDef.TRTCRoleAnchor)
                // Sends a JSON request through the SDK's experimental entry point before local
                // audio starts.
                mTRTCCloud!!.callExperimentalAPI("{\"api\":\"setLowLatencyModeEnabled\",\"params\":{\"enable\":true}}")
                //以音乐音质开启本地音频
                mTRTCCloud!!.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_MUSIC)
            } else {
                LogUtil.d(TAG, "当前的上下麦的状态 switchRole 3")
                mIsAnchor = false
                mTRTCCloud!!.switchRole(TRTCCloudDef.TRTCRoleAudience)
                mTRTCCloud?.stopLocalAudio()
            }

            // Applies the stored mic volume again after the role switch. Because the wrapper
            // returns early when the mic switch is off, a muted user stays at 0.
            setAudioCaptureVolume(MMKVCommonUtils.getInt(MMKVCommonKey.CHAT_ROOM_MIC_VOLUME, 100))
        }

    }

    override fun startPlayMusic(
        audioFileId: Int,
        filePath: String,
        info: ChatRoomMusicItemBean,
        isGetAuth: Boolean
    ) {
        if (ConfigValue.isOpenLog) {
            LogUtil.d(TAG, "当前的音乐播放啊 $audioFileId" + "_" + filePath)
        }
        if (mEffectManager != null) {
            // Only one track plays at a time. audioFileId is replaced after the stop, so the stop
            // is sent for the track that was playing.
            if (isPlayMusic) {
                stopPlayMusic()
            }
            this.audioFileId = audioFileId
            // publish is set so the track is sent to the room as well as played locally.
            val param = AudioMusicParam(
                this.audioFileId,
                filePath
            )
            param.publish = true
            // Called after audioFileId is replaced, so the stored music volume goes to the new
            // track id.
            setMusicPlayoutVolume(MMKVCommonUtils.getInt(MMKVCommonKey.CHAT_ROOM_MUSIC_VOLUME, 100))
            //开始播放本地音乐，指定音乐ID：audioFileId和音乐路径：filePath
            mEffectManager!!.startPlayMusic(param)
            isPlayMusic = true
            // The observer is bound to the same id. Its callbacks drive MusicPlayerHelper's
            // prepared, progress and completion handling, with times in ms.
            mEffectManager!!.setMusicObserver(
                this.audioFileId,
                object : TXMusicPlayObserver {
                    override fun onStart(id: Int, errCode: Int) {
                        if (ConfigValue.isOpenLog) {
                            LogUtil.d(TAG, "当前的音乐播放啊 onStart")
                        }
                        MusicPlayerHelper.getInstance().onPrepared(info)
                    }

                    override fun onPlayProgress(id: Int, curTime: Long, duration: Long) {
                        playProgress = curTime
                        //获取音乐播放的进度，回调返回当前进度和总时长，单位：ms
                        MusicPlayerHelper.getInstance()
                            .onProgress(duration, curTime)
                    }

                    override fun onComplete(id: Int, errCode: Int) {
                        if (ConfigValue.isOpenLog) {
                            LogUtil.d(TAG, "当前的音乐播放啊 onComplete")
                        }
                        MusicPlayerHelper.getInstance()
                            .onCompletion()
                    }

                })

        }
    }

    /**
     * Stops the track with the stored id. audioFileId is left unchanged, so later volume calls
     * still address that id.
     */
    override fun stopPlayMusic() {
        if (mEffectManager != null) {
            mEffectManager!!.stopPlayMusic(audioFileId)
            isPlayMusic = false
        }
    }

    /**
     * Pause and resume act on the stored id and only toggle isPauseMusic; neither one checks
     * isPlayMusic.
     */
    override fun pausePlayMusic() {
        if (mEffectManager != null) {
            mEffectManager!!.pausePlayMusic(audioFileId)
            isPauseMusic = true
        }
    }

    override fun resumePlayMusic() {
        if (mEffectManager != null) {
            mEffectManager!!.resumePlayMusic(audioFileId)
            isPauseMusic = false
        }
    }

    /**
     * 设置采集音量
     */
    override fun setAudioCaptureVolume(volume: Int) {
        //提供一个mIsCloseMic，如果外部已经被设置静音了，那么就不要修改音量
        if (mIsCloseMic) {
            if (ConfigValue.isOpenLog) {
                LogUtil.d(TAG, "当前的上下麦的状态 当前的麦克风状态啊 设置当前的麦克风的音量收音,麦克风已关闭：$volume")
            }

            // Returning here leaves both the cloud capture volume and the voice volume as they
            // are, so the 0 set by updateMicSwitch stays in place.
            return
        }
        if (mTRTCCloud != null) {
            // The cloud capture volume and the effect manager's voice volume get the same value.
            // Each is skipped when its object is null.
            mTRTCCloud!!.setAudioCaptureVolume(volume)
        }
        if (mEffectManager != null) {
            if (ConfigValue.isOpenLog) {
                LogUtil.d(TAG, "当前的上下麦的状态 当前的麦克风状态啊 设置当前的麦克风的音量收音：$volume")
            }

            mEffectManager!!.setVoiceCaptureVolume(volume)
        }
    }

    /**
     * 设置音乐播放音量
     */
    override fun setMusicPlayoutVolume(volume: Int) {
        if (ConfigValue.isOpenLog) {
            LogUtil.d(TAG, "当前设置的音乐播放器的音量大小1 setMusicPlayoutVolume 1：$volume")
        }

        // A nonzero audioFileId means a track was started here, so its volume is set directly.
        // Zero falls back to the track MusicPlayerHelper reports as playing locally, if there is
        // one. For example, volume 60 after startPlayMusic(7, ...) sets track 7 to 60 and then the
        // whole playout to 60.
        if (audioFileId != 0) {
            if (mEffectManager != null) {
                if (ConfigValue.isOpenLog) {
                    LogUtil.d(TAG, "当前设置的音乐播放器的音量大小1 setMusicPlayoutVolume 2：$volume")
                }
                mEffectManager!!.setMusicPlayoutVolume(audioFileId, volume)
            }
        } else {
            // The two-argument call inside these apply blocks goes to the effect manager, not to
            // this method, with id read from localPlayingMusicInfo.
            MusicPlayerHelper.getInstance().localPlayingMusicInfo?.apply {
                mEffectManager?.apply {
                    if (ConfigValue.isOpenLog) {
                        LogUtil.d(TAG, "当前设置的音乐播放器的音量大小1 setMusicPlayoutVolume 2：$volume")
                    }
                    //设置音乐轨道的播放音量
                    setMusicPlayoutVolume(id, volume)
                }
            }

        }
        // The same value also sets overall playout volume, which covers remote voices and not only
        // music.
        if (mTRTCCloud != null) {
            if (ConfigValue.isOpenLog) {
                LogUtil.d(TAG, "当前设置的音乐播放器的音量大小1 setMusicPlayoutVolume 3：$volume")
            }
            //设置整体播放音量
            mTRTCCloud!!.setAudioPlayoutVolume(volume)
        }
    }

    /**
     * Safe-called, so it does nothing before init or after exitRoom.
     */
    override fun muteAllRemoteAudio(isMute: Boolean) {
        LogUtil.d(TAG, "当前的上下麦的状态 muteAllRemoteAudio:$isMute")

        mTRTCCloud?.muteAllRemoteAudio(isMute)
    }

    override fun setRtcEventListener(listener: IAudioRTCEventListener) {
        this.eventListener = listener
    }

    /**
     * Stores the latest lyric state for the frame callback, and the next local frame sends it. A
     * nonzero action is queued under the lock and goes out once, in place of the progress. Passing
     * 0 clears any action not yet sent.
     */
    fun sendLrcProgress(
        currentTime: Int,
        totalTime: Int,
        lyricsId: String?,
        title: String?,
        pictureUrl: String?,
        sender: String?,
        action: Int = 0
    ) {
        // Fields other than g are written without the lock, so a frame can serialise a mix of old
        // and new values.
        lrcPlayInfo.c = currentTime
        lrcPlayInfo.b = totalTime
        lrcPlayInfo.a = lyricsId
        lrcPlayInfo.d = title
        lrcPlayInfo.e = pictureUrl
        lrcPlayInfo.f = sender
        synchronized(lrcPlayInfo) { lrcPlayInfo.g = action }
    }


    /**
     * Passes TRTC callbacks on to eventListener and converts SDK types into this module's beans.
     * Callbacks that arrive before setRtcEventListener are dropped, apart from logging.
     */
    inner class InternalListener : DefaultTRTCCloudListener() {
        override fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
            super.onError(errCode, errMsg, extraInfo)

            if (eventListener != null) {
                eventListener?.onRoomError(errCode, errMsg, extraInfo)
            }

            // Only logs, by code. The listener has already received every error above, whatever
            // its code.
            when (errCode) {
                // 摄像头相关错误
                -1301, -1314, -1315, -1316 -> if (ConfigValue.isOpenLog) {
                    Log.e(TAG, "-----摄像头 error")
                    LogUtil.d(TAG, "当前的上下麦的状态-----摄像头 error")
                }

                // 进房失败
                -3301 -> {
                    if (ConfigValue.isOpenLog) {
                        Log.e(TAG, "-----进房失败")
                        LogUtil.d(TAG, "当前的上下麦的状态-----进房失败")
                    }
                }

                // userSig 无效
                -3320 -> {
                    if (ConfigValue.isOpenLog) {
                        Log.e(TAG, "-----sig error")
                        LogUtil.d(TAG, "当前的上下麦的状态-----ERR_USER_SIG_INVALID")
                    }
                }
                else -> {
                }
            }
        }

        override fun onWarning(warningCode: Int, warningMsg: String?, extraInfo: Bundle?) {
            super.onWarning(warningCode, warningMsg, extraInfo)
            // Warnings are only logged and never passed to eventListener.
            checkMicStatus(warningCode)
        }

        private fun checkMicStatus(warningCode: Int) {
            when (warningCode) {
                // 麦克风相关警告
                1203, 1204, 1205 -> if (ConfigValue.isOpenLog) Log.d(
                    TAG,
                    "------麦克风未授权"
                )
                else -> {
                }
            }
        }

        /**
         * 进房回调
         *
         * @param result 进房耗时
         */
        override fun onEnterRoom(result: Long) {
            super.onEnterRoom(result)
            if (ConfigValue.isOpenLog) {
                Log.d(TAG, "EnterRoom---$result")
            }

            if (ConfigValue.isOpenLog) {
                Log.e(TAG, "-----摄像头 error")
                LogUtil.d(TAG, "当前的上下麦的状态-----onEnterRoom:code:$result")
            }
            // result的结果大于0时，result返回的是加入房间所消耗的时间，单位毫秒（ms）
            // result的结果小于0时，result是一个错误码，详细含义请参考错误码文档
            if (result < 0) {
                if (eventListener != null) {
                    eventListener?.onRoomError(result.toInt(), "onEnterRoom Result < 0", null)
                }
            } else {
                // A result of exactly 0 fires neither callback. For example, 350 means the join
                // took 350 ms and calls enterRoomSuc, while -1 goes to onRoomError as an Int.
                if (eventListener != null && result > 0) {
                    eventListener?.enterRoomSuc()
                }
            }
        }

        override fun onExitRoom(reason: Int) {
            super.onExitRoom(reason)
            if (ConfigValue.isOpenLog) {
                Log.d(TAG, "当前的上下麦的状态 ExitRoom---$reason")
            }
        }

        /**
         * 远端用户进入
         * @param userId 远端用户进入房间
         */
        override fun onRemoteUserEnterRoom(userId: String?) {
            super.onRemoteUserEnterRoom(userId)
            // A user id of "0" is ignored on both enter and leave, so the listener never sees it.
            if (TextUtils.equals(userId, "0")) {
                return
            }
            if (ConfigValue.isOpenLog) {
                Log.d(TAG, "onRemoteUserEnterRoom---$userId")
            }
            if (eventListener != null) {
                eventListener?.onRemoteUserEnterRoom(userId)
            }
        }

        /**
         * 远端用户退出
         * @param userId 远端用户退出房间
         */
        override fun onRemoteUserLeaveRoom(userId: String?, reason: Int) {
            super.onRemoteUserLeaveRoom(userId, reason)
            if (TextUtils.equals(userId, "0")) {
                return
            }
            if (ConfigValue.isOpenLog) {
                Log.d(TAG, "onRemoteUserLeaveRoom---$userId===$reason")
            }
            if (eventListener != null) {
                eventListener?.onRemoteUserLeaveRoom(userId, reason)
            }
        }

        /**
         * 音量回调
         * @param userVolumes 存储所有说话用户信息
         * @param totalVolume 总音量
         */
        override fun onUserVoiceVolume(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>?, totalVolume: Int) {
            super.onUserVoiceVolume(userVolumes, totalVolume)
            if (ConfigValue.isOpenLog && eventListener == null) {
                Log.d(TAG, "当前的上下麦的状态 onUserVoiceVolume---eventListener==null")
            }

            // Arrives at the 800 ms interval set in init. A null or empty list returns before
            // conversion, so the listener never gets an empty list, and that callback's
            // totalVolume is dropped too.
            if (userVolumes.isNullOrEmpty()) {
                return
            }
            val audioQualities = ArrayList<VolumeInfo>(userVolumes.size)
            for (audioQuality in userVolumes) {
                audioQualities.add(
                    VolumeInfo(
                        audioQuality.userId,
                        audioQuality.volume
                    )
                )
            }
            if (eventListener != null) {
                eventListener?.onUserVoiceVolume(audioQualities, totalVolume)
            }
        }

        /**
         * 网络连接丢失。
         */
        override fun onConnectionLost() {
            super.onConnectionLost()
            if (eventListener != null) {
                eventListener?.onConnectionLost()
            }
        }

        /**
         * 当前网络质量：
         */
        override fun onNetworkQuality(
            trtcQuality: TRTCCloudDef.TRTCQuality?,
            arrayList: ArrayList<TRTCCloudDef.TRTCQuality>?
        ) {
            super.onNetworkQuality(trtcQuality, arrayList)
            // Only the local quality is passed on; the remote list in arrayList is ignored.
            if (trtcQuality == null) {
                return
            }
            if (eventListener != null) {
                eventListener?.onNetworkQuality(
                    NetworkQuality(
                        trtcQuality.userId,
                        trtcQuality.quality
                    )
                )
            }
        }


        /**
         * Passes each user's audio availability on unchanged, including a null userId.
         */
        override fun onUserAudioAvailable(userId: String?, available: Boolean) {
            super.onUserAudioAvailable(userId, available)

            if (ConfigValue.isOpenLog) {
                Log.d(TAG, "当前的上下麦的状态 onUserAudioAvailable---")
                if (eventListener == null) {
                    Log.d(TAG, "当前的上下麦的状态 onUserAudioAvailable---eventListener==null")
                }
            }
            if (eventListener != null) {
                eventListener?.onUserAudioAvailable(userId, available)
            }
        }

    }

    /**
     * Local frames carry outgoing lyric data, remote frames are read for incoming lyric data, and
     * the other frame hooks are left empty.
     */
    private fun initAudioFrameListener() {
        mTRTCCloud?.setAudioFrameListener(object : TRTCCloudListener.TRTCAudioFrameListener {
            override fun onCapturedAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame?) {
            }

            override fun onLocalProcessedAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame?) {
                try {
                    // Reading g and resetting it to 0 in one locked step means each queued action
                    // is attached to exactly one frame, even if sendLrcProgress runs at the same
                    // time.
                    val action = synchronized(lrcPlayInfo) { lrcPlayInfo.g.also { lrcPlayInfo.g = 0 } }
                    if (action != 0) {
                        // An action frame carries a new LrcPlayInfo that holds only the action, so
                        // no lyric fields go with it.
                        val lrcPlayInfoNoLrc = LrcPlayInfo(g = action)
                        frame?.extraData =
                                gson.toJson(lrcPlayInfoNoLrc).toByteArray()
                         return
                    }

                    // Progress is sent only while the field set from currentTime is nonzero. After
                    // recycle it is 0, so frames carry no extra data.
                    if (lrcPlayInfo.c != 0) {
                        frame?.extraData = gson.toJson(lrcPlayInfo).toByteArray()
                        return
                    }

                    // Set to null when there is neither an action nor progress to send.
                    frame?.extraData = null
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onVoiceEarMonitorAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame?) {
            }

            override fun onMixedPlayAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame?) {
            }

            override fun onMixedAllAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame?) {

            }

            // Frames with null or empty extra data are skipped. Text that Gson cannot parse is
            // caught and logged, so one bad frame does not stop later ones.
            override fun onRemoteUserAudioFrame(
                frame: TRTCCloudDef.TRTCAudioFrame?,
                streamType: String?
            ) {
                frame?.apply {
                    val extraData = frame.extraData
                    if (extraData != null && extraData.isNotEmpty()) {
                        // Decoded with the platform default charset, which on Android is UTF-8,
                        // the same charset toByteArray uses on the sending side.
                        val dataStr = String(extraData)
                        try {
                            val lrcPlayInfo =
                                gson.fromJson(dataStr, LrcPlayInfo::class.java)
                            if (ConfigValue.isOpenLog) {
                                LogUtil.d(
                                    TAG,
                                    "当前接收到的歌词进度信息 onRemoteUserAudioFrame:时间计时$lrcPlayInfo"
                                )
                            }
                            // Gson returns null when the input holds no JSON value, hence the null
                            // check before handing the result on.
                            lrcPlayInfo?.let {
                                MusicPlayerHelper.getInstance().handleRemoteLrcProgress(it)
                            }
                        } catch (e: JsonParseException) {
                            e.printStackTrace()
                            LogUtil.d(TAG, "当前接收到的歌词进度信息 崩溃了：${e.printStackTrace()}")

                        }
                    }

                }

            }

        })
    }

}
