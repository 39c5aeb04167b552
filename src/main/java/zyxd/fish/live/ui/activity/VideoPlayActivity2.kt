/*
 * Plays a single video passed by path in the intent and, when isVideoShow is set, offers delete
 * and set-as-cover actions on it. initView reads the intent extras and first attaches this
 * activity to the lazily created matchPresenter, before any button can send a request. Delete goes
 * through a confirmation dialog handled by DeleteVideoCallback. Set-as-cover calls the presenter,
 * whose success and error callbacks arrive in the overrides below as toasts and button updates.
 * Playback follows the activity lifecycle: paused in onStop, restarted in onRestart, and stopped
 * and released in onDestroy.
 */
package zyxd.fish.live.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.callenia.baselibrary.bean.RequestUserInfo
import com.callenia.baselibrary.bean.myVideoCoverList
import com.callenia.baselibrary.bean.refreshHello
import com.callenia.baselibrary.bean.startmatch
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.otherWise
import com.callenia.baselibrary.extras.visible
import com.callenia.baselibrary.extras.yes
import com.callenia.baselibrary.utils.ImageUtil

import zyxd.fish.live.R
import zyxd.fish.live.base.BasePage
import zyxd.fish.live.data.CacheData
import com.callenia.baselibrary.manager.VideoPlayManager
import zyxd.fish.live.mvp.contract.matchContract
import zyxd.fish.live.mvp.presenter.matchPresenter
import zyxd.fish.live.ui.view.FixedTextureVideoView
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.DialogHelper
import zyxd.fish.live.utils.showToast

class VideoPlayActivity2 : BasePage(), matchContract.View {
    /**
     * Created on first access. initBackView attaches the view, so it must run before initVideoShow
     * wires the buttons that call the presenter.
     */
    internal val matchPresenter by lazy { matchPresenter() }
    private val TAG = "VideoPlayActivity"
    override fun sureExitRoom(source: String) {
    }

    private var videoWidth = 0
    private var videoHeight = 0
    private var isVideoShow = false
    /**
     * Sent in the RequestUserInfo of the set-cover request.
     */
    internal var videoId: Long = 0
    /**
     * Values 0, 1 and 2 are treated differently in initVideoShow; any other value hides the status
     * label and disables the set button.
     */
    private var videoType: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.zysj.tcyda.R.layout.activity_video_play2)
        initView()
    }

    private fun initBackView() {
        findViewById<ImageView>(R.id.video_play_back).setOnClickListener {
            finish()
        }
        matchPresenter.attachView(this)
    }

    private fun initUi() {
        // Toggles all three action views together from isVideoShow; initVideoShow then refines the
        // label and the set button by status.
        isVideoShow.yes {
            findViewById<ImageView>(R.id.video_play_del).visible()
            findViewById<ImageView>(R.id.video_play_set).visible()
            findViewById<TextView>(R.id.video_text).visible()
        } otherWise {
            findViewById<ImageView>(R.id.video_play_del).gone()
            findViewById<ImageView>(R.id.video_play_set).gone()
            findViewById<TextView>(R.id.video_text).gone()
        }
    }

    fun initView() {
        initBackView()
        //跟vedio 页面传过来的数据
        videoId = intent.getLongExtra("videoId", 0L)
        videoType = intent.getIntExtra("videoType", 0)
        val videoPath = intent.getStringExtra("videoPath")
        isVideoShow = intent.getBooleanExtra("isVideoShow", false)
        initUi()
        ImageUtil.getBitmapFormPath(videoPath)?.let {
            videoWidth = it.width
            videoHeight = it.height
        }
        // A new VideoPlayManager is created for each launch and drives mVideoView with the given
        // path.
        val videoPlayManager = VideoPlayManager()
        videoPlayManager.playVideo(
            this,
            findViewById(R.id.mVideoView),
            //播放 网络视频，则将videoPath 换成网络地址路径
            videoPath
        )
        initVideoShow()
    }

    private fun initVideoShow() {
        if (!isVideoShow) {
            return
        }
        isVideoShow.yes {
            findViewById<ImageView>(R.id.video_play_del).setOnClickListener {
                AppUtil.trackEvent(this, "click_DeleteBT_VideoCoverPage")

                DialogHelper().showCloseDialog(
                    this, "确定要删除这段视频吗?", "取消",
                    "确定", DeleteVideoCallback(this)
                )
            }
            findViewById<ImageView>(R.id.video_play_set).setOnClickListener {
                AppUtil.trackEvent(this, "click_SetVideoCoverBT")

                matchPresenter.getuseVideoCover(RequestUserInfo(CacheData.mUserId, videoId))
            }

            // Status label: 0 shows 审核中 and 2 shows 使用中, each with its own text color; anything
            // else hides it.
            when (videoType) {
                0 -> {
                    findViewById<TextView>(R.id.video_text).visible()
                    findViewById<TextView>(R.id.video_text).text = "审核中"
                    findViewById<TextView>(R.id.video_text).setTextColor(Color.parseColor("#FF0000"))
                }
                2 -> {
                    findViewById<TextView>(R.id.video_text).visible()
                    findViewById<TextView>(R.id.video_text).text = "使用中"
                    findViewById<TextView>(R.id.video_text).setTextColor(Color.parseColor("#333333"))
                }
                else -> findViewById<TextView>(R.id.video_text).gone()
            }
            // Only type 1 gets an enabled set button. For example, type 2, labeled 使用中, gets the
            // disabled video_set1 icon.
            if (videoType == 1) {
                findViewById<ImageView>(R.id.video_play_set).isEnabled = true
                findViewById<ImageView>(R.id.video_play_set).setImageResource(com.zysj.tcyda.R.mipmap.video_set2)
            } else {
                findViewById<ImageView>(R.id.video_play_set).isEnabled = false
                findViewById<ImageView>(R.id.video_play_set).setImageResource(com.zysj.tcyda.R.mipmap.video_set1)
            }
        }
    }

    override fun getcancelQuickMatchSuccess(userInfo: refreshHello) {
    }

    override fun getstartQuickMatchSuccess(userInfo: startmatch) {
    }

    override fun getmyVideoCoverListSuccess(userInfo: myVideoCoverList) {
    }

    override fun getuploadVideoCoverSuccess(userInfo: refreshHello) {
    }

    override fun getdelVideoCoverSuccess(userInfo: refreshHello) {
        // Shows the server's message and closes the player, because the video it was showing has
        // been deleted.
        showToast(
            this,this,
            userInfo.msg
        )
        finish()
    }

    override fun getuseVideoCoverSuccess(userInfo: refreshHello) {
        showToast(this,this, ("使用视频封面成功"))
        // Puts the set button into the same disabled state that initVideoShow gives types other
        // than 1, so the same cover cannot be requested again from this screen.
        findViewById<ImageView>(R.id.video_play_set).setImageResource(com.zysj.tcyda.R.mipmap.video_set1)
        findViewById<ImageView>(R.id.video_play_set).isEnabled = false
    }

    fun showLoading() {

    }

    override fun hideLoading() {
    }

    /**
     * Both error callbacks only toast the message and leave the buttons as they were, so the user
     * can retry.
     */
    override fun showError(code: Int, msgCode: Int, msg: String) {
        showToast(this,this,msg)
    }

    override fun showError2(code: Int, msg: String) {
        showToast(this,this,msg)
    }

    fun followOther(userId: Long) {

    }

    override fun onStop() {
        // Pausing on stop keeps the video from playing while the activity is hidden, and onRestart
        // resumes it when the activity returns.
        super.onStop()
        if (findViewById<FixedTextureVideoView>(R.id.mVideoView) != null) findViewById<FixedTextureVideoView>(
            R.id.mVideoView
        ).pause()
    }

    override fun onRestart() {
        super.onRestart()
        if (findViewById<FixedTextureVideoView>(R.id.mVideoView) != null) findViewById<FixedTextureVideoView>(
            R.id.mVideoView
        ).start()
    }

    override fun onDestroy() {
        // Stops playback, drops the completion and prepared listeners, and suspends the view. Any
        // exception is printed so teardown does not crash.
        super.onDestroy()
        try {
            if (findViewById<FixedTextureVideoView>(R.id.mVideoView) != null) {
                findViewById<FixedTextureVideoView>(R.id.mVideoView).stopPlayback()
                findViewById<FixedTextureVideoView>(R.id.mVideoView).setOnCompletionListener(null)
                findViewById<FixedTextureVideoView>(R.id.mVideoView).setOnPreparedListener(null)
                findViewById<FixedTextureVideoView>(R.id.mVideoView).suspend()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
