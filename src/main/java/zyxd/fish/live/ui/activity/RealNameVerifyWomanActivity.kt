package zyxd.fish.live.ui.activity

import android.Manifest
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alipay.face.api.ZIMFacade
import com.alipay.face.api.ZIMFacadeBuilder
import com.callenia.baselibrary.bean.AliSdkRequest
import com.callenia.baselibrary.bean.maplocation
import com.callenia.baselibrary.track.ShenCeTrackHelper
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.PicturePermissionListener
import com.callenia.baselibrary.utils.ToastUtil
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectModeConfig
import com.m7.imkfsdk.utils.permission.PermissionXUtil
import com.daltavia.pins_common.utils.PictureSelectorUtils

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import zyxd.fish.live.R
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.request.RequestManager
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.DataUtil
import zyxd.fish.live.utils.HomeInitHelper
import zyxd.fish.live.utils.MFGT
import zyxd.fish.live.utils.UploadListener
import zyxd.fish.live.utils.UploadUtils
import zyxd.fish.live.utils.showToast

class RealNameVerifyWomanActivity : BaseActivity() {

    private val TAG = "实名认证_阿里认证_"


    /**
     * Read from the intent's "source" extra in initView and passed unchanged to the tracking
     * helper in track. It may be null.
     */
    private var source: String? = null

    /**
     * Request code used both to open the gallery in picEvent and to recognise its result in
     * onActivityResult.
     */
    private val CHOOSE_PICTURE = 10001
    /**
     * Slot for the next picked picture: 0 is the realNameUploadCardPerson view, and any other
     * value is realNameUploadCardNationEmb. It is set only inside the permission-granted callback
     * in picEvent.
     */
    var currentSelectionPicType = 0
    /**
     * Upload file names returned by UploadUtils. These names, not the full URLs, go into the
     * AliSdkRequest. They stay empty until an upload succeeds.
     */
    var picPersonPath = ""
    var picGuoHuiPath = ""
    /**
     * Full URLs shown in the image views. A non-empty value means that slot has a finished upload,
     * which submitEvent and track check.
     */
    var localPersonPath = ""
    var localGuoHuiPath = ""
    /**
     * A missing extra becomes the string "null" through toString, so this only equals
     * "VerifyCentrePage" when that value was passed.
     */
    private var fromActivity = ""
    override fun attachLayoutRes(): Int {
        return com.zysj.tcyda.R.layout.activity_real_name_woman_layout
    }

    override fun onBackPressed() {
        super.onBackPressed()
        track(false, "用户滑动手机返回退出")
    }

    override fun initData() {

    }

    override fun start() {
    }

    override fun initView() {
        source = intent?.getStringExtra("source")
        fromActivity = intent?.getStringExtra("fromActivity").toString()
        // authTag 1 hides the card photo section and 2 or 3 shows it. Any other value leaves the
        // layout's default visibility.
        when (CacheData.authTag) {
            1 -> {
                findViewById<LinearLayout>(R.id.cardLl).visibility = View.GONE
            }

            2, 3 -> {
                findViewById<LinearLayout>(R.id.cardLl).visibility = View.VISIBLE
            }
        }

        initClickView()
    }

    private fun initClickView() {
        initBackView()

        //名字输入
        findViewById<EditText>(R.id.realNameInput)
            .addTextChangedListener(getTextChangeListener(0))
        // Focusing the name field clears the shared error line and refills it if the name is still
        // empty, so the requirement shows before typing.
        findViewById<EditText>(R.id.realNameInput)
            .onFocusChangeListener = View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) {
                //清空错误提示
                findViewById<TextView>(R.id.cardError).text = ""
                //校验信息  这里校验姓名是否为空
                val editText: String =
                    AppUtils.getEditText(findViewById<EditText>(R.id.realNameInput))
                if (TextUtils.isEmpty(editText)) {
                    findViewById<TextView>(R.id.cardError)
                        .text = getString(com.zysj.tcyda.R.string.real_name_error)
                }
            }
        }

        //身份证号输入
        findViewById<EditText>(R.id.cardNumberInput)
            .addTextChangedListener(getTextChangeListener(1))
        // On focus, an empty number shows the null-number message and 1 to 14 characters shows the
        // format message. Fifteen or more characters leave the line blank.
        findViewById<EditText>(R.id.cardNumberInput)
            .onFocusChangeListener = View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) {
                //清空错误提示
                findViewById<TextView>(R.id.cardError).text = ""
                //校验信息  这里校验身份证号是否为空
                val editText: String =
                    AppUtils.getEditText(findViewById<EditText>(R.id.cardNumberInput))
                if (TextUtils.isEmpty(editText)) {
                    findViewById<TextView>(R.id.cardError)
                        .text = getString(com.zysj.tcyda.R.string.real_card_null)
                } else if (!TextUtils.isEmpty(editText) && editText.length < 15) {
                    findViewById<TextView>(R.id.cardError)
                        .text = getString(com.zysj.tcyda.R.string.real_card_error)
                }
            }
        }

        findViewById<TextView>(R.id.realNameSubmit).setOnClickListener(listener@ View.OnClickListener {
            // When AppUtils.updateViewTime(1500) returns false the click is dropped. Otherwise the
            // form goes through submitEvent.
            if (!AppUtils.updateViewTime(1500)) {
                return@OnClickListener
            }

            submitEvent()

        });
        //证件人像面
        findViewById<ImageView>(R.id.realNameUploadCardPerson).setOnClickListener {
            // Hides the keyboard, then opens the picker for slot 0. The emblem view below does the
            // same with slot 1.
            AppUtils.closeKeyBord(
                this,
                findViewById<ImageView>(R.id.realNameUploadCardPerson)
            )
            picEvent(0)
        }

        findViewById<ImageView>(R.id.realNameUploadCardNationEmb).setOnClickListener {
            AppUtils.closeKeyBord(
                this,
                findViewById<ImageView>(R.id.realNameUploadCardNationEmb)
            )
            picEvent(1)
        }

        //联系在线客服
        findViewById<TextView>(R.id.realCustomer).setOnClickListener {
            AppUtil.startCustomerWeb()
        }
        findViewById<TextView>(R.id.realNameIKnow).setOnClickListener {

            // Reached from the result panel that errorCode shows. From VerifyCentrePage the screen
            // just closes. Otherwise MFGT moves to the home screen, and this activity is not
            // finished here.
            if(fromActivity == "VerifyCentrePage"){
                finish()
                return@setOnClickListener
            }
            MFGT.gotoHomeActivity(this@RealNameVerifyWomanActivity)
        }
    }

    private fun initBackView() {
        // Header back records the exit in track before closing.
        AppUtil.initBackView(this, "实名认证", 0, false) { _ ->
            track(false, "用户点击头部返回")
            backLastActivity()
        }
    }

    private fun backLastActivity() {

        if(fromActivity == "VerifyCentrePage"){
            finish()
            return
        }
        finish()
    }

    private fun picEvent(type: Int) {
        try {
            // The picker opens only inside the granted callback, so currentSelectionPicType
            // changes only when a picker is shown. Any exception while checking or opening is
            // caught and shown as a toast.
            PermissionXUtil.check(
                this,
                {
                    currentSelectionPicType = type
                    // Single selection mode, so at most one picture comes back in the result.
                    PictureSelectorUtils.openGallery(this)
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .setPermissionsInterceptListener(PicturePermissionListener())
                        .forResult(CHOOSE_PICTURE)
                },
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.showToast("打开相机异常")
        }

    }


    /**
     * Name and number are read live from the fields, and the photo count comes from the non-empty
     * local paths. For example, only the portrait uploaded gives isUpPic true and upPicNum 1,
     * while no uploads give false and 0.
     */
    fun track(isSuccess: Boolean, errorReason: String) {
        val name = AppUtils.getEditText(findViewById<EditText>(R.id.realNameInput))
        val cardNum = AppUtils.getEditText(findViewById<EditText>(R.id.cardNumberInput))
        var isUpPic = false
        var upPicNum = 0
        if (!TextUtils.isEmpty(localPersonPath)) {
            isUpPic = true
            upPicNum++
        }

        if (!TextUtils.isEmpty(localGuoHuiPath)) {
            isUpPic = true
            upPicNum++
        }
        ShenCeTrackHelper.realName(
            source,
            name,
            cardNum,
            isUpPic,
            upPicNum,
            isSuccess,
            errorReason
        )
    }

    //提交
    private fun submitEvent() {

        // Photos are required only in modes 2 and 3, the modes where initView shows the card
        // section. Each missing side stops submission with a toast and a track entry.
        if (CacheData.authTag == 2 || CacheData.authTag == 3) {
            if (TextUtils.isEmpty(localPersonPath)) {
                showToast(this, this, "请上传证件人像面")
                track(false, "未上传证件人像面")
                return
            }

            if (TextUtils.isEmpty(localGuoHuiPath)) {
                showToast(this, this, "请上传证件国徽面")
                track(false, "未上传证件国徽面")
                return
            }
        }

        //校验信息
        val realName: String = AppUtils.getEditText(findViewById<EditText>(R.id.realNameInput))
        // Each failed check shows a toast and the shared error line, records the reason and
        // returns, so openAliYunAuth runs only after every check passes.
        if (TextUtils.isEmpty(realName)) {
            showToast(this, this, getString(com.zysj.tcyda.R.string.real_name_error))
            findViewById<TextView>(R.id.cardError).text =
                getString(com.zysj.tcyda.R.string.real_name_error)
            track(false, "未填写姓名")
            return
        }

        val cardNumber: String =
            AppUtils.getEditText(findViewById<EditText>(R.id.cardNumberInput))
        if (TextUtils.isEmpty(cardNumber)) {
            showToast(this, this, getString(com.zysj.tcyda.R.string.real_card_null))
            findViewById<TextView>(R.id.cardError)
                .text = getString(com.zysj.tcyda.R.string.real_card_null)
            track(false, "未填写身份证号")
            return
        }
        // Only the length is checked: 18 characters pass and 14 stop here. The characters
        // themselves are not validated.
        if (cardNumber.length < 15) {
            showToast(this, this, getString(com.zysj.tcyda.R.string.real_card_error))
            findViewById<TextView>(R.id.cardError)
                .text = getString(com.zysj.tcyda.R.string.real_card_error)
            track(false, "填写的身份证号码长度错误")
            return
        }

        //姓名，身份证号，证件照片验证通过，获取阿里云信息
        openAliYunAuth()
    }

    //图片选择后，压缩上传
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK for CHOOSE_PICTURE is ignored, including a cancelled
        // picker, which leaves both slots unchanged.
        when (resultCode) {
            RESULT_OK -> when (requestCode) {
                //相册
                CHOOSE_PICTURE -> {
                    val selectList = PictureSelector.obtainSelectorList(data)
                    val photoList = PictureSelectorUtils.getPhotoLocalPath(selectList)
                    // Only the first selected local path is used. A null or empty list does
                    // nothing.
                    if (photoList != null && photoList.size > 0) {
                        compressorAdnUploadImage(photoList[0])
                    }
                }

            }
        }
    }

    private fun compressorAdnUploadImage(path: String) {
        val picType = currentSelectionPicType
        // GlobalScope ties this work to no lifecycle, and with no dispatcher given the block
        // starts on Dispatchers.Default.
        GlobalScope.launch {
            val activity = this@RealNameVerifyWomanActivity
            try {
                // A null file means compression failed. That case is only tracked and shows the
                // user nothing.
                AppUtil.compressImage(path) { file ->
                    if (file == null) {
                        track(false, "图片压缩失败")
                        return@compressImage
                    }
                    // Uploads into folder approve_img/ under the current millisecond timestamp
                    // plus ".png".
                    UploadUtils.upload(
                        "approve_img/",
                        "${System.currentTimeMillis()}.png",
                        file.absolutePath,
                        1,
                        object : UploadListener {
                            override fun uploadSuccess(fileName: String, fileType: Int) {
                                // An empty returned name is ignored, so the slot keeps its
                                // previous values.
                                if (TextUtils.isEmpty(fileName)) {
                                    return
                                }
                                //返回图片的完整地址，更新界面显示
                                val localPath =
                                    DataUtil.getSourceDomain(activity) + "approve_img/${CacheData.mUserId}_${fileName}"
                                // The slot is the one chosen when the picture was picked, so
                                // opening the other slot before an upload completes does not
                                // move the result.
                                if (picType == 0) {
                                    // Image loading is posted to ZyBaseAgent.HANDLER, while the
                                    // path fields below are assigned directly in this callback.
                                    ZyBaseAgent.HANDLER.post {
                                        loadImg(
                                            findViewById<ImageView>(R.id.realNameUploadCardPerson),
                                            localPath
                                        )

                                    }
                                    localPersonPath = localPath
                                    picPersonPath = fileName
                                } else {
                                    ZyBaseAgent.HANDLER.post {
                                        loadImg(
                                            findViewById<ImageView>(R.id.realNameUploadCardNationEmb),
                                            localPath
                                        )
                                    }
                                    localGuoHuiPath = localPath
                                    picGuoHuiPath = fileName
                                }
                            }

                            override fun uploadFail(errMsg: String) {
                                // The failure is tracked and its message toasted. The slot keeps
                                // any earlier upload.
                                track(false, "图片上传失败：$errMsg")
                                ZyBaseAgent.HANDLER.post { ToastUtil.showToast(errMsg) }
                            }

                            override fun uploadProgress(uploadSize: Long, totalSize: Long) {

                            }


                        },
                        activity,
                        CacheData.mUserId
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Covers exceptions thrown inside the launched block, shown as a generic re-upload
                // toast.
                ZyBaseAgent.HANDLER.post {
                    showToast(this@RealNameVerifyWomanActivity,this@RealNameVerifyWomanActivity, "证件资料上传异常，请重新上传")
                }
            }
        }
    }

    fun loadImg(img: ImageView, path: String) {
        // Gender 0 loads through GlideUtilNew.load, and any other value through loadIcon.
        if (AppUtils.getMyGender() == 0) {
            GlideUtilNew.load(img, path)
        } else {
            GlideUtilNew.loadIcon(img, path)
        }

    }


    private fun openAliYunAuth() {
        //清掉错误信息提示
        findViewById<TextView>(R.id.cardError).text = ""
        //具体开启阿里云流程
        when (CacheData.authTag) {
            // Modes 1 and 3 need device meta info from ZIMFacade.getMetaInfos before the server
            // call. An empty result is only tracked, with no message to the user. Mode 2 skips
            // this and sends an empty meta string with authType 2. Other authTag values do nothing
            // beyond clearing the error line.
            1, 3 -> {
                val metaInfos =
                    ZIMFacade.getMetaInfos(ZyBaseAgent.getApplication());
                //获取信息成功，去服务端进行下一步认证
                if (!TextUtils.isEmpty(metaInfos)) {
                    aliYunCSSubmitAuth(metaInfos, 1)
                } else {
                    track(false, "阿里云认证信息返回空")
                }
            }
            2 -> {
                aliYunCSSubmitAuth("", 2)
            }
        }

    }

    //提交身份信息进行认证
    private fun aliYunCSSubmitAuth(sdkMetaInfo: String, authType: Int) {
        val name: String = AppUtils.getEditText(findViewById<EditText>(R.id.realNameInput))
        val cardNum: String = AppUtils.getEditText(findViewById<EditText>(R.id.cardNumberInput))
        // Photo fields carry the upload names and stay empty unless earlier uploads set them, as
        // in mode 1, where the photo section is hidden.
        val aliSdkRequest = AliSdkRequest(
            CacheData.mUserId,
            sdkMetaInfo,
            authType,
            name,
            cardNum,
            picPersonPath,
            picGuoHuiPath
        )

        RequestManager.aliYunCSSubmitAuth(aliSdkRequest, object : RequestBack() {
            override fun onSuccess(obj: Any, msg: String, code: Int, flag: Int) {
                super.onSuccess(obj, msg, code, flag)
                if (authType == 2) {
                    //实名认证走自己的逻辑，成功就结束了
                    track(true, "")
                    finish()
                } else {
                    //实人认证 需要根据返回id进行刷脸
                    if (obj is maplocation) {
                        val authBean: maplocation = obj
                        if (!TextUtils.isEmpty(authBean.getA())) {
                            todoAuth(authBean.getA())
                            return
                        }
                    }
                    //未拿到认证id，记为失败
                    track(false, "阿里云认证失败：$msg")
                }

            }

            override fun onFail(msg: String, code: Int, flag: Int) {
                super.onFail(msg, code, flag)
                track(false, "阿里云实名认证失败：$msg")
                // A server message, when present, goes both to the error line and a toast. An
                // empty message is only tracked.
                if (!TextUtils.isEmpty(msg)) {
                    //弹出提示，提示失败原因
                    findViewById<TextView>(R.id.cardError).text = msg
                    ToastUtil.showToast(msg)
                }

            }
        })
    }

    private fun todoAuth(certifyId: String) {
        try {
             System.currentTimeMillis()
            // The facade is held as nullable. A null facade makes verify below skip without any
            // track entry or toast.
            val zimFacade: ZIMFacade? = ZIMFacadeBuilder.create(this)
             System.currentTimeMillis()

            val verifyConfig = HashMap<String, String>()
            // Both config entries get the same colour string.
            verifyConfig["ext_params_key_face_progress_color"] = "#FF005A"
            verifyConfig["ext_params_key_ocr_bottom_button_color"] = "#FF005A"

            //执行刷脸认证
            zimFacade?.verify(
                certifyId,
                true,
                verifyConfig
            ) { response ->
                errorCode(response.code, "")
                true
            }
        } catch (e: Exception) {
            // Exceptions from creating the facade or starting verify are tracked with their
            // message and toasted.
            e.printStackTrace()
            track(false, "阿里云实名认证异常：${e.message}")
            ToastUtil.showToast("认证失败，请退出重新开始")
        }

    }

    //处理结果
    private fun errorCode(code: Int, reason: String) {
        // Every code first hides the form and shows the result panel, so after any result the user
        // is left on that panel.
        findViewById<LinearLayout>(R.id.realNameInfoLl).visibility = View.GONE
        findViewById<LinearLayout>(R.id.realNameResultLl).visibility = View.VISIBLE
        when (code) {
            // 1000 is the only success branch. It sets the success icon, tracks success and runs
            // HomeInitHelper with a HomePagePresenter built from null.
            1000 -> {
                ToastUtil.showToast("刷脸成功")
                findViewById<ImageView>(R.id.realNameApproveIcon).setImageResource(
                    com.zysj.tcyda.R.mipmap.icon_approve_success
                )
                findViewById<TextView>(R.id.realNameApprove).text = "认证成功"

                track(true, "")
                val homePagePresenter = HomePagePresenter(null)
                HomeInitHelper(homePagePresenter).init()

            }
            1001 -> {
                ToastUtil.showToast("系统错误")
                findViewById<ImageView>(R.id.realNameApproveIcon).setImageResource(
                    com.zysj.tcyda.R.mipmap.icon_approve_fail
                )
                findViewById<TextView>(R.id.realNameApprove).text = "认证失败"
                // Records, for example, "阿里错误码：1001_ 系统错误". The 1003, 2002 and 2003 branches
                // follow the same pattern with their own toast text.
                track(false, "阿里错误码：${code}_ 系统错误")
            }
            1003 -> {
                ToastUtil.showToast("验证中断")
                findViewById<ImageView>(R.id.realNameApproveIcon).setImageResource(
                    com.zysj.tcyda.R.mipmap.icon_approve_fail
                )
                findViewById<TextView>(R.id.realNameApprove).text = "认证失败"
                track(false, "阿里错误码：${code}_ 验证中断")
            }
            -3000 -> {
                if (!TextUtils.isEmpty(reason)) {
                    ToastUtil.showToast(reason)
                    findViewById<TextView>(R.id.realNameApprove).text = reason
                    track(false, "阿里错误码：${code}_${reason}")
                } else {
                    findViewById<TextView>(R.id.realNameApprove).text = "认证失败"
                    track(false, "阿里错误码：${code}_认证失败")
                }

                findViewById<ImageView>(R.id.realNameApproveIcon).setImageResource(
                    com.zysj.tcyda.R.mipmap.icon_approve_fail
                )
            }
            2002 -> {
                ToastUtil.showToast("网络错误")
                findViewById<ImageView>(R.id.realNameApproveIcon).setImageResource(
                    com.zysj.tcyda.R.mipmap.icon_approve_fail
                )
                findViewById<TextView>(R.id.realNameApprove).text = "认证失败"
                track(false, "阿里错误码：${code}_ 网络错误")
            }
            2003 -> {
                ToastUtil.showToast("客户端设备时间错误")
                findViewById<ImageView>(R.id.realNameApproveIcon).setImageResource(
                    com.zysj.tcyda.R.mipmap.icon_approve_fail
                )
                findViewById<TextView>(R.id.realNameApprove).text = "认证失败"
                track(false, "阿里错误码：${code}_ 客户端设备时间错误")
            }
            //刷脸失败
            else -> {
                // Any unlisted code ends up here. For example, 1002 is tracked as
                // "阿里错误码：1002_刷脸失败".
                ToastUtil.showToast("刷脸失败")
                findViewById<ImageView>(R.id.realNameApproveIcon).setImageResource(
                    com.zysj.tcyda.R.mipmap.icon_approve_fail
                )
                findViewById<TextView>(R.id.realNameApprove).text = "认证失败"
                track(false, "阿里错误码：${code}_刷脸失败")
            }

        }
    }


    //监听输入
    private fun getTextChangeListener(type: Int): TextWatcher {
        // Type 0 watches the name field and type 1 the card field. Each also reads the other
        // field, so the submit background reflects both. The background only changes appearance,
        // and clicks still go through submitEvent's checks.
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                when (type) {
                    0 -> {
                        //姓名输入监听
                        val cardNumber: String =
                            AppUtils.getEditText(findViewById<EditText>(R.id.cardNumberInput))
                        if (TextUtils.isEmpty(s)) {
                            findViewById<TextView>(R.id.cardError)
                                .text = getString(com.zysj.tcyda.R.string.real_name_error)
                        } else {
                            //清空提示信息
                            findViewById<TextView>(R.id.cardError).text = ""
                        }
                        // The active background needs a non-empty name and a number longer than 15
                        // characters. An 18-character number turns it active, while 15 characters
                        // keep the grey background.
                        if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(cardNumber) && cardNumber.length > 15) {
                            findViewById<TextView>(R.id.realNameSubmit)
                                .setBackgroundResource(com.zysj.tcyda.R.drawable.ui1_radius40_b857f4_bg)
                            //清空提示信息
                            findViewById<TextView>(R.id.cardError).text = ""
                        } else {
                            findViewById<TextView>(R.id.realNameSubmit)
                                .setBackgroundResource(com.zysj.tcyda.R.drawable.radius40_aeaeb2_bg)
                        }
                    }
                    1 -> {
                        //身份证号输入监听
                        val realName: String =
                            AppUtils.getEditText(findViewById<EditText>(R.id.realNameInput))
                        // Any length of 15 or less, including empty, shows the format message
                        // rather than the empty-number one.
                        if (!TextUtils.isEmpty(s) && s.length > 15) {
                            findViewById<TextView>(R.id.cardError).text = ""
                        } else {
                            findViewById<TextView>(R.id.cardError)
                                .text = getString(com.zysj.tcyda.R.string.real_card_error)
                        }
                        if (!TextUtils.isEmpty(s) && s.length > 15 && !TextUtils.isEmpty(realName)

                        ) {
                            findViewById<TextView>(R.id.realNameSubmit)
                                .setBackgroundResource(com.zysj.tcyda.R.drawable.ui1_radius40_b857f4_bg)
                            //清空提示信息
                            findViewById<TextView>(R.id.cardError).text = ""
                        } else {
                            findViewById<TextView>(R.id.realNameSubmit)
                                .setBackgroundResource(com.zysj.tcyda.R.drawable.radius40_aeaeb2_bg)
                        }

                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
