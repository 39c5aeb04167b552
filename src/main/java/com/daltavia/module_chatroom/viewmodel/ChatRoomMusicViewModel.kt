/*
 * Connects a chat room's song list server calls to the shared MusicPlayerHelper player and
 * republishes the results through observable MutableResult fields. getMusicInfoList loads three
 * tabs, keeping one page counter per tab and posting to separate refresh and load-more results.
 * chooseMusic makes sure the song file is cached locally before reportChooseMusic tells the
 * server, and removeMusic deletes a song on the server and then from the player. initMusicAction
 * must be called to register actionListener and the lyric and timer callbacks on the player, and
 * onCleared unregisters them.
 */
package com.daltavia.module_chatroom.viewmodel

import androidx.lifecycle.viewModelScope

import com.callenia.baselibrary.callback.CallbackInt
import com.callenia.baselibrary.callback.CallbackString
import com.callenia.baselibrary.helper.IDownloadListener
import com.callenia.baselibrary.helper.VideoDownloadHelper
import com.callenia.baselibrary.utils.ConfigValue
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.ToastUtil
import com.daltavia.frame.livedata.MutableResult
import com.daltavia.module_chatroom.bean.ChatRoomMoreMenuBean
import com.daltavia.module_chatroom.bean.ChatRoomMusicActionBean
import com.daltavia.module_chatroom.repository.ChatRoomMusicRepository
import com.daltavia.module_chatroom.repository.request.ChatRoomChooseMusicReq
import com.daltavia.module_chatroom.repository.request.ChatRoomMusicReq
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_chatroom.bean.ChatRoomEnterDetailsBean
import com.daltavia.pins_common.base.BaseViewModel
import com.daltavia.pins_rtc.bean.ChatRoomMusicItemBean
import com.daltavia.pins_rtc.bean.LrcEntry
import com.daltavia.pins_rtc.interfaces.IMusicActionListener
import com.daltavia.pins_rtc.interfaces.MusicActionType
import com.daltavia.pins_rtc.repository.request.ChatRoomRemoveMusicReq
import com.daltavia.pins_rtc.trtc.TRTCEngine
import com.daltavia.pins_rtc.utils.MusicPlayerHelper

import java.io.File

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** 适用于歌单/音乐播放的viewModel*/
class ChatRoomMusicViewModel : BaseViewModel() {
    private val TAG = "ChatRoomMusicViewModel"

    /**
     * Set from the server's hasMore flag after each successful tab 0 request; hasMoreMusicOrder
     * does the same for tab 1.
     */
    var hasMoreMusicPlay: Boolean = false
    /**
     * Needed by handleRemoveMusic: while this is null, a finished song is not removed on the
     * server.
     */
    var roomInfo: ChatRoomEnterDetailsBean? = null
    /**
     * Together with the anchor check, this gates every list request, including the refreshes that
     * choosing or removing a song triggers.
     */
    var showIngMusicDialog: Boolean = false
    /**
     * Page counters for tabs 1 and 0; a refresh resets them to 1 and each load-more moves them up
     * by one.
     */
    private var pageMusicOrder = 0
    private var pageMusicPlay: Int = 0

    // 当前的音乐播放对象
    var playingMusic: ChatRoomMusicItemBean? = null
    var hasMoreMusicOrder: Boolean = false
    var hasShowMoreDialog: Boolean = false
    var musicSwitchInfo: ChatRoomMoreMenuBean? = null

    private val repository by lazy { ChatRoomMusicRepository() }

    // 音乐下载缓存
    private val musicDownloadHelper by lazy { VideoDownloadHelper("chatRoomSongDir") }

    /**
     * Builds a paged request for one tab, sends it after a 200 ms delay and posts the items to the
     * result that matches the tab and the refresh mode.
     */
    private fun getMusicInfoList(
        roomId: Long,
        isRefresh: Boolean,
        tabType: Int,
        keyword: String,
        showToast: Boolean,
        keywordType: Int
    ) {
        // Returns without a request unless this user is the anchor in TRTCEngine and the song
        // dialog is open.
        if (!TRTCEngine.getInstance().mIsAnchor || !showIngMusicDialog) {
            return
        }
        var realPage = 1
        var requestTabType = tabType
        // Example for tab 0 starting at 0: a refresh raises the counter to 1 and sends page 1; a
        // load-more then sends page 2; another refresh raises it to 3 but sends page 1 and stores
        // 1.
        when (tabType) {
            0 -> {
                pageMusicPlay++
                realPage = if (isRefresh) 1 else pageMusicPlay
                pageMusicPlay = realPage
            }
            1 -> {
                pageMusicOrder++
                realPage = if (isRefresh) 1 else pageMusicOrder
                pageMusicOrder = realPage
            }
            // Search never pages and leaves both counters unchanged; only the request's tab type
            // becomes 1, and the posting step below still uses the original tabType 2.
            2 -> {
                realPage = 1
                // 搜索时按类型 1 请求
                requestTabType = 1
            }
        }
        // Pages hold 20 items and are requested for the current account and room.
        val param = ChatRoomMusicReq(
            realPage,
            20,
            AppAccountHelper.userId,
            roomId,
            requestTabType,
            keyword
        )
        if (ConfigValue.isOpenLog) {
            LogUtil.d(TAG, "搜索当前的歌曲 3：$param")
            LogUtil.d(
                TAG,
                "搜索当前的歌曲 pp:" + pageMusicOrder + "_" + pageMusicPlay
            )
        }
        viewModelScope.launch {
            delay(200)
            when (val result = repository.getMusicInfoList(param)) {
                is HttpResult.Success -> {
                    // A null body or an empty list still posts an empty list, with hasMore left
                    // false.
                    var hasMore = false
                    val resultList = ArrayList<ChatRoomMusicItemBean>()
                    result.data?.let { data ->
                        val list = data.list
                        hasMore = data.hasMore
                        if (!list.isNullOrEmpty()) {
                            if (ConfigValue.isOpenLog) {
                                LogUtil.d(TAG, "当前歌单结果信息：" + list.size)
                            }
                            resultList.addAll(list)
                        }
                    }
                    // Any tabType other than 0, 1 or 2 gets a response, but nothing is posted.
                    when (tabType) {
                        0 -> {
                            hasMoreMusicPlay = hasMore
                            if (isRefresh) {
                                mMusicPlayRefreshResult.postValue(resultList)
                            } else {
                                mMusicPlayMoreResult.postValue(resultList)
                            }
                        }
                        1 -> {
                            hasMoreMusicOrder = hasMore
                            if (isRefresh) {
                                mMusicOrderRefreshResult.postValue(resultList)
                            } else {
                                mMusicOrderMoreResult.postValue(resultList)
                            }
                        }
                        2 -> mMusicSearchResult.postValue(resultList)
                        else -> {
                        }
                    }
                }
                is HttpResult.Failure -> {
                    if (showToast) {
                        ToastUtil.showToast(result.errorMsg)
                    }
                    // Only a failed tab 0 refresh posts an empty list, so the play list shows as
                    // empty; other failures post nothing.
                    if (tabType == 0 && isRefresh) {
                        val resultList: List<ChatRoomMusicItemBean> = ArrayList()
                        if (ConfigValue.isOpenLog) {
                            LogUtil.d(TAG, "刷新当前的的播放接口啊 1")
                        }
                        mMusicPlayRefreshResult.postValue(resultList)
                    }
                }
            }
        }
    }

    /**
     * 提交点歌数据 这里是所有的点歌接口
     * */
    private fun reportChooseMusic(roomId: Long, bean: ChatRoomMusicItemBean, tabType: Int) {
        // The server is told about the choice only after chooseMusic has found or downloaded the
        // file.
        viewModelScope.launch {
            val param = ChatRoomChooseMusicReq(
                userId = AppAccountHelper.userId,
                chatroomId = roomId,
                musicId = bean.id.toLong()
            )
            when (val result = repository.chooseMusic(param)) {
                is HttpResult.Success -> {
                    if (ConfigValue.isOpenLog) {
                        LogUtil.d(TAG, "点歌成功")
                    }
                    // The tab is stamped on the bean before it is posted, so observers of
                    // mChoseMusicResult can tell which tab it came from.
                    bean.tabType = tabType
                    mChoseMusicResult.postValue(bean)
                    // 点歌之后，歌单需要更新数据了
                    MusicPlayerHelper.getInstance().sendMusicPlayBoardAction(3)
                    // 点歌过后 我需要取刷新播放列表的数据 更新tab的数量
                    getMusicInfoList(roomId, true, 0, "")
                }
                is HttpResult.Failure -> {
                    ToastUtil.showToast(result.errorMsg)
                }
            }
        }
    }

    /**
     * 移除一条音乐接口 有两种重新播放，取消正在播放的音乐
     * */
    fun removeMusic(roomId: Long, music: ChatRoomMusicItemBean, actionType: MusicActionType) {
        if (ConfigValue.isOpenLog) {
            LogUtil.d(TAG, "移除音乐 actionType:" + actionType + "_" + music)
        }
        // Runs the server removal first; the player's local list changes only after a Success.
        viewModelScope.launch {
            val param = ChatRoomRemoveMusicReq(AppAccountHelper.userId, roomId, music.uuid)
            when (val result = repository.removeMusic(param)) {
                is HttpResult.Success -> {
                    // The tab 0 refresh after this passes the same gate as every list request, so
                    // it is dropped while the dialog is closed.
                    MusicPlayerHelper.getInstance().remove(music)
                    // 更新歌单的展示状态
                    MusicPlayerHelper.getInstance().sendMusicPlayBoardAction(3)
                    getMusicInfoList(roomId, true, 0, "")
                    // For the two next-music actions, an event with a null bean goes through
                    // actionListener to mActionTypeResult; other actions, including
                    // PLAY_SINGLE_FINISH from handleRemoveMusic, post nothing further.
                    when (actionType) {
                        // 取消了正在播放的歌曲
                        MusicActionType.NEXT_MUSIC_ON_LIST,
                        MusicActionType.NEXT_MUSIC_ON_BOARD -> {
                            postEvent(actionType, null)
                        }
                        else -> {
                        }
                    }
                }
                is HttpResult.Failure -> {
                    ToastUtil.showToast(result.errorMsg)
                }
            }
        }
    }

    /**
     * mLrcCurrentPositionResult is filled by lrcPositionListener once initMusicAction has
     * installed it on the player.
     */
    val mLrcDataListResult: MutableResult<List<LrcEntry>> by lazy { MutableResult() }
    val mLrcCurrentPositionResult: MutableResult<Int> by lazy { MutableResult() }

    // 正在播放的时候的 时间进度 0：00
    val mMusicPlayTimeResult: MutableResult<String> by lazy { MutableResult() }

    /**
     * Tab 1 results are split so that observers can replace the list on a refresh and append it on
     * a load-more; the tab 0 pair below follows the same pattern.
     */
    val mMusicOrderRefreshResult: MutableResult<List<ChatRoomMusicItemBean>> by lazy { MutableResult() }

    val mMusicOrderMoreResult: MutableResult<List<ChatRoomMusicItemBean>> by lazy { MutableResult() }

    val mMusicSearchResult: MutableResult<List<ChatRoomMusicItemBean>> by lazy { MutableResult() }
    val mMusicPlayRefreshResult: MutableResult<List<ChatRoomMusicItemBean>> by lazy { MutableResult() }
    val mMusicPlayMoreResult: MutableResult<List<ChatRoomMusicItemBean>> by lazy { MutableResult() }
    val mChoseMusicResult: MutableResult<ChatRoomMusicItemBean> by lazy { MutableResult() }

    /**
     * Action types that initMusicAction registers actionListener for; TOPPING is not listed here
     * and is registered only by toppingMusic.
     */
    private val musicActionList = ArrayList<MusicActionType>()

    private val lrcListener by lazy { LrcListener(this) }

    /**
     * Passes each integer position from the player straight to mLrcCurrentPositionResult.
     */
    private val lrcPositionListener: CallbackInt by lazy {
        CallbackInt {
            // 播放器播放器进展
            mLrcCurrentPositionResult.postValue(it)
        }
    }

    private val playMusicTimeProgressListener: CallbackString by lazy {
        CallbackString {
            if (ConfigValue.isOpenLog) {
                LogUtil.d(TAG, "正在倒计时的时间时长 回调")
            }
            mMusicPlayTimeResult.postValue(it)
        }
    }

    private val musicSwitchResult: MutableResult<ChatRoomMoreMenuBean> by lazy { MutableResult() }
    val mActionTypeResult: MutableResult<ChatRoomMusicActionBean> by lazy { MutableResult() }

    val mCloseRoomResult: MutableResult<Boolean> by lazy { MutableResult() }

    /**
     * The list must be filled before initMusicAction runs, because that method registers only the
     * types found here.
     */
    init {
        // 播放完成 开始播放 刷新正在播放的 下载成功 正在下载 下载失败
        musicActionList.add(MusicActionType.PLAY_LIST_FINISH)
        musicActionList.add(MusicActionType.PLAY_SINGLE_FINISH)
        musicActionList.add(MusicActionType.START)
        musicActionList.add(MusicActionType.REFRESH_MUSIC_PLAY)
        musicActionList.add(MusicActionType.DOWN_SUCCESS)
        musicActionList.add(MusicActionType.DOWNLOADING)
        musicActionList.add(MusicActionType.DOWN_FAIL)
        musicActionList.add(MusicActionType.CLICK_MUSIC_BOARD_PLAY) // 歌单的播放状态
        musicActionList.add(MusicActionType.CLICK_MUSIC_BOARD_PAUSE) // 歌单的暂停播放
        musicActionList.add(MusicActionType.PLAY_MUSIC_COMPLETE)
        musicActionList.add(MusicActionType.REMOVER) // 移除 刷新当前的列表信息
    }

    /**
     * Every player event and every postEvent call comes through here, so observers of
     * mActionTypeResult see player actions, download progress and next-song requests in one
     * stream.
     */
    private val actionListener: IMusicActionListener by lazy {
        object : IMusicActionListener {
            override fun callback(actionType: MusicActionType, bean: ChatRoomMusicItemBean?) {
                val musicActionBean = ChatRoomMusicActionBean(actionType, bean)
                if (ConfigValue.isOpenLog) {
                    LogUtil.d(TAG, "播放列表结束 receive send:$actionType")
                }
                mActionTypeResult.postValue(musicActionBean)
                // A finished single song is also removed from the server, which calls this
                // listener again with no further event.
                when (actionType) {
                    MusicActionType.PLAY_SINGLE_FINISH -> {
                        // 播放完了 需要移除这个正在播放的任务 动作
                        handleRemoveMusic(bean)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Installs the three callbacks in the player's single slots, so the view model that calls this
     * most recently receives the lyric and timer updates.
     */
    fun initMusicAction() {
        for (action in musicActionList) {
            MusicPlayerHelper.getInstance().addActionListener(action, actionListener)
        }
        MusicPlayerHelper.getInstance().lrcListener = lrcListener
        MusicPlayerHelper.getInstance().lrcCurrentPositionListener = lrcPositionListener
        MusicPlayerHelper.getInstance().listenerMusicPlayTime = playMusicTimeProgressListener
        // Replays START for a song that is already playing, so a newly opened screen shows it
        // without waiting for the next player event.
        val playingMusicInfo = MusicPlayerHelper.getInstance().localPlayingMusicInfo
        if (playingMusicInfo != null) {
            actionListener.callback(MusicActionType.START, playingMusicInfo)
        }
    }

    /**
     * The player outlives this view model, so the listeners that initMusicAction and toppingMusic
     * set on it are taken off again, unless a newer view model has set its own since.
     */
    override fun onCleared() {
        super.onCleared()
        val player = MusicPlayerHelper.getInstance()
        // The action listener is removed without a check, while each single slot is cleared only
        // if it still holds this instance's object.
        player.removeActionListener(actionListener)
        if (player.lrcListener === lrcListener) player.lrcListener = null
        if (player.lrcCurrentPositionListener === lrcPositionListener) player.lrcCurrentPositionListener = null
        if (player.listenerMusicPlayTime === playMusicTimeProgressListener) player.listenerMusicPlayTime = null
    }

    /**
     * Lets code outside the player raise an event that takes the same path as a real player
     * callback.
     */
    fun postEvent(actionType: MusicActionType, bean: ChatRoomMusicItemBean?) {
        actionListener.callback(actionType, bean)
    }

    /**
     * 处理已经播放完成的歌单对象 等它播放完成的时候才移除
     */
    private fun handleRemoveMusic(bean: ChatRoomMusicItemBean?) {
        // A null bean or missing roomInfo skips the server call without any message.
        if (bean != null) {
            roomInfo?.let {
                removeMusic(it.roomId, bean, MusicActionType.PLAY_SINGLE_FINISH)
            }
        }
    }

    fun addMusicList(list: List<ChatRoomMusicItemBean>) {
        MusicPlayerHelper.getInstance().addMusicList(list)
    }

    fun playMusic() {
    }

    /**
     * Registers the listener for TOPPING before calling topping, so a TOPPING callback the player
     * sends can reach it.
     */
    fun toppingMusic(music: ChatRoomMusicItemBean) {
        MusicPlayerHelper.getInstance().addActionListener(MusicActionType.TOPPING, actionListener)
        MusicPlayerHelper.getInstance().topping(music)
    }

    /**
     * 重新播放
     * */
    fun replayMusic() {
        MusicPlayerHelper.getInstance().rePlay()
    }

    /**
     * 暂停当前正在播放的歌曲
     * */
    fun pauseMusic() {
        MusicPlayerHelper.getInstance().pause()
    }

    fun getLocalPlayMusic(): ChatRoomMusicItemBean? {
        return MusicPlayerHelper.getInstance().localPlayingMusicInfo
    }

    // 请求网络点歌 现在统一都是需要被下载
    fun chooseMusic(roomId: Long, info: ChatRoomMusicItemBean, tabType: Int) {
        // The URL is both the cache key and the download source; the tab is stamped here and again
        // in reportChooseMusic after success.
        val musicUrl: String = info.songUrl
        info.tabType = tabType
        // musicDownloadHelper is used only for this cache lookup; a download makes a new helper
        // with the same directory name.
        val cacheFile = musicDownloadHelper.getCacheFile(musicUrl)

        // 处理下载的帮助对象
        if (cacheFile != null && cacheFile.exists()) {
            // 音乐已经缓存，直接添加音乐到列表
            reportChooseMusic(roomId, info, tabType)
        } else {
            // 缓存到本地文件
            val downloadHelper = VideoDownloadHelper("chatRoomSongDir")
            // A success callback whose file is null or missing counts as a failure, so the server
            // is never told about a song that has no local file.
            downloadHelper.setOnDownloadListener(object : IDownloadListener {

                override fun onDownloadSuccess(file: File?) {
                    // 下载完毕后，文件是否真正存在
                    if (file == null || !file.exists()) {
                        postEvent(MusicActionType.DOWN_FAIL, info)
                    } else {
                        postEvent(MusicActionType.DOWN_SUCCESS, info)
                        // 下载完之后需要请求接口
                        reportChooseMusic(roomId, info, tabType)
                    }
                }

                override fun onDownloadFail() {
                    // 音乐下载失败，推送音乐下载失败通知
                    postEvent(MusicActionType.DOWN_FAIL, info)
                }
            })
            // DOWNLOADING is posted before the task is added, so observers can show progress
            // before any download callback arrives.
            postEvent(MusicActionType.DOWNLOADING, info)
            downloadHelper.addTask(musicUrl)
        }
    }

    /**
     * Public overloads fill in showToast as true and keywordType as 0.
     */
    fun getMusicInfoList(roomId: Long, isRefresh: Boolean, tabType: Int, keyword: String) {
        getMusicInfoList(roomId, isRefresh, tabType, keyword, true, 0)
    }

    fun getMusicInfoList(
        roomId: Long,
        isRefresh: Boolean,
        tabType: Int,
        keyword: String,
        showToast: Boolean
    ) {
        getMusicInfoList(roomId, isRefresh, tabType, keyword, showToast, 0)
    }

    /**
     * Only posts true; closing the room is left to whatever observes mCloseRoomResult.
     */
    fun closeRoom() {
        mCloseRoomResult.postValue(true)
    }
}
