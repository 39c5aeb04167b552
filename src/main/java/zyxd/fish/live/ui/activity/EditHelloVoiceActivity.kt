/*
 * Records a spoken greeting of up to 60 seconds, lets the user preview it, uploads it, and shows
 * and deletes the greetings already saved. A single button walks a state held in playType (0 idle,
 * 1 recording, 2 recorded, 3 playing, 4 paused) through checkPlay, and each step redraws the
 * controls through voiceUI. Two CountDownTimers share downTime as a running seconds counter, and
 * playTime keeps the recorded length for both the upload and the end of preview. EditHelloManager
 * loads the saved list, and the list is reloaded after each delete or successful upload. A second
 * list of prompt texts comes from HelloPaiPaiPre and is refreshed when the tip icon is tapped.
 */
package zyxd.fish.live.ui.activity

import android.Manifest
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.HelloContentListV3
import com.callenia.baselibrary.bean.UserHelloContentVoV3
import com.callenia.baselibrary.bean.VoiceRecordRandomRepo
import com.callenia.baselibrary.bean.delHelloContentRequest
import com.callenia.baselibrary.extras.isNoEmpty
import com.callenia.baselibrary.manager.LayoutManagerUtil
import com.callenia.baselibrary.manager.SoundPlayer
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.NetWorkUtil
import com.m7.imkfsdk.utils.permission.PermissionXUtil
import com.zysj.tcyda.R
import kotlinx.android.synthetic.main.activity_edit_voice.*
import zyxd.fish.live.adapter.HelloVoiceAdapter
import zyxd.fish.live.base.BasePage
import zyxd.fish.live.callback.CallBackAny
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.manager.EditHelloManager
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.DialogHelper
import zyxd.fish.live.utils.GiftUtils
import zyxd.fish.live.utils.HelloPaiPaiPre
import zyxd.fish.live.utils.ToastUtil
import zyxd.fish.live.utils.UmTrackUtil

class EditHelloVoiceActivity : BasePage() {
    private val TAG = "自定义招呼--语音招呼页面"
    /**
     * Backing list handed to mAdapter and to showErrorView; getHelloList clears and refills this
     * same instance so the adapter never needs a new list.
     */
    private val mHelloContentList: MutableList<UserHelloContentVoV3> = ArrayList()
    private val mAdapter by lazy {
        HelloVoiceAdapter(mHelloContentList)
    }
    private val mGiftUtils by lazy {
        GiftUtils()
    }
    private val editHelloManager = EditHelloManager()
    /**
     * Index of the last row whose child view was tapped; delVoice reads it to pick the greeting to
     * delete.
     */
    private var position = 0
    /**
     * Transitions: 0 to 1 on checkPlay(0); 1 to 2 on stop if over 2 s, else back to 0; 2 to 3; 3
     * to 4; 4 to 3. Both timers' onFinish also set 2.
     */
    var playType = 0//0 默认 1 正在录音  2 录音完成 3 播放 4 暂停播放

    //录制时长
    var downTime = 0

    //上传要用的播放时长
    var playTime = 0
    /**
     * Set to 1 when recording starts and cleared only by toSetVoiceRest; while it is 1, backEvent
     * asks before leaving.
     */
    private var haveVoice = 0//是否有用户编辑之后留下来的语音
    private var maxNumTip = ""//多余的 任务中心的tip
    /**
     * Compared with numVoice on the add tap, and both are 0 until getHelloList succeeds. So a tap
     * before the first response sees 0 >= 0 and shows the limit toast with 0, or maxNumTip.
     */
    private var maxNumVoice = 0//最大能上传的 语音

    //当前语音条数
    private var numVoice: Int = 0
    /**
     * Gates counting in playTimer: pausing sets it false, so ticks keep arriving but downTime
     * stays frozen until playback resumes.
     */
    var isPlay = true
    private val mVoiceRandomList: MutableList<String> = ArrayList()

    private val mVoiceRandomAdapter: VoiceRandomAdapter by lazy {
        VoiceRandomAdapter(mVoiceRandomList)
    }
    private val helloPaiPaiPre by lazy {
        HelloPaiPaiPre()
    }

    /**
     * 开始录音计时器，总时长60秒
     */
    private val recordTimer: CountDownTimer = object : CountDownTimer(60 * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            runOnUiThread {
                downTime++
                voiceProgress.setProgress(downTime)
                voiceTime.text = mGiftUtils.formatTime(downTime)
            }
        }

        override fun onFinish() {
            stopRecord()
            playType = 2
            voiceUI(1)
            playTime = downTime
            voiceTime.text = mGiftUtils.formatTime(playTime)
            downTime = 0
        }
    }

    /**
     * 播放或暂停计时器,总时长需要根据当前播放条目更新
     */
    private val playTimer: CountDownTimer = object : CountDownTimer(100 * 60 * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            runOnUiThread {
                if (isPlay) {
                    voiceProgress.setProgress(downTime)
                    voiceTime.text = mGiftUtils.formatTime(downTime)
                    downTime++
                }
                // Playback has no fixed end of its own: the timer runs for up to 100 minutes and
                // is cut short here once the elapsed seconds reach the recorded length. For a 7 s
                // clip, the tick at 7 s takes downTime past 7, calls onFinish and cancels the timer.
                if (downTime > playTime) {
                    onFinish()
                }
            }
        }

        // Returns to the recorded state, so the controls and time show the full clip length again,
        // ready for another preview.
        override fun onFinish() {
            isPlay = false
            downTime = 0
            playType = 2
            voiceUI(1)
            voiceTime.text = mGiftUtils.formatTime(playTime)
            cancel()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_voice)
        initData()
        initView()
        clickView()
    }

    /**
     * Reacts only when isConnected is exactly false; true or null return at once. Offline, the
     * error view offers a retry that reloads the list.
     */
    override fun onNetChange(isConnected: Boolean?) {
        super.onNetChange(isConnected)
        if (isConnected != false) return
        editHelloManager.showErrorView(this, 0, 1, mHelloContentList) {
            getHelloList()
        }
    }

    /**
     * Without a network at start, the error view with a reload callback is shown instead of
     * issuing the request.
     */
    fun initData() {
        if (!NetWorkUtil.isNetworkConnected(this)) {
            editHelloManager.showErrorView(this, 0, 1, mHelloContentList) {
                getHelloList()
            }
            return
        }
        getHelloList()
    }

    fun initView() {
        // The back arrow goes through backEvent, so leaving with an unsaved recording is confirmed
        // first.
        AppUtil.initBackView(this, "语音招呼", 0, false) { backEvent() }
        iniRl()
        initVoiceRandom()
    }

    fun clickView() {
        addHelloVoiceBtn.setOnClickListener {
            UmTrackUtil.trackEvent(this, "click_AddSound_InSalutation_InHomepage")
            // The limit is checked before permission is asked. For example, with 3 saved and a
            // limit of 3, the tap only shows the tip.
            if (numVoice >= maxNumVoice) {
                //提示去任务中心
                ToastUtil.showToast(
                    if (TextUtils.isEmpty(maxNumTip)) {
                        "语音最多可上传" + maxNumVoice + "条哦~"
                    } else {
                        maxNumTip
                    }
                )
                return@setOnClickListener
            }
            // Once RECORD_AUDIO is granted, the same button drives every state, because checkPlay
            // receives the current playType.
            PermissionXUtil.check(this@EditHelloVoiceActivity, {
                checkPlay(playType)
            }, Manifest.permission.RECORD_AUDIO)
        }
        voiceCancel.setOnClickListener {
            UmTrackUtil.trackEvent(this, "click_Rerecord_InVoiceSalutationBox")
            // Stops the preview player and timer, then returns to idle so the next tap starts a
            // new recording.
            releasePlayback()
            toSetVoiceRest()
        }
        voiceSave.setOnClickListener {
            AppUtils.setViewClickableTime(voiceSave, 2000)
            uploadVoice()
        }
    }

    private fun getHelloList() {
        editHelloManager.myHelloContentListV3(this, object : RequestBack() {
            // numVoice is reset before parsing, so a null result leaves a count of 0. a2 and a3
            // are copied into the limit and tip, and a null or empty a1 clears the list.
            override fun onSuccess(obj: Any?, msg: String, code: Int, flag: Int) {
                super.onSuccess(obj, msg, code, flag)
                numVoice = 0
                if (obj != null) {
                    val helloContent = obj as HelloContentListV3
                    maxNumVoice = helloContent.a2
                    maxNumTip = helloContent.a3
                    if ((helloContent.a1?.size ?: 0) > 0) {
                        mHelloContentList.clear()
                        mHelloContentList.addAll(helloContent.a1)
                        numVoice = helloContent.a1.size
                    } else {
                        mHelloContentList.clear()
                    }

                }
                // Called after every success, so an empty reloaded list gets the same error-view
                // handling as the first load.
                editHelloManager.showErrorView(
                    this@EditHelloVoiceActivity,
                    1,
                    1,
                    mHelloContentList,
                    null
                )
                mAdapter.notifyDataSetChanged()
            }
        })

    }

    private fun iniRl() {
        var rl = editVoiceRl
        rl.adapter = mAdapter
        rl.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rl.setHasFixedSize(true)
        rl.isNestedScrollingEnabled = false
        // The lambda's own position parameter shadows the field, so the field is written through
        // this.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            this.position = position
            when (view.id) {
                R.id.voiceItemDelete -> delVoice()
            }
        }

    }

    private fun delVoice() {
        // Returns early when AppUtils.updateViewTime(1000) reports false, dropping the tap.
        if (!AppUtils.updateViewTime(1000)) {
            return
        }
        UmTrackUtil.trackEvent(this, "click_Delete_InVoiceSalutationBox")
        // The request carries the current user id, the a field of the tapped row, and 0.
        if (mHelloContentList != null && mHelloContentList.size > 0) {
            val request =
                delHelloContentRequest(CacheData.mUserId, mHelloContentList[position].a, 0)
            editHelloManager.delHelloContent(this, request) {
                // Stops any saved-greeting playback before the list is reloaded, so no clip that
                // is gone keeps playing.
                releasePlayer()
                //刷新
                getHelloList()
            }
        }
    }

    private fun checkPlay(playType: Int) {
        when (playType) {
            //开启录制
            0 -> {
                // Recording is refused while AppUtils.showVideoCallingToast() returns true,
                // leaving the state at 0.
                if (AppUtils.showVideoCallingToast()) {
                    ToastUtil.showToast("正在通话中,请稍后重试")
                    return
                }
                //清除播放器资源
                releasePlayer()
                //统计
                UmTrackUtil.trackEvent(this, "click_Record_InEditInformation")
                // The media manager is set up before startRecord. The timer and UI switch to
                // recording before the recorder itself is started.
                editHelloManager.initMediaManager(this)
                haveVoice = 1
                downTime = 0
                recordTimer.start()
                this.playType = 1
                //进度初始值
                voiceProgress.setTotalProgress(60)
                voiceUI(0)
                //开启录制
                editHelloManager.startRecord(this)
            }
            //停止录制
            1 -> {
                //操作停止
                stopRecord()
                // downTime counts whole ticks, so a stop after 2 or fewer ticks discards the clip.
                // After 3 ticks, playTime becomes 3 and the clip is kept.
                if (downTime > 2) {//录制时长小于2s不保存
                    haveVoice = 1
                    recordTimer?.cancel()
                    this.playType = 2
                    playTime = downTime
                    downTime = 0
                    voiceUI(1)
                } else {
                    releasePlayer()
                    recordTimer?.cancel()
                    toSetVoiceRest()
                    ToastUtil.showToast("录制时间不少于2s哦~")
                }
            }
            //开启播放
            2 -> {
                // The progress total is set to the clip length so the bar fills exactly when
                // playTimer finishes.
                playTimer.start()
                // Previews start with downTime at 0, because every path into state 2 resets it.
                voiceProgress.setTotalProgress(playTime)
                editHelloManager.mMediaPlayer?.start()
                this.playType = 3
                isPlay = true
                voiceUI(2)
            }
            //暂停播放
            3 -> {
                // Pausing leaves playTimer running; only isPlay stops the counter, so elapsed time
                // continues from where it stopped.
                isPlay = false
                editHelloManager.mMediaPlayer?.pause()
                this.playType = 4
                voiceUI(1)
            }
            //继续播放
            4 -> {
                editHelloManager.mMediaPlayer?.start()
                this.playType = 3
                isPlay = true
                voiceUI(2)
            }
        }
    }

    private fun backEvent() {
        // The dialog callback finishes the page only when it reports 1. Any other choice keeps the
        // page and the recording.
        if (haveVoice == 1) {
            DialogHelper().showCloseDialog2(this, "语音内容暂未保存,离开将丢失", "坚持离开", "继续编辑") {
                if (it == 1) {
                    SoundPlayer.recycle()
                    finish()
                }
            }
        } else {
            SoundPlayer.recycle()
            finish()
        }
    }

    /**
     * Cancels both timers and the manager's player; used on destroy and when a recording is cut
     * off by onStop.
     */
    private fun release() {
        recordTimer?.cancel()
        playTimer?.cancel()
        editHelloManager.releasePlayer()
    }

    /**
     * Stops only the preview player and its timer, leaving recordTimer alone.
     */
    private fun releasePlayback() {
        playTimer?.cancel()
        editHelloManager.releasePlayer()
    }

    /**
     * 清除播放器资源
     */
    private fun releasePlayer() {
        // Works on SoundPlayer and the list rows rather than the preview player: it clears every
        // row's e flag and redraws, so no row keeps its playing look.
        SoundPlayer.recycle()
        for (data in mHelloContentList) {
            data.e = false
        }
        mAdapter.notifyDataSetChanged()
    }

    private fun stopRecord() {
        // A result of 1 moves the state to 2. Callers in checkPlay set their own state afterwards
        // regardless of the result.
        editHelloManager.stopRecord(this) {
            if (it == 1) {
                this.playType = 2
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        stopRecord()
        release()
    }

    /**
     * Leaving the screen throws away an unfinished recording and returns to idle, while a preview
     * that is playing is paused into state 4. Paused, recorded and idle states are kept.
     */
    override fun onStop() {
        super.onStop()
        //回收播放资源
        releasePlayer()
        if (editHelloManager.isRecording) {
            stopRecord()
            //释放录音资源
            release()
            //录音为进行完成状态回归原始状态
            toSetVoiceRest()
        } else {
            if (playType == 3) {
                isPlay = false
                editHelloManager.mMediaPlayer?.pause()
                playType = 4
                voiceUI(1)
            }
        }
    }

    private fun uploadVoice() {
        // The duration sent is playTime from the last finished recording. Only a result of 1
        // clears the preview and resets, so any other result leaves the clip for another try.
        editHelloManager.uploadVoice(this, playTime) {
            if (it == 1) {
                //停止播放录音试听
                releasePlayback()
                //刷新界面
                getHelloList()
                //重置
                toSetVoiceRest()
            }
        }
    }

    /**
     * 恢复默认状态(未录音)
     */
    private fun toSetVoiceRest() {
        haveVoice = 0
        downTime = 0
        playType = 0
        voiceProgress.setProgress(0)
        // The total goes back to 60 so the next recording's bar matches recordTimer's span.
        voiceProgress.setTotalProgress(60)
        voiceUI(3)
    }

    /**
     * 0正在录音，1 录音完成 ，2 播放状态 ，其他 正常状态
     */
    fun voiceUI(voiceType: Int) {
        when (voiceType) {
            0 -> {
                voiceRecodeTxt.visibility = View.VISIBLE
                voiceRecodeTxt.text = "录音中"
                //录音时长
                voiceTimeUi()
                //按钮
                voiceCancel.visibility = View.INVISIBLE
                voiceSave.visibility = View.INVISIBLE
                voiceProgress.visibility = View.VISIBLE
                //录音按钮样式
                voiceBg.visibility = View.GONE
                voiceIcon.setBackgroundResource(R.mipmap.icon_hello_recode)
                return
            }
            1 -> {
                voiceRecodeTxt.visibility = View.INVISIBLE
                voiceTimeUi()
                voiceCancel.visibility = View.VISIBLE
                voiceSave.visibility = View.VISIBLE
                voiceProgress.visibility = View.GONE
                //录音按钮样式
                voiceBg.visibility = View.VISIBLE
                voiceIcon.setBackgroundResource(R.mipmap.icon_hello_stop)
            }
            2 -> {
                voiceRecodeTxt.visibility = View.INVISIBLE
                voiceTimeUi()
                voiceCancel.visibility = View.VISIBLE
                voiceSave.visibility = View.VISIBLE
                voiceProgress.visibility = View.GONE
                //录音按钮样式
                voiceBg.visibility = View.VISIBLE
                voiceIcon.setBackgroundResource(R.mipmap.icon_hello_play)
            }
            else -> {
                voiceRecodeTxt.visibility = View.VISIBLE
                voiceRecodeTxt.text = "点击录制语音"
                voiceTimeUi(true)
                voiceCancel.visibility = View.INVISIBLE
                voiceSave.visibility = View.INVISIBLE
                voiceProgress.visibility = View.GONE
                //录音按钮样式
                voiceBg.visibility = View.VISIBLE
                voiceIcon.setBackgroundResource(R.mipmap.icon_hello_tovoice)
            }
        }
    }

    /**
     * With isDefault, the hint string replaces the time in color_8E8E93. Otherwise only the colour
     * changes to main_color, and the time text is written by the timers and callers.
     */
    private fun voiceTimeUi(isDefault: Boolean = false) {
        if (isDefault) {
            voiceTime.text = AppUtils.getString(R.string.custom_voice_dialog_tip)
            voiceTime.setTextColor(AppUtils.getColor(R.color.color_8E8E93))
            return
        }
        voiceTime.setTextColor(AppUtils.getColor(R.color.main_color))
    }

    /**
     *
     * 初始化语音招呼引导
     */
    private fun initVoiceRandom() {
        // Prompts load once on entry and again on each tap of voiceTipIcon.
        getVoiceRandom()
        voiceTipIcon.setOnClickListener {
            getVoiceRandom()
        }
        //引导列表
        val rl = voiceTipRv
        rl.adapter = mVoiceRandomAdapter
        rl.layoutManager = LayoutManagerUtil.getVerticalLinearLayoutManager(rl.context)
        rl.setHasFixedSize(true)
        rl.isNestedScrollingEnabled = false

    }


    /**
     * 获取数据
     */
    private fun getVoiceRandom() {
        helloPaiPaiPre.getVoiceHelloContentRecommend(object : CallBackAny {
            override fun onBack(code: Int, msg: String?, objVo: Any?) {
                objVo?.let {
                    val data = (it as VoiceRecordRandomRepo).a
                    // Only a non-empty result replaces the prompts, so an empty or failed answer
                    // keeps the ones already shown.
                    if (data != null && data.isNotEmpty()) {
                        mVoiceRandomList.clear()
                        mVoiceRandomList.addAll(data)
                        mVoiceRandomAdapter.notifyDataSetChanged()
                    }
                }
            }
        })
    }

    /**
     * Declared as a nested class, not inner, so it holds no reference to the activity and binds
     * only the strings it is given.
     */
    class VoiceRandomAdapter(data: MutableList<String>?) :
        BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.item_custom_hello_voice_random,
            data
        ) {

        override fun convert(holder: BaseViewHolder, item: String) {
            // Blank prompts clear the row, so a recycled row does not keep text from its earlier binding.
            if (item.isNoEmpty()) {
                holder.setText(R.id.voiceRandomTxt, item ?: "")
            } else {
                holder.setText(R.id.voiceRandomTxt, "")
            }

        }
    }


}
