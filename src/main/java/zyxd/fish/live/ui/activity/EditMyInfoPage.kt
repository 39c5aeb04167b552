/*
 * Profile-editing screen for the signed-in user: onCreate asks EditMyInfoPresenter for the
 * profile, and the result comes back as an EventDispatchingEditInfo on the main thread, where
 * receiveEditInfo binds the avatar, album, voice and self-introduction sections, mostly through
 * EditInfoManager. Avatar changes run from a local picker through UploadUtils, then
 * EditInfoManager.updateInfo, then a refresh and a "updateCompleteInfo" string event that makes
 * the completion percentage reload. State is shared through static Constants flags and
 * EditInfoManager.visitTime, which is zeroed before leaving for child pages and restarted in
 * onResume. Both back paths go through backShowNoGetDialog.
 */
package zyxd.fish.live.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.callenia.baselibrary.bean.AlbumInfo
import com.callenia.baselibrary.bean.CompleteRepo
import com.callenia.baselibrary.bean.PersonaRespond
import com.callenia.baselibrary.event.EventDispatchingEditInfo
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.visible
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.GlideEnum
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.UploadIconManager
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.callenia.baselibrary.widget.round.RoundTextView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import zyxd.fish.live.R
import zyxd.fish.live.base.BasePage
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.dialog.UploadAvatarTipDialogDialog
import zyxd.fish.live.event.EditCheckEve
import zyxd.fish.live.manager.EditDataManager
import zyxd.fish.live.manager.EditInfoClickManager
import zyxd.fish.live.manager.EditInfoManager
import zyxd.fish.live.mvp.contract.AlbumView
import zyxd.fish.live.mvp.contract.CompleteInfoView
import zyxd.fish.live.mvp.presenter.AlbumPresenter
import zyxd.fish.live.mvp.presenter.CompleteInfoPre
import zyxd.fish.live.mvp.presenter.EditMyInfoPresenter
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.request.RequestManager
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.DataUtil
import zyxd.fish.live.utils.DialogHelper
import zyxd.fish.live.utils.MFGT
import zyxd.fish.live.utils.ToastUtil
import zyxd.fish.live.utils.UploadListener
import zyxd.fish.live.utils.UploadUtils

class EditMyInfoPage : BasePage(), CompleteInfoView, AlbumView {

    private val TAG = "EditMyInfoPage_"
    /**
     * Set from CacheData in onCreate and used in the upload path and avatar URL; reset to 0 in
     * onDestroy.
     */
    private var myId: Long = 0
    /**
     * Copied from the profile in receiveEditInfo; onPause only stops playback when it is above 0.
     */
    private var voiceTime: Int = 0

    /**
     * Intent extra; when non-empty, iconClick opens the avatar picker once without a tap and then
     * clears it to "".
     */
    private var openAlbumHead: String = ""  // 是否打开相册挑选头像
    /**
     * The lazy presenters are built on first use; CompleteInfoPre and AlbumPresenter get this
     * screen as their view, so their results come back through setCompleteInfo and
     * albumListSuccess.
     */
    private val completeInfoPre: CompleteInfoPre by lazy {
        CompleteInfoPre(this)
    }
    private val albumPresenter: AlbumPresenter by lazy {
        AlbumPresenter(this)
    }
    private val editPresenter: EditMyInfoPresenter by lazy {
        EditMyInfoPresenter()
    }

    /**
     * A null result returns without touching visibility; a non-empty list shows the album strip
     * and hides the add button, and an empty or null list does the reverse.
     */
    fun showAlbumList(data: AlbumInfo?) {
        if (data == null) {
            return
        }
        val albumList = data.a
        if (albumList != null && albumList.size > 0) {
            findViewById<ImageView>(R.id.editUserAlbumAdd).gone()
            findViewById<LinearLayout>(R.id.editUserAlbumContainer).visible()
            EditInfoManager.loadAlbumView(this, albumList)
        } else {
            findViewById<ImageView>(R.id.editUserAlbumAdd).visible()
            findViewById<LinearLayout>(R.id.editUserAlbumContainer).gone()
        }
    }

    /**
     * Called with the result of getMyPhotoAlbumList, which initAlbum starts.
     */
    override fun albumListSuccess(bean: AlbumInfo?) {
        showAlbumList(bean)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initTopView and any findViewById call below.
        setContentView(com.zysj.tcyda.R.layout.activity_eidt_user_base_info_layout)
        EditInfoManager.visitTime = System.currentTimeMillis()
        ZyBaseAgent.cacheActivity(this)
        initTopView()
        myId = CacheData.mUserId
        // The percentage result arrives later in setCompleteInfo.
        completeInfoPre.profilePercentage()
        // Read before the profile request so the event handler can act on it when the data
        // arrives.
        openAlbumHead = intent.getStringExtra("openAlbumHead") ?: ""
        requestEditInfo()
    }

    override fun onResume() {
        super.onResume()
        // The shown code zeroes visitTime when it opens the album or self-introduction page, so
        // returning from them restarts the clock here.
        if (EditInfoManager.visitTime == 0L) {
            EditInfoManager.visitTime = System.currentTimeMillis()
        }

        ZyBaseAgent.cacheActivity(this)
        //语音认证通过后刷新界面
        if (Constants.voiceSignUpdate || Constants.loveSignUpdate || Constants.updateEditInfo) {
            if (Constants.voiceSignUpdate) {
                Constants.voiceSignUpdate = false
            }
            if (Constants.loveSignUpdate) {
                Constants.loveSignUpdate = false
                ZyBaseAgent.HANDLER.postDelayed({
                    updateEditInfo()
                }, 1000)
            } else {
                updateEditInfo()
            }
        }
        // Runs on every resume, so the album list is fetched again and its click listeners are set
        // again after returning from the album page.
        initAlbum()
    }

    private fun updateEditInfo() {
        // The flag is set before the presenter refresh is requested.
        Constants.updateEditInfo = true
        editPresenter.updateEditInfo()
    }

    private fun initTopView() {
        // The toolbar back arrow goes through the same unsaved-edit check as the system back key.
        AppUtil.initBackView(this, "编辑资料", 0, false) {
            backShowNoGetDialog()
        }
    }

    // 请求后端数据
    private fun requestEditInfo() {
        editPresenter.dispatchingEditInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEditInfo(events: EventDispatchingEditInfo) {
        val info = events.editInfo
        val personaInfo = events.personaInfo
        // 设置本地头像到相应控件

        iconClick(personaInfo)
        initIcon(personaInfo)

        initAlbum()
        EditInfoManager.loadInfo(this, personaInfo, info)
        EditInfoManager.loadCharacterHobby(this, personaInfo, info)
        EditInfoManager.initTrueLoveSign(this, personaInfo)
        EditInfoManager.loadVoiceSign(this, personaInfo)
        // Kept so onPause can stop voice playback with the right length.
        this@EditMyInfoPage.voiceTime = personaInfo.voiceTime
        EditInfoManager.updateEditRewardView(this, info)
        EditInfoManager.isNoEditData(info)
        loadSelfIntroduce(personaInfo)
    }

    /**
     * An empty or null path is ignored. The file is named from the current millis, so a millis
     * value of 123 uploads 123.png and, on success, the URL becomes the source domain plus
     * img/<myId>_123.png.
     */
    private fun uploadIcon(path: String?) {
        if (TextUtils.isEmpty(path)) {
            return
        }
        val editIcon = findViewById<ImageView>(R.id.editIcon)
        editIcon?.adjustViewBounds = true

        val listener: UploadListener = object : UploadListener {
            override fun uploadSuccess(fileName: String, fileType: Int) {
                val iconUrl = "${DataUtil.getSourceDomain(this@EditMyInfoPage)}img/${myId}_${fileName}"
                // Runs after the profile update callback fires: the new URL is cached and loaded
                // with corner value 6, using the girl placeholder when mSex is 0 and the boy one
                // otherwise.
                EditInfoManager.updateInfo(this@EditMyInfoPage, "c", iconUrl, -1) {
                    DataUtil.cacheIcon(iconUrl)
                    if (CacheData.mSex == 0) {
                        GlideUtilNew.loadRound(
                            findViewById<ImageView>(R.id.editIcon),
                            iconUrl,
                            GlideEnum.ALL,
                            6,
                            com.zysj.tcyda.R.mipmap.iv_bg_circle_girl
                        )
                    } else {
                        GlideUtilNew.loadRound(
                            findViewById<ImageView>(R.id.editIcon),
                            iconUrl,
                            GlideEnum.ALL,
                            6,
                            com.zysj.tcyda.R.mipmap.iv_bg_circle_boy
                        )
                    }
                    updateEditInfo()
                    //更新完善页信息
                    EventBus.getDefault().post("updateCompleteInfo")
                }
            }

            override fun uploadFail(msg: String) {
                //上传失败
                runOnUiThread {
                    ToastUtil.showToast(this@EditMyInfoPage, "头像上传失败，请重试")
                }
            }

            override fun uploadProgress(progress: Long, total: Long) {
            }
        }
        val fileName = System.currentTimeMillis().toString() + ".png"
        UploadUtils.upload("img/", fileName, path!!, 1, listener, this, myId)
    }

    private fun iconClick(personaInfo: PersonaRespond) {
        findViewById<LinearLayout>(R.id.editIconLayout)?.setOnClickListener {
            // 按性别决定是否先弹出上传头像提示
            val showTip = if (CacheData.mSex == 0) personaInfo.f5 else personaInfo.g5
            if (showTip) {
                UploadAvatarTipDialogDialog.newInstance("EditMyInfoPage") {
                    openAlbumHead(personaInfo)
                }
                    .show(
                        supportFragmentManager,
                        "UploadAvatarTipDialogDialog"
                    )
            } else {
                openAlbumHead(personaInfo)
            }
        }

        // Opens the picker once for a request passed in the intent, then clears it so later
        // profile events do not reopen it.
        if (!TextUtils.isEmpty(openAlbumHead)) {
            openAlbumHead(personaInfo)
            openAlbumHead = ""
        }
    }

    /**
     * The picker opens only when x is empty; otherwise a toast is shown and nothing is uploaded.
     * An empty path returned by the picker is dropped.
     */
    private fun openAlbumHead(personaInfo: PersonaRespond) {
        if (TextUtils.isEmpty(personaInfo.x)) {
            UploadIconManager().getIconLocalPath(this@EditMyInfoPage) { url ->
                if (!TextUtils.isEmpty(url)) {
                    uploadIcon(url)
                }
            }
        } else {
            ToastUtil.showToast(this, "当前头像正在审核中，请耐心等待")
        }
    }

    /**
     * l is always cached, but a non-empty x takes precedence for the displayed icon and also shows
     * the review marker.
     */
    private fun initIcon(userVip: PersonaRespond?) {
        userVip ?: return
        DataUtil.cacheIcon(userVip.l)
        if (!TextUtils.isEmpty(userVip.x)) {
            EditInfoManager.loadIcon(this, userVip.x)
            findViewById<RoundTextView>(R.id.editReviewImg).visible()
        } else {
            EditInfoManager.loadIcon(this, userVip.l)
            findViewById<RoundTextView>(R.id.editReviewImg).gone()
        }
    }

    private fun initAlbum() {
        albumPresenter.getMyPhotoAlbumList()
        albumClick()
    }

    /**
     * The title, the add button and the album strip all open the same album page.
     */
    private fun albumClick() {
        findViewById<FrameLayout>(R.id.editAlbumTitle)?.setOnClickListener {
            jumpToAlbumOwnPage()
        }
        findViewById<ImageView>(R.id.editUserAlbumAdd)?.setOnClickListener {
            jumpToAlbumOwnPage()
        }
        findViewById<LinearLayout>(R.id.editUserAlbumContainer)?.setOnClickListener {
            jumpToAlbumOwnPage()
        }
    }

    private fun jumpToAlbumOwnPage() {
        EditInfoManager.visitTime = 0L
        MFGT.gotoMyAlbumActivity(this)
    }

    // 自我介绍点击跳转监听
    private fun loadSelfIntroduce(personaInfo: PersonaRespond) {
        // With text in ic it is shown in black and the action label is cleared; without it a grey
        // hint and a blue action label are shown.
        if (!TextUtils.isEmpty(personaInfo.ic)) {
            //自我介绍
            findViewById<TextView>(R.id.editself_text)?.setTextColor(
                Color.parseColor(
                    "#000000"
                )
            )
            findViewById<TextView>(R.id.editself_text)?.text = personaInfo.ic
            findViewById<TextView>(R.id.editself_tv)?.text = ""
        } else {
            //添加自我介绍
            findViewById<TextView>(R.id.editself_text)?.setTextColor(
                Color.parseColor(
                    "#8E8E93"
                )
            )
            findViewById<TextView>(R.id.editself_tv).setTextColor(Color.parseColor("#2B98FF"))
            findViewById<TextView>(R.id.editself_tv)?.text = "去填写"
            findViewById<TextView>(R.id.editself_text)?.text = "填写后更能突出个人魅力"

        }
        // Checked after both branches, so when e5 is true its orange label overrides either one;
        // tapping then only shows a toast.
        if (personaInfo.e5 == true) {
            findViewById<TextView>(R.id.editself_tv)?.text = "审核中"
            findViewById<TextView>(R.id.editself_tv).setTextColor(Color.parseColor("#FF9500"))
        }
        findViewById<LinearLayout>(R.id.editself_lin)?.setOnClickListener {
            if (personaInfo.e5 == true) {
                ToastUtil.showToast("正在审核中~")
                return@setOnClickListener
            }

            // Navigation happens only from the introduceCheck success callback, passing ic and im
            // to the next page.
            RequestManager.introduceCheck(object : RequestBack() {
                override fun onSuccess(o: Any?, msg: String?, code: Int, flag: Int) {
                    super.onSuccess(o, msg, code, flag)
                    EditInfoManager.visitTime = 0L
                    MFGT.goToSelfIntroductionAt(
                        this@EditMyInfoPage,
                        personaInfo.ic,
                        personaInfo.im
                    )
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Fields are reset and both managers and all three presenters are torn down.
        myId = 0
        voiceTime = 0
        EditDataManager.onDestroy()
        EditInfoClickManager.onDestroy()
        completeInfoPre.onDestroy()
        albumPresenter.onDestroy()
        editPresenter.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Playback is stopped only when a voice length was loaded and Constants.playVoice is set;
        // the play and pause views are swapped before stopVoice runs.
        if (voiceTime > 0 && Constants.playVoice) {
            findViewById<ImageView>(R.id.editVoidPlay).gone()
            findViewById<RelativeLayout>(R.id.editVoidPause).visible()
            EditInfoClickManager.stopVoice(
                findViewById<TextView>(com.zysj.tcyda.R.id.editVoiceLength),
                voiceTime,
                findViewById<ImageView>(R.id.editVoidPlay)
            )
        }
    }

    override fun onBackPressed() {
        backShowNoGetDialog()
    }

    private fun backShowNoGetDialog() {
        // When isNoEdit is true, leaving waits for the dialog's callback; otherwise the screen
        // closes at once.
        if (EditInfoManager.isNoEdit) {
            DialogHelper().showPersonalNoGetDialog(this) {
                backClearData()
            }
        } else {
            backClearData()
        }
    }

    private fun backClearData() {
        // super.onBackPressed is called directly so the overridden onBackPressed is not entered
        // again.
        super.onBackPressed()
        Constants.updateEditInfo = true
        finish()
    }

    override fun setCompleteInfo(completeRepo: CompleteRepo?) {
        // Hands the completion data to the presenter together with the remindLlEdit view and
        // false.
        completeInfoPre.setCompleteInfoHome(
            completeRepo,
            findViewById<View>(R.id.remindLlEdit),
            this,
            false
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun completeEvent(event: String?) {
        // Every String event reaches this handler; only "updateCompleteInfo" has any effect.
        if (event == "updateCompleteInfo") {
            completeInfoPre.profilePercentage()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun editCheckEve(event: EditCheckEve?) {
        event?.let {
            // Only check == 1 updates the text, showing the submitted content with an orange
            // status label; null events and other values are ignored.
            if (event.check == 1) {
                findViewById<TextView>(R.id.editself_text).text = event.content
                findViewById<TextView>(R.id.editself_tv)?.text = "审核中"
                findViewById<TextView>(R.id.editself_tv).setTextColor(Color.parseColor("#FF9500"))
            }
        }
    }
}
