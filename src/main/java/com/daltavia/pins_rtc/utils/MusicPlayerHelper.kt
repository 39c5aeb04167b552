/*
 * Runs the local user's song playback in a chat room through TRTCEngine and keeps the room's lyric
 * display in step. It holds a play queue, downloads and caches song and lyric files, and parses
 * lyrics into timed entries. It picks the current lyric line from playback progress and broadcasts
 * progress packets to the room. It also reads incoming packets from other members. The usual call
 * order is: play checks permission, then checkMusicPath starts checkLrc and statPlay, then the
 * engine drives onPrepared, onProgress, onCompletion. Results go out through one
 * IMusicActionListener per MusicActionType, and recycleRes resets all state.
 */
package com.daltavia.pins_rtc.utils

import android.Manifest
import android.app.Activity
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.callenia.baselibrary.callback.CallbackInt
import com.callenia.baselibrary.callback.CallbackString
import com.callenia.baselibrary.helper.IDownloadListener
import com.callenia.baselibrary.helper.VideoDownloadHelper
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.ConfigValue
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.MMKVCommonKey
import com.callenia.baselibrary.utils.MMKVCommonUtils
import com.callenia.baselibrary.utils.PermissionAgent
import com.callenia.baselibrary.utils.SystemUtil
import com.callenia.baselibrary.utils.ToastUtil
import com.daltavia.frame.utils.ActivityUtils
import com.daltavia.pins_rtc.bean.ChatRoomMusicItemBean
import com.daltavia.pins_rtc.bean.LrcEntry
import com.daltavia.pins_rtc.bean.LrcPlayInfo
import com.daltavia.pins_rtc.interfaces.ILrcListener
import com.daltavia.pins_rtc.interfaces.IMusicActionListener
import com.daltavia.pins_rtc.interfaces.MusicActionType
import com.daltavia.pins_rtc.trtc.TRTCEngine
import com.daltavia.pins_rtc.viewmodel.MusicPlayHelperViewModel
import java.io.File

class MusicPlayerHelper {
    private val TAG = "MusicPlayerHelper_"

    /**
     * Set by onPrepared and cleared by resetMedia or a failed statPlay. While it is true, reStart
     * returns at once.
     */
    private var isPrepare = false

    private val lrcEntriesList = arrayListOf<LrcEntry>()
    /**
     * Returns the backing ArrayList typed as List, so callers see every later clear or refill done
     * by parseLrc and receiveMusicActionFromServer.
     */
    val lrcEntries: List<LrcEntry>
        get() = lrcEntriesList

    var lrcCurrentPositionListener: CallbackInt? = null
    var listenerMusicPlayTime: CallbackString? = null
    var lrcListener: ILrcListener? = null

    private var hasInitLoadLrc = false

    /**
     * The song this device is playing. play sets it only for songs whose userId is the current
     * user. sendLrcToOtherRoom sends the reset packet whenever it is null, and playFinish stops
     * the engine only while it is null.
     */
    var localPlayingMusicInfo: ChatRoomMusicItemBean? = null
    private val playerViewModel by lazy { MusicPlayHelperViewModel() }
    private val songDownloadHelper by lazy { VideoDownloadHelper("chatRoomSongDir") }

    /**
     * Lyric line last broadcast. checkLrc sets it to -1 so the next computed line always differs
     * and gets sent. playFinish and recycleRes set it back to 0.
     */
    private var currentLrcIndex = 0

    /**
     * Last "mm:ss" countdown text. onProgress compares against it, so progress ticks that format
     * to the same text send nothing.
     */
    private var currentPlayTime = ""
    private var lrcPlayPosition = -1

    private var lrcStartDownloadTime: Long = 0

    /**
     * Play queue. topping treats index 0 as the song playing locally whenever
     * localPlayingMusicInfo is set.
     */
    private val playMusicList = arrayListOf<ChatRoomMusicItemBean>()

    var mRoomId: Long = 0

    /**
     * Holds one listener per action type. Registering again for a type replaces the earlier
     * listener.
     */
    private val actionListenerMap = mutableMapOf<MusicActionType, IMusicActionListener>()

    var isMinChatRoomState = false

    fun addActionListener(actionType: MusicActionType, actionListener: IMusicActionListener) {
        actionListenerMap[actionType] = actionListener
    }

    /**
     * Removes every entry whose value is this exact instance (===), so a listener registered for
     * several types is dropped from all of them.
     */
    fun removeActionListener(actionListener: IMusicActionListener) {
        actionListenerMap.values.removeAll { it === actionListener }
    }

    /**
     * Delivers the event only to the listener registered for this type. With no listener the event
     * is dropped, and the drop is only logged.
     */
    private fun callbackResult(type: MusicActionType, bean: ChatRoomMusicItemBean?) {
        if (ConfigValue.isOpenLog) {
            LogUtil.d(TAG, "音乐播放 当前的音乐操作事件回调,callbackResult：$type")
            LogUtil.d(TAG, "播放列表结束 send 1:$type")
        }
        val listener = actionListenerMap[type]
        listener?.callback(type, bean)
        if (ConfigValue.isOpenLog && listener == null) {
            LogUtil.d(TAG, "播放列表结束 send listener null:$type")
            LogUtil.d(TAG, "音乐播放 当前的音乐操作事件回调,listener null：$type")
        }
    }

    //清空操作的数据，不影响播放
    fun clear() {
        playMusicList.clear()
    }

    /**
     * Null or empty lists are ignored. Items are appended as given, without checking for
     * duplicates.
     */
    fun addMusicList(list: List<ChatRoomMusicItemBean>?) {

        if (ConfigValue.isOpenLog) {
            LogUtil.d(TAG, "音乐播放,addMusicList新增之前：" + this.playMusicList.size)
        }

        list?.let {
            if (it.size > 0) {
                playMusicList.addAll(it)

                if (ConfigValue.isOpenLog) {
                    LogUtil.d(TAG, "音乐播放,addMusicList新增之后：" + this.playMusicList.size)
                }
            }
        }
    }

    /**
     * With a local song playing, info goes to index 1. Example: queue [A, B, C] with A playing;
     * topping(C) removes C to give [A, B], then inserts it to give [A, C, B]. If the removal
     * empties the list, info is not put back and no TOPPING event fires.
     */
    fun topping(info: ChatRoomMusicItemBean) {
        if (localPlayingMusicInfo != null) {
            //正在播放的歌曲在第一位，置顶到第二位
            playMusicList.remove(info)
            if (playMusicList.size >= 1) {
                playMusicList.add(1, info)
                callbackResult(MusicActionType.TOPPING, info)
            }
            return
        }
        // With nothing playing locally, info moves to the front: [B, C] becomes [C, B]. remove
        // uses equals, so an item not yet in the queue is simply inserted.
        if (playMusicList.size > 0) {
            playMusicList.remove(info)
            playMusicList.add(0, info)
            callbackResult(MusicActionType.TOPPING, info)
        }
    }

    /**
     * Resumes only when nothing is prepared and the stored key matches this song's
     * longToStr(userId)+uuid, the same string onPrepared writes. The key is blanked before play,
     * so a second reStart for the same song does nothing.
     */
    fun reStart(playMusic: ChatRoomMusicItemBean) {
        if (isPrepare) {
            return
        }
        val playInfo = MMKVCommonUtils.getString(MMKVCommonKey.PLAY_MUSIC_INFO, "")
        if (TextUtils.equals(AppUtils.longToStr(playMusic.userId) + playMusic.uuid, playInfo)) {
            MMKVCommonUtils.putString(MMKVCommonKey.PLAY_MUSIC_INFO, "")
            play(playMusic)
        }
    }

    /**
     * REMOVER fires even for a null bean. The playing song is matched by uuid, or by id when the
     * bean has no uuid. When the queue becomes empty, the engine is paused and isPrepare is
     * cleared.
     */
    fun remove(bean: ChatRoomMusicItemBean?) {
        if (ConfigValue.isOpenLog) {
            LogUtil.d(TAG, "音乐播放,移除之前：" + this.playMusicList.size)
            LogUtil.d(TAG, "音乐播放,移除之前：" + this.localPlayingMusicInfo)
            LogUtil.d(TAG, "音乐播放,移除之前：" + bean)
        }

        bean?.let {
            playMusicList.remove(bean)
        }
        callbackResult(MusicActionType.REMOVER, bean)

        if (bean != null && localPlayingMusicInfo != null) {
            if (!TextUtils.isEmpty(bean.uuid)) {
                if (TextUtils.equals(bean.uuid, localPlayingMusicInfo?.uuid)) {
                    localPlayingMusicInfo = null
                    if (ConfigValue.isOpenLog) {
                        LogUtil.d(TAG, "音乐播放 playingMusicInfo = null 2")
                    }
                }
            } else {
                if (localPlayingMusicInfo?.id == bean.id) {
                    localPlayingMusicInfo = null
                    if (ConfigValue.isOpenLog) {
                        LogUtil.d(TAG, "音乐播放 playingMusicInfo = null 3")
                    }
                }
            }
        }

        if (playMusicList.size == 0) {
            pause()
            resetMedia()
        }

        if (ConfigValue.isOpenLog) {
            LogUtil.d(TAG, "音乐播放,移除之后：" + this.playMusicList.size)
        }

    }

    fun pause() {
        try {
            TRTCEngine.getInstance().pausePlayMusic()

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The reset packet (index -2) goes out before the engine stops, so other members clear their
     * lyric view.
     */
    fun stop() {
        sendLrcToOtherRoom("", -2, "")
        TRTCEngine.getInstance().stopPlayMusic()
    }

    /**
     * Does nothing while a local song is recorded. Callers that must stop, such as recycleRes and
     * receiveMusicActionFromServer, null localPlayingMusicInfo first.
     */
    fun playFinish() {
        if (localPlayingMusicInfo != null) {
            return
        }
        stop()
        currentLrcIndex = 0
    }

    companion object {
        private var musicPlayerHelper: MusicPlayerHelper? = null
        /**
         * Creates the shared instance on first call, checking again inside a lock on the class
         * object so concurrent first calls build only one.
         */
        fun getInstance(): MusicPlayerHelper {
            if (musicPlayerHelper == null) {
                synchronized(MusicPlayerHelper::class.java) {
                    if (musicPlayerHelper == null) {
                        musicPlayerHelper = MusicPlayerHelper()
                    }
                }
            }
            return musicPlayerHelper!!
        }
    }

    /**
     * localPlayingMusicInfo is nulled before playFinish so that playFinish really stops the
     * engine. Everything runs in one try, so an exception skips the resets that follow it and is
     * only printed.
     */
    fun recycleRes() {
        if (ConfigValue.isOpenLog) {
            LogUtil.d(TAG, "播放列表结束 recycleRes")
        }

        try {
            localPlayingMusicInfo = null
            resetMedia()
            playFinish()
            hasInitLoadLrc = false
            actionListenerMap.clear()
            playMusicList.clear()
            lrcPlayInfoRemote = null
            localPlayingMusicInfo = null
            if (ConfigValue.isOpenLog) {
                LogUtil.d(TAG, "音乐播放 playingMusicInfo = null 3")
            }
            currentLrcIndex = 0
            lrcPlayTimeRemote = ""
            lrcPlayPositionRemote = -1
            lrcUrlRemote = null
            lrcDownloadSuccessUrl = ""
            TRTCEngine.getInstance().recycle()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Sends the reset packet and reports PLAY_SINGLE_FINISH with the current local song. The
     * engine stops only if that song is already null.
     */
    fun changeMusic() {
        sendLrcToOtherRoom("", -2, "")
        callbackResult(MusicActionType.PLAY_SINGLE_FINISH, localPlayingMusicInfo)
        playFinish()
    }

    /**
     * In the min chat room state, the finished song is removed on the server through the view
     * model and cleared locally. That clearing lets changeMusic's playFinish stop the engine and
     * makes PLAY_SINGLE_FINISH carry null. The reset packet is sent here and again in changeMusic.
     */
    fun onCompletion() {
        if (isMinChatRoomState) {
            if (localPlayingMusicInfo != null && mRoomId != 0L) {
                val userId = AppUtils.getUserId()
                playerViewModel.removeMusic(userId, mRoomId, localPlayingMusicInfo!!.uuid)
                localPlayingMusicInfo = null
            }
        }
        sendLrcToOtherRoom("", -2, "")
        callbackResult(MusicActionType.PLAY_MUSIC_COMPLETE, null)
        changeMusic()
    }

    /**
     * Stores the key that reStart later compares: AppUtils.longToStr(userId) followed by uuid.
     */
    fun onPrepared(info: ChatRoomMusicItemBean) {
        isPrepare = true
        MMKVCommonUtils.putString(MMKVCommonKey.PLAY_MUSIC_INFO, AppUtils.longToStr(info.userId) + info.uuid)

    }

    /**
     * The lyric line is updated on every tick. The remaining time (duration minus position) is
     * broadcast and passed to listenerMusicPlayTime only when its mm:ss text changes. These
     * countdown packets carry an empty lyric key.
     */
    fun onProgress(duration: Long, currentPosition: Long) {
        playLrc(currentPosition)

        val playTime = SystemUtil.getDate(AppUtils.toLong((duration - currentPosition).toString()), "mm:ss")
        if (!TextUtils.equals(playTime, currentPlayTime)) {
            currentPlayTime = playTime
            sendLrcToOtherRoom(playTime, currentLrcIndex, "")
            listenerMusicPlayTime?.onBack(playTime)
            if (ConfigValue.isOpenLog) {
                LogUtil.d(TAG, "正在倒计时的时间时长：$playTime")
                if (listenerMusicPlayTime == null) {
                    LogUtil.d(TAG, "正在倒计时的时间时长：回调null")
                }
            }
        }
    }

    /**
     * Only clears the prepared flag. It does not touch the engine or the queue.
     */
    private fun resetMedia() {
        try {
            isPrepare = false
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            if (ConfigValue.isOpenLog) {
                LogUtil.d(TAG, "音乐播放 resetMedia Exception：${e.message}")
            }
        }
    }

    fun rePlay() {
        TRTCEngine.getInstance().resumePlayMusic()
    }

    /**
     * Records the "name-singer" label first. The engine starts only when the bean's songUrl is
     * non-null, although it plays the local path passed in. Any failure clears isPrepare.
     */
    private fun statPlay(path: String, bean: ChatRoomMusicItemBean) {
        try {
            playingMusicBaseInfo = "${bean.name}-${bean.singer}"
            bean.songUrl?.let {
                TRTCEngine.getInstance().startPlayMusic(bean.id, path, bean, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            isPrepare = false
            if (ConfigValue.isOpenLog) {
                LogUtil.d(TAG, "音乐播放 statPlay Exception：${e.message}")
            }
        }
    }
    /**
     * Lyrics are checked first, so their download runs alongside the song's. A cache hit plays at
     * once. Otherwise DOWNLOADING fires, a listener is set on the shared download helper
     * (replacing any earlier one), and the task is queued.
     */
    private fun checkMusicPath(musicUrl: String, lrcUrl: String?, info: ChatRoomMusicItemBean) {

        checkLrc(lrcUrl)

        // 缓存文件存在，直接播放
        val cacheFilePath = songDownloadHelper.getCacheVideoPath(musicUrl)
        if (!TextUtils.isEmpty(cacheFilePath)) {
            statPlay(cacheFilePath, info)
        } else {
            // 缓存文件不存在，需要先下载文件
            if (ConfigValue.isOpenLog) {
                LogUtil.d(TAG, "音乐播放 ")
            }

            callbackResult(MusicActionType.DOWNLOADING, info)
            songDownloadHelper.setOnDownloadListener(object : IDownloadListener {
                override fun onDownloadSuccess(file: File?) {
                    if (file == null || !file.exists()) {
                        ToastUtil.showToast("音乐文件不存在")
                        return
                    }
                    // The path is looked up again from the cache rather than taken from the
                    // callback's file. DOWN_SUCCESS fires only when that lookup succeeds.
                    val downloadedFilePath = songDownloadHelper.getCacheVideoPath(musicUrl)
                    if (!TextUtils.isEmpty(downloadedFilePath)) {
                        callbackResult(MusicActionType.DOWN_SUCCESS, info)
                        statPlay(downloadedFilePath, info)
                    } else {
                        ToastUtil.showToast("音乐文件不存在")
                    }
                }

                override fun onDownloadFail() {
                    callbackResult(MusicActionType.DOWN_FAIL, info)
                    ToastUtil.showToast("音乐文件下载异常")
                }
            })
            songDownloadHelper.addTask(musicUrl)
        }
    }

    /**
     * Returns for null songs and for songs owned by another user. The song is recorded as local
     * before its URL is checked, so an empty URL leaves it recorded while reporting
     * PLAY_SINGLE_FINISH.
     */
    fun play(info: ChatRoomMusicItemBean?) {

        if (ConfigValue.isOpenLog) {
            LogUtil.d(TAG, "音乐播放 play:$info")
        }

        if (info == null) {
            return
        }
        if (info.userId != AppUtils.getUserId()) {
            return
        }
        localPlayingMusicInfo = info

        val musicUrl = info.songUrl
        val lrcUrl = localPlayingMusicInfo?.lyricUrl


        if (musicUrl.isNullOrEmpty()) {
            callbackResult(MusicActionType.PLAY_SINGLE_FINISH, info)
            return
        }

        val topActivity: Activity? = ActivityUtils.getTopActivity()
        // Without a live FragmentActivity on top nothing else happens, but localPlayingMusicInfo
        // stays set.
        if (topActivity != null && !AppUtils.isPageFinish(topActivity) && topActivity is FragmentActivity) {

            resetMedia()
            PermissionAgent.checkRequest(
                topActivity,
                {
                    if (it == 1) {
                        // Continues only on a permission result of 1, and only if no later play
                        // call has replaced the recorded song with another instance.
                        localPlayingMusicInfo?.takeIf { it === info }?.let {
                            checkMusicPath(musicUrl, lrcUrl, it)
                        }
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * URL of the last lyric file handed to parseLrc. A non-empty value is treated as "lyrics
     * ready". It is set even when parsing yields no entries.
     */
    private var lrcDownloadSuccessUrl: String? = null

    var lrcPlayInfoRemote: LrcPlayInfo? = null
    /**
     * 获取当前正在播放的音乐
     */
    fun getPlayIngMusicInfo(): ChatRoomMusicItemBean? {
        if (localPlayingMusicInfo != null) {
            return localPlayingMusicInfo!!
        }
        if (lrcPlayInfoRemote != null && !playMusicList.isNullOrEmpty()) {
            lrcPlayInfoRemote?.let { info ->
                playMusicList.forEach {
                    if (info.c == it.id) {
                        return it
                    }
                }
            }
        }
        return null
    }
    /**
     * "name-singer" label. statPlay sets it for local playback, handleRemoteLrcProgress sets it
     * from remote packets, and receiveMusicActionFromServer and recycleRes clear it.
     */
    var playingMusicBaseInfo:String? = null
        private set

    /**
     * Last remote countdown text and line index. They are kept so repeated packets do not trigger
     * the same work twice.
     */
    private var lrcPlayTimeRemote: String? = ""
    private var lrcPlayPositionRemote = -1

    /**
     * First remote line index seen after a reset. It is only written while it is still -1.
     */
    var remoteLrcPosition = -1


    // a 倒计时，b 歌词位置，d 歌名，e 歌手，f 歌词地址，g 操作类型
    fun handleRemoteLrcProgress(info: LrcPlayInfo) {
        if (ConfigValue.isOpenLog) {
            LogUtil.d(TAG, "当前接收到的歌词进度信息 onRemoteUserAudioFrame:时间计时$info")
        }
        when (info.g) {
            0 -> {
                if (info.b != -1 && lrcPlayPositionRemote != info.b) {
                    lrcPlayPositionRemote = info.b
                    if (remoteLrcPosition == -1) {
                        remoteLrcPosition = info.b
                    }
                    if (ConfigValue.isOpenLog) {
                        LogUtil.d(TAG, "当前接收的刷新歌词的信息，位置:${info.b}")
                        LogUtil.d(TAG, "当前接收的刷新歌词的信息，位置:$localPlayingMusicInfo")
                    }
                    //不为空，已经解析完成，那么就进行位置同步
                    if (!TextUtils.isEmpty(lrcDownloadSuccessUrl)) {
                        lrcCurrentPositionListener?.onBack(info.b)
                    } else {
                        //检测歌词文件，如果为空，自己解析歌词
                        localPlayingMusicInfo?.let { checkLrc(it.lyricUrl) }
                    }
                }
                // The countdown part runs only for packets whose f is empty.
                if (TextUtils.isEmpty(info.f)) {
                    if (remoteLrcPosition == -1) {
                        remoteLrcPosition = info.b
                    }
                    if (!TextUtils.equals(lrcPlayTimeRemote, info.a)) {

                        if (ConfigValue.isOpenLog) {
                            LogUtil.d(TAG, "当前接收的刷新歌词的信息，倒计时:${info.a}")
                        }
                        //播放时间更新
                        lrcPlayTimeRemote = info.a

                        if (!TextUtils.equals(playingMusicBaseInfo, "${info.d}-${info.e}")) {
                            playingMusicBaseInfo = "${info.d}-${info.e}"

                        }
                        if (!TextUtils.isEmpty(lrcDownloadSuccessUrl)) {
                            listenerMusicPlayTime?.onBack(info.a)

                        }

                        // Lyrics are reloaded when none are parsed yet, or when the local song's
                        // lyric URL differs from the one that was parsed.
                        if (TextUtils.isEmpty(lrcDownloadSuccessUrl)) {
                            localPlayingMusicInfo?.let { checkLrc(it.lyricUrl) }
                        } else {
                            localPlayingMusicInfo?.let {
                                if (!TextUtils.equals(it.lyricUrl, lrcDownloadSuccessUrl)) {
                                    checkLrc(it.lyricUrl)
                                }

                            }
                        }


                        // "00:00" ends the remote song. Clearing the ready marker makes the next
                        // song's packets start a fresh checkLrc. lrcEntriesList itself is kept.
                        if (TextUtils.equals(info.a, "00:00")) {
                            lrcPlayInfoRemote = null
                            if (ConfigValue.isOpenLog) {
                                LogUtil.d(TAG, "当前接收的刷新歌词的信息，播放结束:${info.a}")
                            }

                            lrcDownloadSuccessUrl = ""
                            lrcStartDownloadTime = 0

                        }
                    }
                }
            }
            1 -> {
                //暂停
                callbackResult(MusicActionType.CLICK_MUSIC_BOARD_PAUSE, null)
            }
            2 -> {
                //播放
                callbackResult(MusicActionType.CLICK_MUSIC_BOARD_PLAY, null)
            }
            3 -> {
                //刷新播放
                callbackResult(MusicActionType.REFRESH_MUSIC_PLAY, null)
            }
            else -> {
            }
        }
    }

    /**
     * Lyric URL most recently passed to checkLrc.
     */
    private var lrcUrlRemote: String? = null

    private val lrcDownloadHelper by lazy {
        VideoDownloadHelper("chatRoomLrcDir")
    }

    /**
     * 检测歌词文件，如果为空，自己解析歌词
     */
    private fun checkLrc(lrcUrl: String?) {
        if (ConfigValue.isOpenLog) {
            LogUtil.d(TAG, "当前的歌词文件路径啊：$lrcUrl")
        }
        if (lrcUrl.isNullOrEmpty()) {
            return
        }
        lrcUrlRemote = lrcUrl
        currentLrcIndex = -1

        lrcStartDownloadTime = System.currentTimeMillis()

        sendLrcToOtherRoom("", currentLrcIndex, lrcUrl)

        val cacheFile = lrcDownloadHelper.getCacheFile(lrcUrl)
        if (cacheFile != null && cacheFile.exists()) {
            //解析歌词
           parseLrc(cacheFile, lrcUrl)

        } else {
            lrcDownloadHelper.setOnDownloadListener(object : IDownloadListener {
                override fun onDownloadFail() {
                    super.onDownloadFail()

                }

                override fun onDownloadSuccess(file: File?) {
                    if (file != null && file.exists()) {
                        parseLrc(file, lrcUrl)
                    }
                }

            })
            lrcDownloadHelper.addTask(lrcUrl)
        }
    }

    /**
     * 歌词解析
     */
    private fun parseLrc(cacheFile: File, lrcUrl: String) {
        lrcDownloadSuccessUrl = lrcUrl
        val timeLrcList: List<LrcEntry>? = MusicLrcParse().parseLrc(cacheFile)
        if (timeLrcList != null && timeLrcList.isNotEmpty()) {
            lrcEntriesList.clear()
            lrcEntriesList.addAll(timeLrcList)
            lrcEntriesList.add(LrcEntry(0, "", false))
            lrcPlayPosition = -1
            lrcListener?.callback(lrcEntriesList)
        }
    }

    /**
     * Shows the line before the first entry whose time is past the position. Example with entries
     * [1000, 5000, 9000, 0]: position 6000 stops at 9000 and gives index 1; 500 gives 0; 10000
     * reaches the tail and gives size-2 = 2. The line is broadcast and the listener notified only
     * when the index changes.
     */
    private fun playLrc(time: Long) {
        if (lrcEntriesList.isNullOrEmpty()) {
            return
        }
        if (ConfigValue.isOpenLog) {
            LogUtil.d(TAG, "当前正在播放的歌词啊,更新的歌词的位置 歌词大小：${lrcEntriesList.size}")
        }
        //将马上进入集合的最后一句，设置成播放状态
        var index = 0
        for (i in lrcEntriesList.indices) {
            val entry = lrcEntriesList[i]
            if (entry.time > time) {
                //比较当前的时间，就找到了正在播放的歌词了,并且将前面一句，设置成播放状态
                index = if (i > 0) i - 1 else 0
                break
            }
            // Past the last parsed line's time that line is shown. parseLrc always appends an empty
            // entry at time 0, so when the parsed lines are all later than 0 the list is not
            // ascending at its tail and this branch is reached only when no earlier entry is later
            // than the position.
            if (i == lrcEntriesList.size - 1) {
                //比较到最后一个了，表示已经到了最后，将最后一个设置成播放状态
                index = lrcEntriesList.size - 2
                if (index == currentLrcIndex) {
                    return
                } else {
                    currentLrcIndex = index
                    sendLrcToOtherRoom("", index, localPlayingMusicInfo?.lyricUrl)
                }
                lrcCurrentPositionListener?.onBack(currentLrcIndex)
                return
            }
        }
        if (index == currentLrcIndex) {
            return
        } else {
            currentLrcIndex = index
            sendLrcToOtherRoom("", index, localPlayingMusicInfo?.lyricUrl)
        }
        lrcCurrentPositionListener?.onBack(currentLrcIndex)
    }

    fun updateVolume(volume: Int) {
        if (ConfigValue.isOpenLog) {
            LogUtil.d(TAG, "当前设置的音乐播放器的音量大小1：$volume")
        }
        TRTCEngine.getInstance().setMusicPlayoutVolume(volume)

    }

    /**
     * Index -2 or no local song sends the reset packet: id 0, index -1 and empty names, but
     * playTime is kept. Otherwise only the last "/" segment of lrcKey is sent, so "a/b/song.lrc"
     * becomes "song.lrc". An empty key sends "".
     */
    private fun sendLrcToOtherRoom(playTime: String, currentIndex: Int, lrcKey: String?) {    //id,歌名，歌手,歌词id，时间，当前第几行
        if (localPlayingMusicInfo == null || currentIndex == -2) {
            TRTCEngine.getInstance().sendLrcProgress(0, -1, playTime, "", "", "")
        } else {
            localPlayingMusicInfo?.apply {
                //id,歌名，歌手,歌词id，时间，当前第几行
                if (!lrcKey.isNullOrEmpty()) {
                    val lrcKeySegments: List<String>? = lrcKey.split("/")
                    if (lrcKey != null && !lrcKeySegments.isNullOrEmpty()) {
                        TRTCEngine.getInstance().sendLrcProgress(id, currentIndex, playTime, name, singer, lrcKeySegments.last())
                        return
                    }
                }
                TRTCEngine.getInstance().sendLrcProgress(id, currentIndex, playTime, name, singer, "")
            }

        }
    }


    /**
     * 1 点击暂停键
     * 2 点击播放键
     * 3 刷新播放器
     * */
    fun sendMusicPlayBoardAction(action: Int) {
        TRTCEngine.getInstance().sendLrcProgress(0, -1, "", "", "", "", action)
    }

    //接收到开始播放
    fun receiveMusicActionFromServer(localPlayingMusicInfo: ChatRoomMusicItemBean?) {
        if (ConfigValue.isOpenLog) {
            LogUtil.d(TAG, "当前接收的刷新歌词的信息，位置 下一首歌的信息：$localPlayingMusicInfo")
        }
        if (localPlayingMusicInfo == null) {
            if (ConfigValue.isOpenLog) {
                LogUtil.d(TAG, "播放列表结束 1")
            }
            //关闭
            callbackResult(MusicActionType.PLAY_LIST_FINISH, null)
            return
        }
        remoteLrcPosition = -1
        this.localPlayingMusicInfo = null
        playingMusicBaseInfo = null
        lrcPlayTimeRemote = ""
        lrcPlayPositionRemote = -1
        lrcUrlRemote = null
        lrcPlayInfoRemote = null
        hasInitLoadLrc = false
        //重置一下播放
        playFinish()
        lrcEntriesList.clear()
        play(localPlayingMusicInfo)
        // For a song owned by someone else, localPlayingMusicInfo is still null here, so
        // checkLrc's broadcast goes out as the reset packet.
        checkLrc(localPlayingMusicInfo.lyricUrl)
        this.localPlayingMusicInfo = localPlayingMusicInfo

        callbackResult(MusicActionType.START, localPlayingMusicInfo)


    }

}
