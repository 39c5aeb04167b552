/*
 * Runs the help and feedback screen, where the user types a reason, ticks problem categories and
 * picks up to three images. On submit, the activity starts an upload for each picked image through
 * UploadUtils, with itself as the listener. Each successful upload adds its returned file name to
 * mUploadImages. Once that list is as long as the selection, commitReport sends everything through
 * ReportPresenter. Categories and file names are each joined with "#". The presenter is attached
 * in initView, and reportSuccess closes the screen.
 */
package zyxd.fish.live.ui.activity

import android.Manifest
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import com.callenia.baselibrary.bean.Report
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.PicturePermissionListener
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.config.PictureConfig
import com.m7.imkfsdk.utils.permission.PermissionXUtil
import com.daltavia.pins_common.utils.PictureSelectorUtils
import com.zysj.tcyda.R
import kotlinx.android.synthetic.main.activity_help.*
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.mvp.contract.ReportContract
import zyxd.fish.live.mvp.presenter.ReportPresenter
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.SettingUtil
import zyxd.fish.live.utils.UploadListener
import zyxd.fish.live.utils.UploadUtils
import zyxd.fish.live.utils.showToast

/**
 * 帮助与反馈页面
 */
class HelpActivity : BaseActivity(), ReportContract.View, UploadListener {
    /**
     * Replaced as a whole by each gallery result; its size is the count uploadSuccess waits for
     * before it commits.
     */
    private var mSelectImages: MutableList<LocalMedia> = ArrayList() //存放选中图片
    /**
     * Filled in the order uploads finish, so file names may not follow the selection order.
     */
    private val mUploadImages: MutableList<String> = ArrayList() //存放上传后返回的文件名
    private val mPresenter: ReportPresenter by lazy { ReportPresenter() }

    private fun initBackView() {
        AppUtil.initBackView(this, "帮助与反馈", 0, false, null)
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_help
    }

    override fun initData() {
    }

    /**
     * The presenter is attached here, before any click listener exists that could lead to
     * mPresenter.report.
     */
    override fun initView() {
        mPresenter.attachView(this)
        initBackView()
        setMaxLength(et_reason, 100)
        btn_upload_img_one.setOnClickListener {
            selectPic()
        }
        btn_upload_img_two.setOnClickListener {
            selectPic()
        }
        btn_upload_img_three.setOnClickListener {
            selectPic()
        }
        btn_commit.setOnClickListener {
            // The reason must be at least 10 characters, and setMaxLength cuts it at 100, so
            // accepted input is 10 to 100 characters.
            if (TextUtils.isEmpty(et_reason.text) || et_reason.text.length < 10) {
                showToast(this@HelpActivity, this@HelpActivity, getString(R.string.report_act_hint))
                return@setOnClickListener
            }
            showLoading()
            // Clearing on every submit stops names from an earlier, partly failed attempt from
            // counting toward the new total.
            mUploadImages.clear()
            if (mSelectImages.size != 0) {
                //说明有照片要上传
                val photoLocalPath =
                    PictureSelectorUtils.getPhotoLocalPath(mSelectImages)
                if (photoLocalPath != null) {
                    for (i in photoLocalPath.indices) {
                        // The name is the current milliseconds followed by the index, so millis
                        // 123 with i = 2 gives "1232.png". The index keeps names in one loop apart
                        // even when the millisecond repeats.
                        UploadUtils.upload(
                            "feedback/",
                            "" + System.currentTimeMillis() + i + ".png",
                            photoLocalPath[i],
                            1, this, this,
                            CacheData.mUserId
                        )
                    }
                }
            } else {
                //没有需要上传的照片，直接提交
                commitReport()
            }
        }

    }

    /**
     * Builds and sends the report. State 0 and source 2 are fixed, and content is the raw reason
     * text.
     */
    private fun commitReport() {
        val list: MutableList<String> = ArrayList()
        if (check_one.isChecked) {
            list.add(getString(R.string.flash_back));
        }
        if (check_two.isChecked) {
            list.add(getString(R.string.caton));
        }
        if (check_three.isChecked) {
            list.add(getString(R.string.black_or_white_screen));
        }
        if (check_four.isChecked) {
            list.add(getString(R.string.crash));
        }
        if (check_five.isChecked) {
            list.add(getString(R.string.ui_error));
        }
        if (check_six.isChecked) {
            list.add(getString(R.string.tv_other));
        }

        // Categories are appended in the fixed checkbox order, each followed by "#".
        var typeList = StringBuffer()
        for (i in list) {
            typeList.append(i);
            typeList.append("#")
        }
        var type: String = typeList.toString()

        // With boxes one and three ticked, "A#C#" becomes "A#C". With none ticked the string stays
        // empty, so substring(0, -1) is never reached.
        if (type.isNotEmpty()) {
            type = type.substring(0, type.length - 1);
        }

        var urlList = StringBuffer()
        for (it in mUploadImages) {
            urlList.append(it)
            urlList.append("#")
        }
        // Same trimming for the file names; with no images, urlList is an empty string.
        val url = if (!TextUtils.isEmpty(urlList.toString())) {
            urlList.toString().substring(0, urlList.toString().length - 1)
        } else {
            "";
        }
        mPresenter.report(
            Report(
                CacheData.mUserId,
                state = 0,
                type,
                content = et_reason.text.toString(),
                urlList = url,
                source = 2
            )
        )
    }

    /**
     * All three upload buttons open the same gallery for up to three images, so each pick replaces
     * the whole selection. The result returns through onActivityResult.
     */
    private fun selectPic() {
        PermissionXUtil.check(
            this@HelpActivity, {
                PictureSelectorUtils.openGallery(this)
                    .setMaxSelectNum(3)
                    .setPermissionsInterceptListener(PicturePermissionListener())
                    .forResult(PictureConfig.CHOOSE_REQUEST)
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

    }

    override fun start() {
    }

    override fun showError(code: Int, msgCode: Int, msg: String) {
        SettingUtil.dealWithError(code, msgCode, this, msg)
    }

    /**
     * 显示进度条弹框
     */
    override fun showLoading() {
        showLoadingDialog()
    }

    /**
     * 隐藏进度条弹框
     */
    override fun hideLoading() {
        hideLoadingDialog()

    }

    /**
     * 限制输入长度并更新字数
     */
    private fun setMaxLength(editText: EditText, maxLength: Int) {
        editText.addTextChangedListener(object : TextWatcher {
            // When the text passes maxLength, it is cut to the first maxLength characters. setText
            // runs this listener again with the shorter text, which takes the else branch and
            // refreshes the counter.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val editStr = s.toString()
                if (editStr.length > maxLength) {
                    editText.setText(editStr.substring(0, maxLength))
                    editText.requestFocus()
                    // Moves the caret to the end, since setText would otherwise leave it at the
                    // start.
                    editText.setSelection(editText.text.length)
                    showToast(
                        this@HelpActivity,
                        this@HelpActivity,
                        getString(R.string.most_one_hundred_char)
                    )
                } else {
                    // The label shows a fixed "/100" whatever maxLength is passed in.
                    tv_progress.text = editStr.length.toString() + "/100"
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * 反馈成功
     */
    override fun reportSuccess() {
        showToast(this@HelpActivity, this@HelpActivity, getString(R.string.feedback_success))
        finish()
    }

    /**
     * With three images selected, commitReport runs on the third success, which is the only point
     * uploads lead to a commit.
     */
    override fun uploadSuccess(fileName: String, fileType: Int) {
        mUploadImages.add(fileName)
        //若所有文件都上传了，开始提交请求
        if (mUploadImages.size == mSelectImages.size) {
            commitReport()
        }
    }

    override fun uploadProgress(uploadSize: Long, totalSize: Long) {

    }


    /**
     * Hides the dialog so the user can submit again. Names collected so far stay until the next
     * submit clears them.
     */
    override fun uploadFail(errMsg: String) {
        hideLoadingDialog()
        showToast(this@HelpActivity, this@HelpActivity, getString(R.string.pic_upload_error))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // CHOOSE_REQUEST must match the request code passed to forResult in selectPic.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            //数据集合
            mSelectImages = PictureSelector.obtainSelectorList(data)
            // Previews are placed by position: indices 0, 1 and 2 go to the three image views, and
            // any further index matches no branch.
            val photoLocalPath = PictureSelectorUtils.getPhotoLocalPath(mSelectImages)
            photoLocalPath?.indices?.forEach {
                when (it) {
                    0 -> {
                        loadImg(iv_select_one, photoLocalPath[it])
                    }

                    1 -> {
                        loadImg(iv_select_two, photoLocalPath[it])
                    }

                    2 -> {
                        loadImg(iv_select_three, photoLocalPath[it])
                    }

                }
            }
        }
    }

    private fun loadImg(img: ImageView, path: String) {
        // A gender value of 0 uses GlideUtilNew.load; every other value uses loadIcon.
        if (AppUtils.getMyGender() == 0) {
            GlideUtilNew.load(img, path)
        } else {
            GlideUtilNew.loadIcon(img, path)
        }
    }
}
