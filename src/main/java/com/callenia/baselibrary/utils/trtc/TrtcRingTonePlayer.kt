/*
 * Plays bundled ringtones and URLs through the TRTC audio effect manager, one track at a time. A
 * raw resource is first copied to a file by copyRawToInternalStorage, because startPlayMusic is
 * given a path. Once onStart runs during that first play, the path is remembered so later plays
 * skip the copy. startPlayVoice stops any current track before starting the next and stores its
 * id, which stopPlayRawVoice, pauseVoice and resumePlayVoice then act on. The TRTC objects are
 * fetched lazily by the first play call.
 */
package com.callenia.baselibrary.utils.trtc

import android.annotation.SuppressLint
import android.content.Context
import com.callenia.baselibrary.R
import com.callenia.baselibrary.helper.VideoDownloadHelper
import com.callenia.baselibrary.utils.ConfigValue
import com.callenia.baselibrary.utils.KBaseAgent
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.MMKVCommonKey
import com.callenia.baselibrary.utils.MMKVCommonUtils
import com.tencent.liteav.audio.TXAudioEffectManager
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import java.io.File
import java.io.FileOutputStream

class TrtcRingTonePlayer {
    companion object {
        private var ringTonePlayer: TrtcRingTonePlayer? = null
        /**
         * Creates the instance on first call; the second null check inside the lock stops two
         * threads that both saw null from each building a player.
         */
        fun getInstance(): TrtcRingTonePlayer {
            if (ringTonePlayer == null) {
                synchronized(TrtcRingTonePlayer::class.java) {
                    if (ringTonePlayer == null) {
                        ringTonePlayer = TrtcRingTonePlayer()
                    }
                }
            }
            return ringTonePlayer!!;
        }
    }

    private val TAG = "TrtcRingTonePlayer_";

    /**
     * Music ids handed to the effect manager, numbered from 1 in ringToneNameMap order, so none
     * clashes with -1 (no track) or 0 (URL plays); e.g. call gets 1 and red_bag_pen gets 6.
     */
    private val ringToneIdMap = LinkedHashMap<Int, Int>()

    private val ringToneNameMap = LinkedHashMap<Int, String>()

    /**
     * Copied file path per resource id, written only by onStart during a first play and read by
     * playRawVoice to skip copying.
     */
    private val ringTonePathMap = LinkedHashMap<Int, String>()

    private var mTRTCCloud: TRTCCloud? = null

    // 音效管理类
    private var mEffectManager: TXAudioEffectManager? = null

    // 播放的音乐id
    private var playVoiceId = -1

    // 正在播放的声音
    private var isPlayVoice = false

    // 暂停的播放
    private var isPauseVoice = false

    private var playVoicePath: String? = null

    // 是否为第一次播放
    private var isFirstPlay = false

    private var playResId = 0;

    init {
        ringToneNameMap[R.raw.call] = "call.mp3"
        ringToneNameMap[R.raw.end] = "end.mp3"
        ringToneNameMap[R.raw.match_musicbg] = "match_musicbg.mp3"
        ringToneNameMap[R.raw.message_voice] = "message_voice.mp3"
        ringToneNameMap[R.raw.message_voice_wx] = "message_voice_wx.mp3"
        ringToneNameMap[R.raw.red_bag_pen] = "red_bag_pen.mp3"
        var count = 1;
        for (entry in ringToneNameMap) {
            ringToneIdMap[entry.key] = count++
        }
    }

    /**
     * Routes audio to the speaker and sets the capture volume from the stored chat-room music
     * volume, using 100 when none is stored.
     */
    private fun init(context: Context) {
        // 获取单例对象
        mTRTCCloud = TRTCCloud.sharedInstance(context)
        // 获取音效管理类
        mEffectManager = mTRTCCloud!!.getAudioEffectManager()
        mTRTCCloud?.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER)
        if (mEffectManager != null) {
            val voiceVolume =
                MMKVCommonUtils.getInt(MMKVCommonKey.CHAT_ROOM_MUSIC_VOLUME, 100)
            mTRTCCloud?.setAudioCaptureVolume(voiceVolume);
        }
    }

    @SuppressLint("ResourceType")
    fun playRawVoice(
        resId: Int,
        loopCount: Int,
        observer: TXAudioEffectManager.TXMusicPlayObserver
    ) {
        if (mTRTCCloud == null || mEffectManager == null) {
            init(KBaseAgent.context)
        }

        // Both lookups are null for a resId outside ringToneNameMap; then nothing plays and the
        // observer is never called.
        val voiceId = ringToneIdMap[resId]

        val cachePath = ringTonePathMap[resId]

        if (cachePath != null && voiceId != null) {
            isFirstPlay = false
            startPlayVoice(cachePath, voiceId, resId, loopCount, observer)
            return
        }

        val resName = ringToneNameMap[resId]
        if (resName != null) {
            // 复制到内部存储
            val resPath = copyRawToInternalStorage(KBaseAgent.context, resId, resName)
            if (voiceId != null && resPath.isEmpty()) {
                // Nothing was copied, so nothing plays; the end is reported so that the caller's
                // tone state is released.
                observer.onComplete(voiceId, -1)
            } else if (voiceId != null) {
                // Tells onStart to cache resPath once playback starts.
                isFirstPlay = true
                startPlayVoice(resPath, voiceId, resId, loopCount, observer)
            }
        }
    }

    /**
     * The paused flag set here is what resumePlayVoice checks, so resume without an earlier pause
     * does nothing.
     */
    fun pauseVoice() {
        if (isPlayVoice) {
            mEffectManager?.let {
                it.pausePlayMusic(playVoiceId)
                isPauseVoice = true;
            }
        }
    }

    fun resumePlayVoice() {
        if (isPauseVoice) {
            mEffectManager?.let {
                it.resumePlayMusic(playVoiceId)
                isPauseVoice = false;
            }
        }
    }


    @SuppressLint("ResourceType")
    fun playUrlVoice(url: String, observer: TXAudioEffectManager.TXMusicPlayObserver) {
        if (mTRTCCloud == null || mEffectManager == null) {
            init(KBaseAgent.context)
        }
        isFirstPlay = false;
        // Music id 0 and resource id 0 mean onStart never caches a URL; loopCount is 0.
        startPlayVoice(url, 0, 0, 0, observer)
    }


    /**
     * The stop call only goes out for a started track with a real id, but the state is reset
     * either way, so calling this when idle just clears fields.
     */
    fun stopPlayRawVoice() {
        if (ConfigValue.isOpenLog) {
            LogUtil.d(TAG, "RingToneHelper_停止声音播放：$isPlayVoice" + "_" + playVoiceId)
        }
        if (isPlayVoice && playVoiceId != -1) {
            mEffectManager?.let {
                if (ConfigValue.isOpenLog) {
                    LogUtil.d(TAG, "RingToneHelper_停止声音播放")
                }
                it.stopPlayMusic(playVoiceId);
            }
        }
        playResId = 0;
        playVoiceId = -1;
        isPlayVoice = false
        playVoicePath = null;
    }

    private fun startPlayVoice(
        playVoicePath: String,
        playVoiceId: Int,
        playResId: Int,
        loopCount: Int,
        observer: TXAudioEffectManager.TXMusicPlayObserver
    ) {
        mEffectManager?.let {
            // Must come before the assignments below, since it clears playResId, playVoiceId and
            // playVoicePath; reversed, the new track's state would be wiped.
            stopPlayRawVoice()
            isPlayVoice = true
            this.playResId = playResId
            this.playVoiceId = playVoiceId
            this.playVoicePath = playVoicePath;
            val mp = TXAudioEffectManager.AudioMusicParam(
                playVoiceId, playVoicePath
            )
            // Keeps the track local instead of sending it to remote users.
            mp.publish = false
            mp.loopCount = loopCount
            setVoiceVolume()
            it.startPlayMusic(mp)
            it.setMusicObserver(playVoiceId, observer)
        }

    }

    private fun setVoiceVolume() {

    }


    /**
     * Caches the raw tone's path only when isFirstPlay is set, an id and path are held and the
     * resource id is not 0; e.g. after a first play of call, the next playRawVoice(R.raw.call,
     * ...) finds the path and skips copying.
     */
    fun onStart(id: Int, code: Int) {
        if (ConfigValue.isOpenLog) {
            LogUtil.d(TAG, "当前的音乐播放啊 onStart")
        }
        if (isFirstPlay) {
            if (playVoiceId != -1) {
                val playVoicePath = playVoicePath;
                if (playVoicePath != null) {
                    val playResId = playResId;
                    val path = playVoicePath;
                    if (playResId != 0 && path != null) {
                        ringTonePathMap[playResId] = playVoicePath;
                    }
                }
            }
        }
    }

    fun onPlayProgress(id: Int, curPtsMS: Long, durationMS: Long) {
        if (ConfigValue.isOpenLog) {
            LogUtil.d(TAG, "当前的音乐播放啊 onPlayProgress:" + id + "_" + curPtsMS + "_" + durationMS)
        }
    }


    fun onComplete(id: Int, code: Int) {
        if (ConfigValue.isOpenLog) {
            LogUtil.d(TAG, "当前的音乐播放啊 onComplete")
        }
    }


    private val copyHelper: VideoDownloadHelper by lazy {
        VideoDownloadHelper();
    }

    /**
     * Returns the file path, or an empty string when any step throws; playRawVoice turns that into
     * onComplete with code -1.
     */
    private fun copyRawToInternalStorage(context: Context, resId: Int, resName: String): String {
        try {
            // 用于读取 R.raw 中的资源
            val resources = context.resources
            val output = copyHelper.createFileName(resName)
            val fileOutputFile = File(copyHelper.fileDirPath, output)
            // An existing file is reused without comparing it with the resource.
            if (fileOutputFile.exists()) {
                return copyHelper.getCacheVideoPath(resName)
            }
            resources.openRawResource(resId).use { inputStream ->
                FileOutputStream(fileOutputFile).use { outputStream ->
                    inputStream.copyTo(outputStream)
                    if (ConfigValue.isOpenLog) {
                        LogUtil.d(TAG, "copy data")
                    }
                }
            }
            return copyHelper.getCacheVideoPath(resName)
        } catch (e: Exception) {
            LogUtil.d(TAG, "copy raw failed: " + e.message)
            return ""
        }

    }

}
