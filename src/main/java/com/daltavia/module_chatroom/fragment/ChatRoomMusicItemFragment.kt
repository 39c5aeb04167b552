/*
 * Shows one tab of a chat-room music panel: a song list backed by an activity-scoped
 * ChatRoomMusicViewModel and, for tab type 0 only, a bottom play board with a rotating cover and
 * play/pause and next buttons. Tab type, room id and source come from the Bundle built by
 * newInstance and are read first in initView, because every later branch on mTabType depends on
 * them. initData registers the LiveData observers that fit the tab type, lazyLoad asks for the
 * first page, and refresh or load-more callbacks ask for later pages. Player events posted through
 * the view model update rows, download states, the board and the cover animation, while board and
 * menu clicks that change playback go through checkOperationPermission.
 */
package com.daltavia.module_chatroom.fragment

import com.therouter.TheRouter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.visible
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.ConfigValue
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.ToastUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.daltavia.frame.utils.ktx.click
import com.daltavia.module_chatroom.R
import com.daltavia.module_chatroom.adapter.ChatRoomMusicAdapter
import com.daltavia.module_chatroom.bean.ChatRoomMusicActionBean
import com.daltavia.module_chatroom.databinding.ChatroomFragmentMusicItemBinding
import com.daltavia.module_chatroom.viewmodel.ChatRoomMusicViewModel
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_chatroom.viewmodel.GlobalChatRoomViewModel
import com.daltavia.pins_common.base.BaseListFragment
import com.daltavia.pins_common.base.ConvertListViewModel
import com.daltavia.pins_common.router.service.IAppService
import com.daltavia.pins_common.utils.ImageLoaderUtils
import com.daltavia.pins_rtc.bean.ChatRoomMusicItemBean
import com.daltavia.pins_rtc.interfaces.MusicActionType
import com.daltavia.pins_rtc.utils.MusicPlayerHelper

class ChatRoomMusicItemFragment : BaseListFragment() {

    /**
     * Scoped to the activity, so every tab of the panel shares this instance and sees the same
     * events; handlers below filter by mTabType or the event's tabType.
     */
    private val musicViewModel: ChatRoomMusicViewModel by activityViewModels()

    /**
     * Built directly rather than through a provider, and used only for the owner and manager
     * checks in checkOperationPermission.
     */
    private val globalRoomViewModel by lazy {
        GlobalChatRoomViewModel()
    }

    /**
     * Called with a safe call in handleEmptyView, so a null lookup result only makes the
     * customer-service button do nothing.
     */
    private val appModuleRouter by lazy {
        TheRouter.get(IAppService::class.java)
    }

    /**
     * Assigned in onCreateContentView; reading it earlier, including through the lazy animator,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: ChatroomFragmentMusicItemBinding
    private var mSource: String = ""
    private var mRoomId: Long = 0
    /**
     * Stays 0 when the arguments lack the key, which selects the play-board behaviour everywhere
     * below.
     */
    private var mTabType: Int = 0

    override fun getListViewModel(): ConvertListViewModel {
        TODO("Not yet implemented")
    }

    override fun getRecycleView(): RecyclerView {
        return mBinding.recyclerView
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return mBinding.refreshLayout
    }

    /**
     * Lazy so the adapter is built on first use in initRecycle, after initArgs has set mTabType;
     * creating it earlier would fix the tab type at its default.
     */
    private val mAdapter by lazy {
        ChatRoomMusicAdapter(mTabType)
    }
    private var playMusicInfo: ChatRoomMusicItemBean? = null
    /**
     * False until the first play-time tick, when observePlayMusicTimeChange syncs the board with
     * the player; nothing in this class sets it back to false.
     */
    private var hasInitMusicBoard = false

    /**
     * One full turn every 10 seconds, repeated forever; pause() and resume() keep the current
     * angle, while start() turns again from 0 degrees.
     */
    private val musicIconAnimation: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(mBinding.musicIcon, "rotation", 0f, 360f).apply {
            duration = 10000L // 动画持续时间，单位为毫秒
            interpolator = LinearInterpolator() // 线性插值器
            repeatCount = ObjectAnimator.INFINITE // 无限循环
        }
    }

    override fun onCreateContentView(): Any {
        mBinding = ChatroomFragmentMusicItemBinding.inflate(layoutInflater)
        // The first access to the lazy animator happens here, just after mBinding exists, so its
        // target view is already inflated.
        musicIconAnimation.setTarget(mBinding.musicIcon)
        return mBinding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Must run first: initRecycle, initMusicPlayBoard and the lazy adapter all read mTabType.
        initArgs()
        initTitleBar()
        registerViewClick()
        initRecycle()
        initMusicPlayBoard()
    }

    /**
     * 参数获取
     */
    private fun initArgs() {
        // Keys and types match the ones written by newInstance; any key that is missing keeps the
        // field's default.
        getArguments()?.apply {
            mSource = getString("intent_open_source", mSource)
            mRoomId = getLong("intent_room_id", mRoomId)
            mTabType = getInt("intent_tab_type", mTabType)
        }

        // 传递弹窗状态到viewModel中
        musicViewModel.showIngMusicDialog = true
    }


    override fun initData() {
        observePageListChange()
        observePlayMusicTimeChange()
    }

    override fun lazyLoad() {
        loadPageData(isRefresh = true)
    }

    /**
     * 初始化toolbar
     */
    private fun initTitleBar() {

    }

    private fun registerViewClick() {
        addClickMusicPlayBt()
        addClickMusicNextBt()
        addMusicListClickListener()
    }

    private fun initRecycle() {
        mBinding.recyclerView.apply {
            // With no item animator, the notifyItemChanged calls for download and choose state
            // redraw rows without a change animation.
            itemAnimator = null
            adapter = mAdapter
        }
        // Tab type 2 gets neither pull-to-refresh nor load-more; other tabs refresh with isRefresh
        // true and page onward with false.
        if (mTabType == 2) {
            mBinding.refreshLayout.setEnableLoadMore(false)
            mBinding.refreshLayout.setEnableRefresh(false)
        } else {
            mBinding.refreshLayout.setOnRefreshListener {
                loadPageData(isRefresh = true)
            }
            mBinding.refreshLayout.setOnLoadMoreListener {
                loadPageData(isRefresh = false)
            }
        }
    }

    private fun initMusicPlayBoard() {
        if (mTabType == 0) {
            mBinding.musicPlayBoard.visible()
        } else {
            mBinding.musicPlayBoard.gone()
        }
    }

    /**
     * 页面数据加载
     */
    private fun loadPageData(isRefresh: Boolean) {
        musicViewModel.getMusicInfoList(mRoomId, isRefresh, mTabType, "")
    }

    /**
     * 监听页面请求数据改变
     */
    private fun observePageListChange() {
        // A tab type outside 0 to 2 registers no list observers; tabs 1 and 2 also listen for
        // choose results, which tab 0 does not need.
        when (mTabType) {
            0 -> {
                observeMusicPlay()
                observeMusicActionEvent()
            }
            1 -> {
                observeMusicChoose()
                observeMusicChooseSuccess()
                observeMusicActionEvent()
            }
            2 -> {
                observeMusicSearch()
                observeMusicChooseSuccess()
                observeMusicActionEvent()
            }
        }
    }

    /**
     * 监听音乐播放tab
     */
    private fun observeMusicPlay() {
        musicViewModel.mMusicPlayRefreshResult.observe(this) {
            // Clears the player's queue before the new list is shown; handleRestartMusic then
            // restarts from the new first row, so setNewInstance must run before it.
            MusicPlayerHelper.getInstance().clear()
            if (mTabType != 2) {
                mBinding.refreshLayout.finishRefresh()
                mBinding.refreshLayout.finishLoadMore()
                mBinding.refreshLayout.setEnableLoadMore(musicViewModel.hasMoreMusicPlay)
            }
            mAdapter.setNewInstance(it?.toMutableList())
            handleRestartMusic()
            // With an empty result the board is hidden and the player is told playback finished,
            // instead of leaving a stale song on the board.
            if (it.isNullOrEmpty()) {
                handleEmptyView(true)
                mBinding.musicPlayBoard.gone()
                MusicPlayerHelper.getInstance().playFinish()
            } else {
                handleEmptyView(false)
                mBinding.musicPlayBoard.visible()
            }
            // Only a non-empty list is passed on to the view model's addMusicList.
            if (it.size > 0) {
                musicViewModel.addMusicList(it)
            }
        }
        musicViewModel.mMusicPlayMoreResult.observe(this) {
            // Hides the empty view only when the list had no rows and a non-null page arrived,
            // then appends the page.
            if (mAdapter.data.size == 0 && it != null) {
                handleEmptyView(false)
            }
            mAdapter.addData(it)
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            mBinding.refreshLayout.setEnableLoadMore(musicViewModel.hasMoreMusicPlay)
        }
    }

    /**
     * 监听音乐列表tab
     */
    private fun observeMusicChoose() {
        musicViewModel.mMusicOrderRefreshResult.observe(this) { list ->
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            // Load-more stays enabled only while the view model reports more order pages.
            mBinding.refreshLayout.setEnableLoadMore(musicViewModel.hasMoreMusicOrder)
            mAdapter.setNewInstance(list?.toMutableList())
            if (list.isNullOrEmpty()) handleEmptyView(true)
            else handleEmptyView(false)
        }
        musicViewModel.mMusicOrderMoreResult.observe(this) {
            mAdapter.addData(it)
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            mBinding.refreshLayout.setEnableLoadMore(musicViewModel.hasMoreMusicOrder)
        }
    }

    /**
     * 歌曲选点成功
     */
    private fun observeMusicChooseSuccess() {
        musicViewModel.mChoseMusicResult.observe(this) {
            it?.run {
                // Results are shared by all tabs, so only the tab that made the choice marks its
                // row; getOrNull ignores a position beyond the current data.
                if (mTabType == it.tabType) {
                    mAdapter.data.getOrNull(it.clickPosition)?.apply {
                        isChoose = true
                        mAdapter.notifyItemChanged(it.clickPosition)
                    }
                }
            }
        }
    }

    /**
     * 监听搜索tab
     */
    private fun observeMusicSearch() {
        musicViewModel.mMusicSearchResult.observe(this) { list ->
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            // The search tab has no paging, so load-more stays off.
            mBinding.refreshLayout.setEnableLoadMore(false)
            mAdapter.setNewInstance(list?.toMutableList())
            if (list.isNullOrEmpty()) {
                handleEmptyView(true)
            } else {
                handleEmptyView(false)
            }
        }
    }

    /**
     * 监听音乐相关事件
     */
    private fun observeMusicActionEvent() {
        // Every tab receives every action event; each handler below returns early for tab types it
        // does not serve.
        musicViewModel.mActionTypeResult.observe(this) {
            if (ConfigValue.isOpenLog) LogUtil.d(TAG, "当前的音乐操作事件回调：$it")
            when (it.actionType) {
                // 置顶
                MusicActionType.TOPPING -> {
                    handleMusicTopping(it)
                }
                // 移除
                MusicActionType.REMOVER -> {
                    handleMusicRemove(it)
                }
                // 播放单曲结束
                MusicActionType.PLAY_SINGLE_FINISH -> {
                    handleMusicPlayFinishSingle(it)
                }
                // 播放列表结束
                MusicActionType.PLAY_LIST_FINISH -> {
                    handleMusicPlayListFinish()
                }
                // 播放开始
                MusicActionType.START -> {
                    handleMusicPlayStart(it.musicInfo)
                }
                // 下载成功
                MusicActionType.DOWN_SUCCESS -> {
                    handleDownload(it.musicInfo, 0)
                }
                // 下载中
                MusicActionType.DOWNLOADING -> {
                    handleDownload(it.musicInfo, 1)
                }
                // 下载失败
                MusicActionType.DOWN_FAIL -> {
                    handleDownload(it.musicInfo, 2)
                }
                MusicActionType.CLICK_MUSIC_BOARD_PAUSE -> {
                    // Pausing only a running animator keeps the cover at its current angle.
                    if (musicIconAnimation.isRunning) musicIconAnimation.pause()
                    mBinding.chatRoomMusicBoardBtLeft.setBackgroundResource(R.mipmap.chatroom_music_icon_stop)
                }
                MusicActionType.CLICK_MUSIC_BOARD_PLAY -> {
                    // resume() is called only when paused, so the rotation continues from the
                    // paused angle.
                    if (musicIconAnimation.isPaused) {
                        musicIconAnimation.resume()
                    }
                    mBinding.chatRoomMusicBoardBtLeft.setBackgroundResource(R.mipmap.chatroom_music_icon_play)
                }
                else -> {
                }
            }
        }
    }

    /**
     * 处理点歌下载
     */
    private fun handleDownload(music: ChatRoomMusicItemBean?, state: Int) {
        // Tab 0 never shows download states; events from another tab are ignored by the tabType
        // check. Event mapping: DOWN_SUCCESS gives state 0, DOWNLOADING 1, DOWN_FAIL 2.
        if (mTabType == 0) {
            return
        }
        if (music != null && mTabType == music.tabType) {
            val data = mAdapter.data
            // Rows past the end of the current data are skipped, so a list reloaded since the
            // click does not throw here.
            if (data != null && music.clickPosition < data.size) {
                mAdapter.data[music.clickPosition].apply {
                    downloadState = state
                }
                mAdapter.notifyItemChanged(music.clickPosition)
            }
        }
    }

    /**
     * 处理播放开始
     */
    private fun handleMusicPlayStart(music: ChatRoomMusicItemBean?) {
        // A null musicInfo leaves both the stored song and the board unchanged.
        music?.run {
            playMusicInfo = this
            loadMusicPlayBoard(this.imgUrl, this.name, this.singer)
        }
    }

    /**
     * 加载一个播放的条目
     */
    private fun loadMusicPlayBoard(img: String?, name: String?, singer: String?) {
        // Only tab 0 has a visible board, so other tabs skip loading the image and text.
        if (mTabType != 0) {
            return
        }
        // A null or blank cover URL keeps the previous cover image.
        if (!img.isNullOrBlank()) {
            ImageLoaderUtils.loadCircleIcon(mBinding.musicCover, img)
        }
        // For example, name "Song" and singer "Artist" display as "Song-Artist".
        mBinding.musicName.text = "${name}-${singer}"
        // Tag 1 routes the next click on the left button to pauseMusicOnClick.
        mBinding.chatRoomMusicBoardBtLeft.tag = 1
        mBinding.chatRoomMusicBoardBtLeft.setBackgroundResource(R.mipmap.chatroom_music_icon_play)
        // The pause before start() means the rotation always begins again from 0 degrees for a
        // newly started song.
        if (musicIconAnimation.isRunning) {
            musicIconAnimation.pause()
        }
        musicIconAnimation.start()
        mBinding.musicPlayBoard.visible()
    }

    /**
     * 播放完成
     */
    private fun handleMusicPlayListFinish() {
        if (mTabType == 0) {
            handleEmptyView(true)
            // Passing null empties the adapter, so the empty view set just above is the only
            // content left.
            mAdapter.setNewInstance(null)
            mBinding.musicPlayBoard.gone()
            if (musicIconAnimation.isRunning) {
                musicIconAnimation.pause()
            }
        }
    }

    /**
     * 当前音乐置顶的处理
     */
    private fun handleMusicTopping(result: ChatRoomMusicActionBean) {
        if (mTabType == 0) {
            // The song is taken out and put back near the top: at index 1 when getLocalPlayMusic
            // returns non-null, leaving row 0 in place, otherwise at index 0.
            val info = result.musicInfo ?: return
            mAdapter.remove(info)
            if (musicViewModel.getLocalPlayMusic() != null) {
                mAdapter.addData(1, info)
            } else {
                mAdapter.addData(0, info)
            }
        }
    }

    /**
     * 当前音乐被移除的处理
     */
    private fun handleMusicRemove(result: ChatRoomMusicActionBean) {
        if (mTabType == 0) {
            val info = result.musicInfo
            if (info != null) {
                // playMusic is still called when the event carries no song.
                mAdapter.remove(info)
            }
            musicViewModel.playMusic()
        }
    }

    /**
     * 暂停和播放点击
     */
    private fun addClickMusicPlayBt() {
        // Tag 0 or null sends the click to replayMusicOnClick, tag 1 to pauseMusicOnClick; each
        // handler flips the tag for the next click.
        mBinding.chatRoomMusicBoardBtLeft.tag = 0
        mBinding.chatRoomMusicBoardBtLeft.setOnClickListener {
            val tag = it.tag
            if (tag == null || tag == 0) {
                replayMusicOnClick(it)
            } else if (tag == 1) {
                pauseMusicOnClick(it)
            }
        }
    }

    /**
     * 点击暂停按钮处理
     */
    private fun pauseMusicOnClick(view: View) {
        // Without permission only a toast is shown, and the tag, animation and icon stay as they
        // were.
        if (!checkOperationPermission()) {
            ToastUtil.showToast("权限不足")
            return
        }
        // The board action is forwarded only when the player has a song that is playing locally.
        if(MusicPlayerHelper.getInstance().localPlayingMusicInfo!=null){
            MusicPlayerHelper.getInstance().sendMusicPlayBoardAction(1)
        }
        view.tag = 0
        musicViewModel.pauseMusic()
        if (musicIconAnimation.isRunning) musicIconAnimation.pause()
        mBinding.chatRoomMusicBoardBtLeft.setBackgroundResource(R.mipmap.chatroom_music_icon_stop)

    }

    /**
     * 点击播放按钮处理
     */
    private fun replayMusicOnClick(view: View) {
        if (!checkOperationPermission()) {
            ToastUtil.showToast("权限不足")
            return
        }
        if(MusicPlayerHelper.getInstance().localPlayingMusicInfo!=null){
            MusicPlayerHelper.getInstance().sendMusicPlayBoardAction(2)
        }
        musicViewModel.roomInfo
        musicViewModel.replayMusic()
        // Set only after replayMusic, so the next click on this button pauses.
        view.tag = 1
        // resume() applies only to a paused animator, so the cover keeps its angle; it does not
        // start a fresh rotation.
        if (musicIconAnimation.isPaused) {
            musicIconAnimation.resume()
        }
        mBinding.chatRoomMusicBoardBtLeft.setBackgroundResource(R.mipmap.chatroom_music_icon_play)
    }

    /**
     * 列表刷新后从第一首重新播放
     */
    private fun handleRestartMusic() {
        val musics = mAdapter.data
        if (!musics.isNullOrEmpty() && musics.size > 0) {
            // Called right after a refresh replaced the adapter data, so the new row 0 is the song
            // the player restarts with.
            val firstInfo = musics[0]
            MusicPlayerHelper.getInstance().reStart(firstInfo)
        }
    }

    /**
     * 下一曲点击
     */
    private fun addClickMusicNextBt() {
        mBinding.chatRoomMusicBoardBtRight.click {
            if (!checkOperationPermission()) {
                ToastUtil.showToast("权限不足")
                return@click
            }
            // The player is stopped even if no song is playing or the tab is not 0; the board
            // reset and the removal request apply only to tab 0 with a playing song.
            MusicPlayerHelper.getInstance().stop()

            MusicPlayerHelper.getInstance().getPlayIngMusicInfo()?.apply {
                if (mTabType == 0) {
                    mBinding.chatRoomMusicBoardBtLeft.tag = 0
                    if (musicIconAnimation.isRunning) {
                        musicIconAnimation.pause()
                    }
                    removeMusic(this, MusicActionType.NEXT_MUSIC_ON_BOARD)
                }
            }
        }
    }

    /**
     * 检查操作权限
     */
    private fun checkOperationPermission(): Boolean {
        // 房主或管理员可以控制音乐的播放切换
        if (globalRoomViewModel.isRoomOwner()) {
            // Owner or manager may always control playback; otherwise only the user who requested
            // the current local song may, so with no local song a plain member is refused.
            return true
        }
        if (globalRoomViewModel.isRoomManager(10)) {
            return true
        }
        // 点歌人可以切歌
        val localPlayingMusicInfo = MusicPlayerHelper.getInstance().localPlayingMusicInfo
        return localPlayingMusicInfo != null && localPlayingMusicInfo.userId == AppAccountHelper.getUserId()
    }

    /**
     * 音乐列表条目菜单点击
     */
    private fun addMusicListClickListener() {
        // Menu tags map to actions: 3 removes the row, 4 chooses the song, 5 moves it to the top,
        // 6 switches to the next song, 7 opens the report page; any other tag does nothing.
        mAdapter.setOnItemMenuClickLister { musicInfo, position, tag ->
            when (tag) {
                3 -> {
                    removeMusic(musicInfo, MusicActionType.REMOVER)
                }
                4 -> {
                    // Stores the row index on the item so that a later choose result can find and
                    // mark this row.
                    musicInfo.clickPosition = position
                    musicViewModel.chooseMusic(mRoomId, musicInfo, mTabType)
                }
                5 -> {
                    musicViewModel.toppingMusic(musicInfo)
                }
                6 -> {
                    // Steps run in order: reset the board button, pause the cover, stop the
                    // player, request removal with NEXT_MUSIC_ON_LIST, then call changeMusic.
                    if (checkOperationPermission()) {
                        mBinding.chatRoomMusicBoardBtLeft.tag = 0
                        if (musicIconAnimation.isRunning) {
                            musicIconAnimation.pause()
                        }
                        MusicPlayerHelper.getInstance().stop()
                        removeMusic(musicInfo, MusicActionType.NEXT_MUSIC_ON_LIST)
                        MusicPlayerHelper.getInstance().changeMusic()
                    } else {
                        ToastUtil.showToast("权限不足")
                    }
                }
                7 -> {
                    val h5Url = musicInfo.reportURL
                    // A null reportURL makes this tag do nothing.
                    if (h5Url != null) {
                        AppUtils.jumpToMyWebPage(requireActivity(), h5Url, "", false)
                    }
                }
            }
        }


    }

    /**
     * 移除歌曲
     */
    private fun removeMusic(info: ChatRoomMusicItemBean?, actionType: MusicActionType) {
        if (ConfigValue.isOpenLog) LogUtil.d(TAG, "移除音乐 3:$info")
        // A null info returns after the log line, without calling the view model.
        musicViewModel.removeMusic(mRoomId, info ?: return, actionType)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pause before cancel, so the cover stops turning when the view goes away.
        if (musicIconAnimation.isRunning) {
            musicIconAnimation.pause()
        }
        // Clears the flag set in initArgs.
        musicViewModel.showIngMusicDialog = false
        musicIconAnimation.cancel()
    }

    /**
     * 空布刷新视图
     */
    private fun handleEmptyView(isEmpty: Boolean) {
        val emptyViewBinding = mBinding.musicEmptyParent
        // Passing false only hides the container; passing true shows it with text and an action
        // that fit the tab type.
        if (!isEmpty) {
            emptyViewBinding.musicEmptyContainer.gone()
            return
        }
        emptyViewBinding.musicEmptyContainer.visible()
        when (mTabType) {
            0 -> {
                emptyViewBinding.tvErrorContent.text = "还没有歌曲哦~"
                emptyViewBinding.tvErrorRetry.text = "去点歌"
                emptyViewBinding.tvErrorRetry.setOnClickListener {
                    // Tab 0's button posts GO_CHOOSE_MUSIC_BUTTON through the shared view model
                    // rather than acting locally.
                    musicViewModel.postEvent(MusicActionType.GO_CHOOSE_MUSIC_BUTTON, null)
                }
            }
            1,
            2 -> {
                emptyViewBinding.tvErrorContent.text = "还没有人分享歌曲，请联系客服反馈"
                emptyViewBinding.tvErrorRetry.text = "联系客服"
                emptyViewBinding.tvErrorRetry.setOnClickListener {
                    appModuleRouter?.startCustomerWebActivity()
                }
            }
        }
    }

    /**
     * 更新歌曲的播放进度事件回调
     */
    private fun observePlayMusicTimeChange() {
        // Only tab 0 tracks play time; other tabs never register this observer.
        if (mTabType != 0) {
            return
        }
        musicViewModel.mMusicPlayTimeResult.observe(this) {
            if (mTabType != 0) {
                return@observe
            }
            val currentPlayItem = musicViewModel.playingMusic
            // On the first tick, or when no song is tracked, the tracked song is taken from the
            // player; if one exists the board is rebuilt and this tick stops here.
            if (currentPlayItem == null || !hasInitMusicBoard) {
                // 首次初始化底部播放板
                hasInitMusicBoard = true
                musicViewModel.playingMusic = MusicPlayerHelper.getInstance().getPlayIngMusicInfo()
                val playingMusic = musicViewModel.playingMusic
                if (playingMusic != null) {
                    mBinding.chatRoomMusicBoardBtLeft.tag = 1
                    loadMusicPlayBoard(playingMusic.imgUrl, playingMusic.name, playingMusic.singer)
                    return@observe
                }
            }
            // A tick of "00:00", or still no song, clears the tracked song, sets the button tag to
            // 0 so the next click replays, and pauses the cover.
            if (musicViewModel.playingMusic == null || TextUtils.equals(it, "00:00")) {
                musicViewModel.playingMusic = null
                mBinding.chatRoomMusicBoardBtLeft.tag = 0
                if (musicIconAnimation.isRunning) {
                    musicIconAnimation.pause()
                }
            }
        }
    }

    private fun handleMusicPlayFinishSingle(result: ChatRoomMusicActionBean) {
    }

    companion object {
        /**
         * Writes the three keys that initArgs reads; mode becomes mTabType and so selects the
         * tab's behaviour.
         */
        fun newInstance(roomId: Long, mode: Int, source: String): ChatRoomMusicItemFragment {
            val fragment = ChatRoomMusicItemFragment()
            val bundle = Bundle()
            bundle.putString("intent_open_source", source)
            bundle.putLong("intent_room_id", roomId)
            bundle.putInt("intent_tab_type", mode)
            fragment.arguments = bundle
            return fragment
        }
    }
}
