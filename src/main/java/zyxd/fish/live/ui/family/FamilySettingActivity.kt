/*
 * Shows and edits the settings of one family, whose id comes from the launching intent. onCreate
 * asks homePresenter.familySettingsMenu for the settings. The result arrives through
 * familySettingsSuccess into showFamilySettings, which keeps it in familySettingInfo and, through
 * isPatriarchView, shows either the editing rows or only the leave row. Cover, join-rule and
 * do-not-disturb changes are sent as FamilyEditSettingReq objects through editFamilySettings. The
 * car and gift switches only flip local SpUtils2 flags, and an EditFamilySettingEvent delivered to
 * editFamilySettingEvent triggers another settings load.
 */
package zyxd.fish.live.ui.family

import android.os.Bundle

import com.callenia.baselibrary.bean.FamilyEditSettingReq
import com.callenia.baselibrary.bean.FamilySettingRepo
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.isEmpty
import com.callenia.baselibrary.extras.isNoEmpty
import com.callenia.baselibrary.extras.visible
import com.callenia.baselibrary.loading.MyLoadViewManager
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.GlideEnum
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.SpKey
import com.callenia.baselibrary.utils.SpUtils2
import com.callenia.baselibrary.utils.ToastUtil
import com.callenia.baselibrary.utils.UploadIconManager
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.daltavia.frame.utils.EventBusUtils
import com.daltavia.pins_appconfig.helper.GlobalHtmlHelper
import com.daltavia.pins_common.event.FamilyEvent.DisturbSuccess
import com.zysj.tcyda.R

import kotlinx.android.synthetic.main.activity_family_setting.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import zyxd.fish.live.base.BasePage
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.event.EditFamilySettingEvent
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.MFGT
import zyxd.fish.live.utils.UploadListener
import zyxd.fish.live.utils.UploadUtils

/**
 * Implements FamilyHomeView so that homePresenter, which is built with this activity, can hand
 * results back to it.
 */
class FamilySettingActivity : BasePage(), FamilyHomeView {

    private val tag = "FamilySettingActivity_"
    /**
     * Holds the last loaded settings and is null until the first load returns. While it is null,
     * the do-not-disturb click does nothing and the join dialog receives null.
     */
    private var familySettingInfo: FamilySettingRepo? = null
    private var mFamilySign = ""
    /**
     * Set again by every showFamilySettings call, so the default only matters before the first
     * load.
     */
    private var isPatriarch = true
    /**
     * Both URLs are replaced only when a load carries a non-empty value, so a later empty value
     * keeps the earlier URL.
     */
    private var familyLimitH5Url = ""
    private var familyReportH5Url = ""
    var familyId = ""
    /**
     * The three review flags start true. Until settings load, tapping the sign, name or cover row
     * shows a toast instead of opening an editor. isPatriarchView refreshes these flags only in
     * its patriarch branch.
     */
    private var isSignReview = true
    private var isNameReview = true
    private var isCoverReview = true
    /**
     * Created on first use, which is initData during onCreate; onDestroy releases that same
     * instance.
     */
    private val homePresenter by lazy { FamilyHomePresenter(this) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_family_setting)
        initData()
        initBackView()
        initView()
    }

    private fun initData() {
        // A missing extra becomes an empty id, and that id is still passed to every presenter and
        // IM call below.
        familyId = intent.getStringExtra("familyId") ?: ""
        homePresenter.familySettingsMenu(familyId)
    }

    /**
     * Chooses between the two row sets. Only the patriarch branch copies the review flags and
     * fills the cover, sign, name and join text; the other branch leaves those flags at their
     * previous values.
     */
    private fun isPatriarchView(data: FamilySettingRepo) {
        if (isPatriarch) {//族长
            familyNameLayout?.visible()
            familyCoverLayout?.visible()
            familySignLayout?.visible()
            joinSettingsLayout?.visible()
            dismissFamilyLayout?.visible()
            outFamilyLayout?.gone()
            familyBlackListLayout?.visible()
            transferFamilyLayout?.visible()
            isCoverReview = data.o
            if (data.b.isNoEmpty()) {
                // The cover loads only when b is non-empty, so an empty value leaves whatever
                // familyCover already showed.
                GlideUtilNew.loadRound(familyCover, data.b, GlideEnum.ALL, 6)
            }
            isSignReview = data.d
            if (data.c.isEmpty()) {
                familySign?.text = AppUtils.getString(R.string.edit_info_go_fill)
                mFamilySign = ""
            } else {
                familySign?.text = data.c
                // mFamilySign is the text handed to the sign edit screen; an empty sign clears it.
                mFamilySign = data.c ?: ""
            }

            isNameReview = data.n
            // Unlike the sign, an empty name resets no field, because the name editor reads
            // familySettingInfo.m directly.
            if (data.m.isEmpty()) {
                familyName?.text = AppUtils.getString(R.string.edit_info_go_fill)
            } else {
                familyName?.text = data.m
            }

            // Example: an h of 1 shows family_apply_two, 2 shows family_apply_three, and 0 or any
            // other value falls back to family_apply_one.
            val joinSettingStr = when (data.h) {
                1 -> {
                    AppUtils.getString(R.string.family_apply_two)
                }

                2 -> {
                    AppUtils.getString(R.string.family_apply_three)
                }

                else -> {
                    AppUtils.getString(R.string.family_apply_one)
                }
            }
            joinSettings?.text = joinSettingStr
        } else {
            familyNameLayout?.gone()
            familyCoverLayout?.gone()
            familySignLayout?.gone()
            joinSettingsLayout?.gone()
            dismissFamilyLayout?.gone()
            outFamilyLayout?.visible()
            familyBlackListLayout?.gone()
            transferFamilyLayout?.gone()
        }
    }

    private fun initBackView() {
        topViewTitle?.text = AppUtils.getString(R.string.family_set_title)
        topViewBack?.setOnClickListener { v ->
            finish()
        }
        topViewRight?.gone()
        topViewBackBottomLine?.visible()
        topViewBackBottomLine.setBackgroundColor(getColor(R.color.color_F7F7FA))
    }

    /**
     * The car and gift icons come only from SpUtils2 flags, so they are set before the server
     * settings arrive.
     */
    private fun initView() {
        if (SpUtils2.getBoolean(SpKey.KEY_FAMILY_CAR)) {
            msgDoNotCarSwitch?.setImageResource(R.mipmap.setting_open)
        } else {
            msgDoNotCarSwitch?.setImageResource(R.mipmap.setting_close)
        }
        if (SpUtils2.getBoolean(SpKey.KEY_FAMILY_GIFT)) {
            msgDoNotGiftSwitch?.setImageResource(R.mipmap.setting_open)
        } else {
            msgDoNotGiftSwitch?.setImageResource(R.mipmap.setting_close)
        }

        clean_msg_lin.setOnClickListener { view ->
            clearFamilyMessage()
        }

        familyCoverLayout?.setOnClickListener {
            // isCoverReview is copied from o; while it is true, the image picker is never opened.
            if (isCoverReview) {
                ToastUtil.showToast(AppUtils.getString(R.string.family_cover_tost))
            } else {
                // The picked image is shown at once as a preview, before the upload and the server
                // edit finish.
                UploadIconManager().getIconLocalPath(this) {
                    if (it.isEmpty()) {
                        ToastUtil.showToast("上传失败,请重新上传")
                    } else {
                        GlideUtilNew.loadRound(familyCover, it, GlideEnum.ALL, 6)
                        uploadFamilyIcon(it)
                    }
                }
            }
        }
        familySignLayout?.setOnClickListener {
            if (isSignReview) {
                ToastUtil.showToast(AppUtils.getString(R.string.family_edit_tost))
            } else {
                // mFamilySign is empty when the loaded sign was empty, so the edit screen starts
                // blank rather than with the prompt text.
                MFGT.gotoFamilyEditSignActivity(this, familyId, mFamilySign)
            }
        }

        familyNameLayout?.setOnClickListener {
            if (isNameReview) {
                ToastUtil.showToast(AppUtils.getString(R.string.family_name_tost))
            } else {
                // Passes the last loaded name, or an empty string if nothing has loaded yet.
                MFGT.gotoFamilyEditNameActivity(
                    this, familyId, familySettingInfo?.m ?: ""
                )
            }
        }
        familyLimitLayout?.setOnClickListener {
            AppUtils.jumpToMyWebPage(this, familyLimitH5Url, "家族人数上限", false)
        }
        msgDoNotDisturbSwitch?.setOnClickListener {
            // Sends the opposite of the loaded g; for example, g true sends false. The icon
            // changes only after the server answers, inside updateNotDisturbSwitch.
            familySettingInfo?.apply {
                if (g) {
                    updateNotDisturbSwitch(false)
                } else {
                    updateNotDisturbSwitch(true)
                }
            }
        }
        msgDoNotCarSwitch?.setOnClickListener {
            // Local-only toggle: it reads the stored flag, writes its opposite and updates the
            // icon, with no request to the server.
            if (SpUtils2.getBoolean(SpKey.KEY_FAMILY_CAR)) {
                msgDoNotCarSwitch?.setImageResource(R.mipmap.setting_close)
                SpUtils2.putBoolean(SpKey.KEY_FAMILY_CAR, false)
            } else {
                msgDoNotCarSwitch?.setImageResource(R.mipmap.setting_open)
                SpUtils2.putBoolean(SpKey.KEY_FAMILY_CAR, true)
            }
        }
        msgDoNotGiftSwitch?.setOnClickListener {
            // Same local toggle as above, applied to the gift flag.
            if (SpUtils2.getBoolean(SpKey.KEY_FAMILY_GIFT)) {
                msgDoNotGiftSwitch?.setImageResource(R.mipmap.setting_close)
                SpUtils2.putBoolean(SpKey.KEY_FAMILY_GIFT, false)
            } else {
                msgDoNotGiftSwitch?.setImageResource(R.mipmap.setting_open)
                SpUtils2.putBoolean(SpKey.KEY_FAMILY_GIFT, true)
            }
        }
        joinSettingsLayout?.setOnClickListener {
            applyJoinSettings()
        }
        reportLayout?.setOnClickListener {
            // The report page opens only when some load has supplied a non-empty URL.
            if (familyReportH5Url.isNoEmpty()) {
                AppUtil.jumpToMyWebPage(this, familyReportH5Url, "举报家族", false)
            }
        }
        agreeLayout?.setOnClickListener {
            val familyUserUrl = GlobalHtmlHelper.familyUserUrl
            if (familyUserUrl.isNoEmpty()) {
                AppUtil.jumpToMyWebPage(this, familyUserUrl, "家族用户协议", false)
            }
        }
        dismissFamilyLayout?.setOnClickListener {
            // Dissolving and leaving both go through a confirmation dialog, and only the dialog's
            // callback calls the presenter with familyId.
            FamilyDialog().dismissFamilyDialog(this) {
                homePresenter.dissolveFamily(familyId)
            }
        }
        outFamilyLayout?.setOnClickListener {
            FamilyDialog().outFamilyDialog(this) {
                homePresenter.leaveFamily(familyId)
            }
        }
        familyBlackListLayout?.setOnClickListener {
            MFGT.gotoFamilyBlackListActivity(this, familyId)
        }
        transferFamilyLayout?.setOnClickListener {
            MFGT.gotoFamilyMemberAtActivity(this, familyId, 3)
        }
    }

    /**
     * Uploads the chosen image and, on success, saves its path as the family cover through
     * editFamilySettings. The loading view stays up from before the upload until either the edit
     * answers or the upload fails.
     */
    private fun uploadFamilyIcon(localPath: String?) {
        if (localPath.isEmpty()) {
            ToastUtil.showToast("上传失败,请重新上传")
            return
        }
        MyLoadViewManager.show(this)
        val uploadListener: UploadListener = object : UploadListener {
            override fun uploadSuccess(fileName: String, from: Int) {
                // Builds the stored path from the user id and the returned file name; for example,
                // mUserId 42 and fileName 123.png give client/family_cover/42_123.png.
                val mUrl = "client/family_cover/" + CacheData.mUserId + "_" + fileName
                // Only the third argument, the cover path, is filled; every other setting is sent
                // as null.
                val req = FamilyEditSettingReq(CacheData.mUserId, familyId, mUrl, null, null, null, null, null)
                homePresenter.editFamilySettings(req) { code, msg ->
                    MyLoadViewManager.close()
                    if (code == 0) {
                        // Success posts EditFamilySettingEvent(0), which editFamilySettingEvent
                        // answers with a settings load when the event reaches this activity.
                        EventBus.getDefault()
                            .post(EditFamilySettingEvent(0))
                    } else {
                        // The presenter shows the server's reason; reloading puts the stored cover back.
                        homePresenter.familySettingsMenu(familyId)
                    }
                }
            }

            override fun uploadProgress(progress: Long, fileSize: Long) {}
            override fun uploadFail(errMsg: String) {
                MyLoadViewManager.close()
                ToastUtil.showToast("上传失败,请重新上传")
            }
        }
        // Names the file after the current time in milliseconds (for example, 123 becomes 123.png)
        // under the same client/family_cover/ folder used in uploadSuccess.
        var mFileName = "${System.currentTimeMillis()}.png"
        UploadUtils.upload(
            "client/family_cover/",
            mFileName,
            localPath!!,
            1,
            uploadListener,
            this,
            CacheData.mUserId
        )
    }

    fun showFamilySettings(data: FamilySettingRepo) {
        familySettingInfo = data
        // Only an a of exactly 10 sets isPatriarch; any other value, such as 0 or 11, shows the
        // leave-only layout.
        isPatriarch = if (data.a == 10) {
            true
        } else {
            false
        }
        isPatriarchView(data)

        if (data.f.isNoEmpty()) {
            familyLimitH5Url = data.f!!
        }
        // e is shown with the 人 suffix, so 200 becomes 200人.
        familyLimit?.text = "${data.e}人"
        // Unlike the rows handled in isPatriarchView, the do-not-disturb icon follows g for both
        // layouts.
        if (data.g) {
            msgDoNotDisturbSwitch?.setImageResource(R.mipmap.setting_open)
        } else {
            msgDoNotDisturbSwitch?.setImageResource(R.mipmap.setting_close)
        }
        if (data.j.isNoEmpty()) {
            familyReportH5Url = data.j!!
        }
    }

    /**
     * Presenter callback for a successful settings load; it forwards the data to
     * showFamilySettings.
     */
    override fun familySettingsSuccess(data: FamilySettingRepo) {
        showFamilySettings(data)
    }


    /**
     * Sends only the seventh argument, the do-not-disturb value. On code 0 it writes that value
     * into familySettingInfo.g, redraws the icon from that field and posts DisturbSuccess. A
     * non-zero code leaves both the field and the icon unchanged.
     */
    private fun updateNotDisturbSwitch(isOpen: Boolean) {
        val req = FamilyEditSettingReq(
            CacheData.mUserId,
            familyId,
            null,
            null,
            null,
            null,
            isOpen,
            null
        )
        homePresenter.editFamilySettings(req) { code, msg ->
            if (code == 0) {
                familySettingInfo?.g = isOpen
                msgDoNotDisturbSwitch?.setImageResource(
                    if (familySettingInfo?.g!!) R.mipmap.setting_open else R.mipmap.setting_close
                )
                EventBusUtils.postEvent(DisturbSuccess())
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun editFamilySettingEvent(event: EditFamilySettingEvent) {
        homePresenter.familySettingsMenu(familyId)
    }

    /**
     * 清空家族消息
     */
    private fun clearFamilyMessage() {
        FamilyDialog().CleanMsgFamilyDialog(this) {
            // Only a dialog result of 1 goes on to clear the IM group history, which is keyed by
            // familyId.
            if (it == 1) {
                // The success callback is empty; a failure shows a toast.
                V2TIMManager.getMessageManager()
                    .clearGroupHistoryMessage(familyId, object : V2TIMCallback {
                        override fun onSuccess() {
                        }

                        override fun onError(code: Int, desc: String?) {
                            ToastUtil.showToast("清空失败,请重试")
                        }
                    })
            }
        }
    }

    /**
     * 加入设置
     */
    private fun applyJoinSettings() {
        // The dialog receives the loaded settings, possibly null, and returns a repo holding the
        // chosen join rule h.
        FamilyDialog().joinSettingsDialog(this, familySettingInfo) { repo ->
            if (repo.h == 2) {
                val req = FamilyEditSettingReq(
                    CacheData.mUserId,
                    familyId,
                    null,
                    null,
                    repo.h,
                    repo.i,
                    null,
                    null
                )
                homePresenter.editFamilySettings(req) { code, msg ->
                    homePresenter.familySettingsMenu(familyId)
                }
            } else {
                val req = FamilyEditSettingReq(
                    CacheData.mUserId,
                    familyId,
                    null,
                    null,
                    repo.h,
                    null,
                    null,
                    null
                )
                homePresenter.editFamilySettings(req) { code, msg ->
                    homePresenter.familySettingsMenu(familyId)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter after the activity's own teardown has run.
        homePresenter.onDestroy()

    }
}
