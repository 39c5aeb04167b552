/*
 * Collects a real name, an 18-character ID number and photos of both sides of an ID card, then
 * uploads the photos and sends a verification request through ApprovePresenter. The submit button
 * runs submitEvent's checks, which lead to startSubmit. startSubmit compresses and uploads the two
 * images at the same time. Each uploadSuccess raises a shared counter, and the request goes out
 * only when that counter reaches 2. onSuccess or onFail then decides where to navigate.
 * CacheData.realNameVerifyState is set to 2 before uploading and restored from
 * prevRealNameVerifyState on each failure path, and most outcomes are reported through track with
 * a reason.
 */
package zyxd.fish.live.ui.activity

import android.Manifest
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.widget.ImageView
import com.callenia.baselibrary.bean.RealNameVerifyRequest
import com.callenia.baselibrary.em.AppUiType
import com.callenia.baselibrary.track.ShenCeTrackHelper
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.PicturePermissionListener
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectModeConfig
import com.m7.imkfsdk.utils.permission.PermissionXUtil
import com.daltavia.pins_common.utils.PictureSelectorUtils
import com.zysj.tcyda.R
import java.io.File
import kotlinx.android.synthetic.main.activity_real_name_layout.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.bean.TextSpecialStyle
import zyxd.fish.live.callback.EventType
import zyxd.fish.live.callback.MsgCallback
import zyxd.fish.live.callback.NetCallback
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.manager.InitConfig
import zyxd.fish.live.manager.LoginManger
import zyxd.fish.live.mvp.contract.ApproveContract
import zyxd.fish.live.mvp.presenter.ApprovePresenter
import zyxd.fish.live.ui.view.IKnowDialog
import zyxd.fish.live.ui.view.SelectionDialog
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.HomeInitHelper
import zyxd.fish.live.utils.SettingUtil
import zyxd.fish.live.utils.ToastUtil
import zyxd.fish.live.utils.UploadListener
import zyxd.fish.live.utils.UploadUtils
import zyxd.fish.live.utils.showToast

class RealNameVerifyActivity : BaseActivity(), ApproveContract.View, UploadListener,
    NetCallback {

    override fun attachLayoutRes() = R.layout.activity_real_name_layout

    /**
     * Server-side file names, filled in by uploadSuccess and sent in the request. The two local
     * paths below are gallery picks set in onActivityResult.
     */
    private var picPersonPath = ""
    private var picGuoHuiPath = ""
    private var localPersonPath = ""
    private var localGuoHuiPath = ""
    /**
     * Counts finished uploads for the current submit. startSubmit resets it, and the request is
     * sent at exactly 2.
     */
    private var uploadPicCount = 0
    /**
     * 0 means the portrait side and 1 the other side. It is set before the gallery opens and read
     * back in onActivityResult to decide which slot the picked image fills.
     */
    private var currentSelectionPicType = 0
    private var isAgreement = false
    /**
     * Snapshot of the verify state taken in startSubmit, so failures can undo the optimistic value
     * 2.
     */
    private var prevRealNameVerifyState = CacheData.realNameVerifyState
    private val mPresenter by lazy { ApprovePresenter() }

    private var source: String? = null
    internal val TAG = "实名认证老页面--"

    override fun initView() {
        // Passed unchanged to every track call as the entry point.
        source = intent?.getStringExtra("source")
        mPresenter.attachView(this)
        initClickView()

        // When mSex is 0, the same reminder text used before submitting is also shown on opening.
        if (CacheData.mSex == 0) {
            val dialog = IKnowDialog(this)
            dialog.setSpecialTextColor(getRemindInfo())
            dialog.show()
        }
    }

    override fun initData() {

    }

    private fun initClickView() {
        initBackView()

        realNameSubmit.setOnClickListener {
            // The button stays clickable without agreement; only its background changes, so this
            // check is what actually blocks submission.
            if (isAgreement) {
                submitEvent()
            } else {
                ToastUtil.showToast("请您阅读以上内容，同意后才可以提交哦~")
                track(false, "用户未同意协议")
            }
        }

        realNameUploadCardPerson.setOnClickListener {
            // The keyboard is closed first so it does not cover the gallery screen.
            AppUtils.closeKeyBord(this, realNameUploadCardPerson)
            picEvent(0)
        }

        realNameUploadCardNationEmb.setOnClickListener {
            AppUtils.closeKeyBord(this, realNameUploadCardNationEmb)
            picEvent(1)
        }

        realCustomer.setOnClickListener { AppUtil.startCustomerWeb() } //点击联系我们

        loadAgreementCheckIcon()

        loadAgreementContent()

        updateSubmitBtState()
    }

    private fun loadAgreementCheckIcon() {

        // Default icons, replaced for UI4 and for UI11, where they are looked up by resource name.
        // The toggle listener below reuses the chosen ids.
        var resIdCheck = R.mipmap.agree_login_check

        var resIdUnCheck = R.mipmap.agree_login_uncheck

        val type = InitConfig.UI_TYPE

        if (type == AppUiType.UI4) {

            resIdCheck = R.mipmap.fate_item_chose_icon

            resIdUnCheck = R.mipmap.fate_item_chose_normal_icon

        }

        if (type == AppUiType.UI11) {

            resIdCheck = AppUtils.getImageId("eleven_login_agreement_check_icon")

            resIdUnCheck = AppUtils.getImageId("eleven_login_agreement_uncheck_icon")

        }

        if (isAgreement) realNameAgreementCheckIcon.setBackgroundResource(resIdCheck) else realNameAgreementCheckIcon.setBackgroundResource(
            resIdUnCheck
        )

        realNameAgreementCheckContent.setOnClickListener {
            // Tapping the text forwards the click so that the whole row toggles agreement.
            realNameAgreementCheckParent.performClick()
        }

        realNameAgreementCheckParent.setOnClickListener {

            isAgreement = !isAgreement

            if (isAgreement) realNameAgreementCheckIcon.setBackgroundResource(resIdCheck) else realNameAgreementCheckIcon.setBackgroundResource(
                resIdUnCheck
            )

            // The button background is refreshed on every toggle so it matches isAgreement.
            updateSubmitBtState()

        }

    }

    private fun loadAgreementContent() {
        realNameAgreementCheckContent.text =
            "我同意以下内容:根据法律法规的要求,我们将收集您的真实姓名、身份证号、人脸信息用于实名认证，认证信息将用于直播连麦、收益提现、根据证件信息更正性别等，与账号唯一绑定，我们会使用加密方式对您的认证信息进行严格保密。"

        val text =
            "我同意以下内容:根据法律法规的要求,我们将收集您的真实姓名、身份证号、人脸信息用于实名认证，认证信息将用于直播连麦、收益提现、根据证件信息更正性别等，与账号唯一绑定，我们会使用加密方式对您的认证信息进行严格保密。"

        val index = text.indexOf("真实姓名、身份证号、人脸信息")

        val string = SpannableString(text)

        // The bolded phrase is 14 characters long: three four-character terms plus two separators.
        // So index + 14 ends exactly after it.
        string.setSpan(StyleSpan(Typeface.BOLD), index, index + 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)//高亮显示

        realNameAgreementCheckContent.text = string

        // Lets the TextView handle touches on any clickable spans.
        realNameAgreementCheckContent.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun updateSubmitBtState() {
        if (isAgreement) {
            realNameSubmit.setBackgroundResource(com.zysj.tcyda.R.drawable.ui1_radius40_b857f4_bg)
        } else {
            realNameSubmit.setBackgroundResource(com.zysj.tcyda.R.drawable.ui1_radius40_cccccc_bg)
        }
    }

    internal fun track(isSuccess: Boolean, reason: String?) {

        // Reads the fields at call time, so each event reports whatever the user has typed so far.
        val name = AppUtils.getEditText(realNameInput)

        val cardNum = AppUtils.getEditText(cardNumberInput)

        var picUpload = false //证件照是否已经上传，默认没有

        var picUploadCount = 0 //证件照上传数量，默认0张

        // Counts picked images, not uploaded ones, giving 0, 1 or 2.
        if (!TextUtils.isEmpty(localPersonPath)) { // 头像证件照上传状态
            picUpload = true
            picUploadCount++
        }

        if (!TextUtils.isEmpty(localGuoHuiPath)) {// 国徽证件照上传状态
            picUpload = true
            picUploadCount++
        }

        ShenCeTrackHelper.realName(
            source, name, cardNum,
            picUpload, picUploadCount, isSuccess, reason
        )

    }

    private fun initBackViewTopRight(type: EventType) {
        track(false, "顶部返回按钮")
        if (type === EventType.TOP_VIEW_RIGHT_ICON) {
            AppUtil.trackEvent(this, "click_JumpOverBT_InReal-nameAuthenticationPage")
            //直接跳转到视频认证页面
            gotoVideoVerifyPage()
        } else {
            backLastActivity()
        }
    }

    private fun initBackView() {
        AppUtil.initBackView(this, "实名认证", 0, false) {
            track(false, "顶部返回按钮")
            backLastActivity()
        }
    }

    private fun backLastActivity() {
        val from = intent.getStringExtra("fromActivity")

        // Home data is re-initialised before the page closes.
        HomeInitHelper(HomePagePresenter(null)).init()

        if ("VerifyCentrePage" == from) {
            finish()
        } else {
            finish()
        }
    }

    /**
     * 打开图库选取图片
     */
    private fun picEvent(type: Int) {
        // The gallery opens only once storage permission is granted; currentSelectionPicType is
        // set inside the grant callback.
        PermissionXUtil.check(this, {
            currentSelectionPicType = type
            // Request code CHOOSE_REQUEST must match the check in onActivityResult. Selection mode SINGLE is
            // passed so a single image is expected, and only element 0 of the result is used.
            PictureSelectorUtils.openGallery(this@RealNameVerifyActivity).setSelectionMode(SelectModeConfig.SINGLE)
                .setPermissionsInterceptListener(PicturePermissionListener()).forResult(PictureConfig.CHOOSE_REQUEST)
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * 提交信息
     */
    private fun submitEvent() {
        // 证件照检查
        if (TextUtils.isEmpty(localPersonPath)) {
            showToast(this, "请上传证件人像面")
            track(false, "未上传证件人像面")
            return
        }

        // The file is checked again because the picked path may no longer exist on disk.
        val personFile = File(localPersonPath)
        if (!personFile.exists()) {
            showToast(this, "请重新上传证件人像面")
            track(false, "上传的证件人像面已存在，重新上传")
            return
        }

        // 证件照检查
        if (TextUtils.isEmpty(localGuoHuiPath)) {
            showToast(this, "请上传证件国徽面")
            track(false, "未上传证件国徽面")
            return
        }

        val guoHuiFile = File(localGuoHuiPath)
        if (!guoHuiFile.exists()) {
            showToast(this, "请重新上传证件国徽面")
            track(false, "上传的证件国徽面已存在，重新上传")
            return
        }

        // 姓名检查
        val name = AppUtils.getEditText(realNameInput)
        if (TextUtils.isEmpty(name)) {
            showToast(this, "请填写姓名")
            track(false, "未填写姓名")
            return
        }

        val idNumber = AppUtils.getEditText(cardNumberInput)
        if (TextUtils.isEmpty(idNumber)) {
            showToast(this, "请填写身份证号")
            track(false, "未填写身份证号")
            return
        }

        // Only the length is validated. A 15-character number, for example, is rejected here.
        if (idNumber.length != 18) {
            showToast(this, "身份证号码填写格式错误")
            track(false, "身份证号长度错误")
            return
        }

        // Users whose mSex is 1 submit directly. Everyone else must confirm in SelectionDialog,
        // and only callback type 1 continues; any other type drops the submit.
        if (CacheData.mSex == 1) {
            startSubmit()
        } else {
            val callback = MsgCallback { type ->
                if (type == 1) {
                    startSubmit()
                }
            }

            val dialog = SelectionDialog(this, callback)
            dialog.setSpecialTextColor(getRemindInfo())
            dialog.show()
        }
    }

    private fun startSubmit() {
        showLoading()
        // Reset so uploads from an earlier attempt do not count towards this one.
        uploadPicCount = 0
        showToast(this, "正在提交实名认证")
        mPresenter.setNetCallback(this)
        prevRealNameVerifyState = CacheData.realNameVerifyState
        // Marked as pending before anything is uploaded. compressException, uploadFail and the
        // failure branches of onSuccess and onFail restore the snapshot.
        CacheData.realNameVerifyState = 2 // 设置待审核状态

        // 压缩图片 证件照
        compressorImage(localPersonPath, "person" + System.currentTimeMillis())//拼接时间戳
        compressorImage(localGuoHuiPath, "guohui" + System.currentTimeMillis())//拼接时间戳
    }

    /* 图片压缩切换线程 */
    private fun compressorImage(filePath: String, fileName: String?) {
        // The two launches run at the same time, so their uploads can finish in either order. This
        // is why uploadSuccess routes by name rather than by order.
        GlobalScope.launch {
            try {
                // 压缩图片，回调返回压缩后的文件
                AppUtil.compressImage(filePath) {
                    when {
                        it != null -> { //上传
                            // Type 1 is the only file type uploadSuccess counts, and both
                            // callbacks return to this activity.
                            UploadUtils.upload(
                                "approve_img/",
                                "$fileName.png", //上传的文件名
                                it.absolutePath,
                                1, //文件类型
                                this@RealNameVerifyActivity,
                                this@RealNameVerifyActivity,
                                CacheData.mUserId
                            )
                        }

                        else -> { //失败
                            // A failed compression is tracked and ends the submit, closing the
                            // loading dialog; the counter never reaches 2, so no request is sent.
                            track(false, "图片压缩失败")
                            runOnUiThread { compressException() }
                        }
                    }

                }
            } catch (e: Exception) {//压缩异常
                e.printStackTrace()
                LogUtil.e(TAG, "实名认证异常:${e.message}")
                // Exceptions thrown during compression take the same rollback path as a null
                // result.
                compressException()
                track(false, "身份证图片压缩异常：${fileName}_${e.message}")
            }
        }
    }

    internal fun compressException() {
        // Restores the state saved in startSubmit, then closes the loading dialog.
        CacheData.realNameVerifyState = prevRealNameVerifyState
        hideLoadingDialog()
        showToast(this, "证件资料上传异常，请重新上传")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled picks and other request codes leave the current paths and previews unchanged.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            val photoLocalPath =
                PictureSelectorUtils.getPhotoLocalPath(PictureSelector.obtainSelectorList(data))
            if (photoLocalPath != null && photoLocalPath.isNotEmpty()) {
                if (currentSelectionPicType == 0) {  // 头像证件照
                    // Only the first path is used, matching the single-selection mode.
                    localPersonPath = photoLocalPath[0]
                    loadImg(realNameUploadCardPerson, localPersonPath)
                } else {
                    localGuoHuiPath = photoLocalPath[0]
                    loadImg(realNameUploadCardNationEmb, localGuoHuiPath)
                }
            }
        }
    }

    private fun loadImg(img: ImageView, path: String) {
        // Chooses the Glide helper based on the user's gender value.
        if (AppUtils.getMyGender() == 0) {
            GlideUtilNew.load(img, path)
        } else {
            GlideUtilNew.loadIcon(img, path)
        }
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    override fun showError(code: Int, msgCode: Int, msg: String) {
        SettingUtil.dealWithError(code, msgCode, this, msg)
    }

    override fun start() {}

    override fun approveSuccess(any: Any) {}

    override fun uploadProgress(uploadSize: Long, totalSize: Long) {}

    /**
     * Example: "person…png" finishes first, so count becomes 1 and picPersonPath is set. Then
     * "guohui…png" finishes, count becomes 2 and picGuoHuiPath is set, so the request is sent. Any
     * name without "person" fills the back side.
     */
    override fun uploadSuccess(fileName: String, fileType: Int) {
        if (fileType == 1) {
            uploadPicCount++
            if (fileName.contains("person")) {
                picPersonPath = fileName
            } else {
                picGuoHuiPath = fileName
            }

            if (uploadPicCount == 2) {
                mPresenter.setNetCallback(this)
                // Name and ID number are read from the inputs at upload completion, not from the
                // values checked in submitEvent.
                mPresenter.realNameVerify(
                    RealNameVerifyRequest(
                        userId = CacheData.mUserId,
                        realname = realNameInput.text.toString(),
                        idcard = cardNumberInput.text.toString(),
                        idcard_front_img = picPersonPath,
                        idcard_back_img = picGuoHuiPath
                    )
                )
            }
        }
    }

    override fun uploadFail(errMsg: String) {
        // Rolls back the pending state and closes the loading dialog, but leaves the counter as it
        // is.
        showToast(this, errMsg)
        track(false, "上传图片失败：$errMsg")
        CacheData.realNameVerifyState = prevRealNameVerifyState
        hideLoading()
    }

    override fun onSuccess(code: Int, msg: String?) {
        showToast(this, "" + msg)

        // Code 0 means the request was accepted; any other code is treated as a failure and the
        // state is rolled back.
        if (code == 0) {
            track(true, "")//提交成功，跳转页面
        } else {
            track(false, "认证失败：$msg")
            CacheData.realNameVerifyState = prevRealNameVerifyState
        }

        // Navigation happens whatever the code. A video verify state of 0 or 3 leads to
        // gotoVideoVerifyPage; any other state leaves the page.
        if (CacheData.videoVerifyState == 0 || CacheData.videoVerifyState == 3) { // 视频认证未提交或未通过
            HomeInitHelper(HomePagePresenter(null)).init()
            gotoVideoVerifyPage()
        } else {
            backLastActivity()
        }
    }

    private fun gotoVideoVerifyPage() {
        HomeInitHelper(HomePagePresenter(null)).init()
        // verifyType 1 leaves the page instead of opening the next one.
        if (CacheData.verifyType == 1) {
            backLastActivity() //回退
        } else {
            LoginManger.startActivity(this, 3, true)
        }
    }

    override fun onFail(code: Int, msg: String?) {
        // Rolls back the state and shows the message, and the user stays on this page.
        track(false, "上传认证失败：$msg")
        CacheData.realNameVerifyState = prevRealNameVerifyState
        showToast(this, "" + msg)
    }

    private fun getRemindInfo(): ArrayList<TextSpecialStyle> {
        // The first line is red and bold, the second bold only. Both dialogs use this list:
        // IKnowDialog on opening and SelectionDialog before submitting.
        val arrList = ArrayList<TextSpecialStyle>()
        val style1 = TextSpecialStyle()
        style1.setColor("#FF0000")
        style1.setBold(true)
        style1.setContent("实名信息提交审核通过后，将不可修改")
        arrList.add(style1)

        val style2 = TextSpecialStyle()
        style2.setBold(true)
        style2.setContent("实名认证信息必须和提现的微信账号实名信息相同")
        arrList.add(style2)
        return arrList
    }

    override fun onBackPressed() {
        // After the default back handling, backLastActivity also runs so home data is
        // re-initialised.
        super.onBackPressed()
        backLastActivity()
    }
}
