/*
 * Screen for real-person avatar verification. initView sets up the title bar, page-status
 * observers, click handlers and a gender-based sample image, and initData observes the view
 * model's result and requests the user's verification info. A non-null result stores the agreement
 * URL and limit text and starts a looping animation from its URL. The submit button proceeds only
 * while the agreement toggle is on: it asks for camera permission and then posts an EventBus event
 * naming this class. Errors show a toast and a retry that repeats the request, and a matching
 * EventBus finish event closes the page.
 */
package com.daltavia.module_authed.activity

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import com.callenia.baselibrary.event.EventFinishActivity
import com.callenia.baselibrary.event.EventUploadIconDialog
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.PermissionHelper
import com.callenia.baselibrary.utils.SvgaPlayUtil2
import com.callenia.baselibrary.utils.ToastUtil
import com.daltavia.frame.utils.StatusBarUtils
import com.daltavia.module_authed.R
import com.daltavia.module_authed.databinding.AuthedActivityAuthedRealPersonBinding
import com.daltavia.module_authed.viewmodel.AuthedRealPersonViewModel
import com.daltavia.pins_common.base.BaseActivity
import com.daltavia.pins_common.helper.CommonPageStatusViewHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 真人头像认证页
 *
 */
class AuthedRealPersonActivity : BaseActivity() {

    /**
     * Set to true on the first non-null result and not reset anywhere in this class.
     */
    private var hasInitData = false //真人认证权益页面数据是否请求成功过
    private lateinit var mBinding: AuthedActivityAuthedRealPersonBinding
    private val mViewModel: AuthedRealPersonViewModel by viewModels()
    private val svgaHelper: SvgaPlayUtil2 by lazy { SvgaPlayUtil2() }
    /**
     * Starts true, so submitting works until the user unchecks the agreement.
     */
    private var isAgreement = true
    /**
     * Stays empty until a result fills it, so a tap on the agreement link before loading passes an
     * empty URL.
     */
    private var agreementUrl = ""
    private var limitInfo = ""

    override fun onCreateContentView(): Any {
        mBinding = AuthedActivityAuthedRealPersonBinding.inflate(layoutInflater)
        return mBinding.root
    }

    /**
     * eventFinish is an EventBus subscriber and only receives events while this instance is
     * registered.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar()
        initPageState()
        registerViewClick()
        loadView()
    }

    private fun initTitleBar() {
        StatusBarUtils.setTitleBarTranslucent(mBinding.titleBar)
    }

    override fun initData() {
        observeLiveDataChange()
        mViewModel.requestUserAuthedInfo()
    }

    /**
     * 事件注册
     */
    private fun registerViewClick() {
        mBinding.titleBar.setOnBackClickListener {
            finish()
        }
        // 提交认证照
        clickAuthed()

        // 协议按钮点击事件
        clickAgreementCheck()

        // 点击进入真人头像认证说明
        clickAuthedServiceAgreement()
    }

    private fun loadView() {
        loadAuthedSampleIcon()
    }

    /**
     * 点击提交按钮
     */
    fun clickAuthed() {
        mBinding.authedButton.setOnClickListener {
            // With the agreement unchecked, the tap is ignored and no feedback is given beyond the
            // grey button background.
            if (!isAgreement) {
                return@setOnClickListener
            } else {
                // sendUploadIconEvent runs as the callback passed along with the CAMERA
                // permission.
                PermissionHelper().request(
                    this, { sendUploadIconEvent() },
                    Manifest.permission.CAMERA
                )
            }
        }
    }

    /**
     * 显示上传头像对话框
     */
    internal fun sendUploadIconEvent() {
        // The event carries this class's simple name, e.g. "AuthedRealPersonActivity", as its
        // identifier.
        val event = EventUploadIconDialog(this.javaClass.simpleName)
        EventBus.getDefault().post(event)
    }

    /**
     *  点击同意、不同意 协议按钮
     */
    fun clickAgreementCheck() {
        mBinding.authedCheckParent.setOnClickListener {
            // Each tap flips the flag and swaps both the check icon and the button background, so
            // the visuals always match isAgreement.
            if (isAgreement) {
                isAgreement = false
                mBinding.authedCheck.setBackgroundResource(R.mipmap.authed_un_check_icon)
                mBinding.authedButton.setBackgroundResource(R.drawable.ui1_radius40_ffaeaeb2_bg)
            } else {
                isAgreement = true
                mBinding.authedCheck.setBackgroundResource(R.mipmap.authed_check_icon)
                mBinding.authedButton.setBackgroundResource(R.drawable.ui1_radius40_b857f4_bg)
            }
        }
    }

    /**
     * 点击《真人头像认证服务说明》 跳转
     */
    fun clickAuthedServiceAgreement() {
        mBinding.authedAgreement.setOnClickListener {
            AppUtils.jumpToMyWebPage(this, agreementUrl, "", false)
        }
    }

    /**
     *  根据性别加载示例头像
     */
    fun loadAuthedSampleIcon() {
        // Gender 1 selects the boy sample, and any other value selects the girl sample.
        val resId = if (AppUtils.getMyGender() == 1) {
            R.mipmap.authed_icon_boy
        } else {
            R.mipmap.authed_icon_girl
        }
        mBinding.authedIcon.setBackgroundResource(resId)
    }

    /**
     * 加载动图 svg_a
     */
    fun loadAuthedSampleAnimation(svgaUrl: String?) {
        // A null URL returns early and leaves whatever is currently shown untouched.
        val url = svgaUrl ?: return
        svgaHelper.playUrlLoop(mBinding.authedSvga, url)
    }


    /**
     * 状态页情况
     */
    private fun initPageState() {
        // Both observers are bound to this activity's lifecycle, so updates stop once it is
        // destroyed.
        mViewModel.mLiveData4PageStatus.observe(this) {
            mBinding.pageStatusView.showViewByStatus(it)
        }
        mViewModel.mLiveData4DataErrorOrEmpty.observe(this) {
            handleErrorView(it.first, it.second)
        }
    }

    /**
     * 涉及到页面的逻辑
     */
    private fun observeLiveDataChange() {
        mViewModel.mLiveData4HttpResult.observe(this) {
            LogUtil.d(TAG, "当前的用户认证信息： $it")
            // On a null result, nothing is stored and the page keeps its previous state.
            if (it == null) {
                return@observe
            }
            hasInitData = true
            agreementUrl = it.r //协议Url
            limitInfo = it.s
            loadAuthedSampleAnimation(it.q)  //  照片svg_a 显示
        }
    }

    //错误页处理。重新拉取数据
    private fun handleErrorView(errorCode: Int, errorMsg: String?) {
        ToastUtil.showToast(errorMsg)
        // getErrorView may return null, and then only the toast is shown.
        mBinding.pageStatusView.getErrorView()?.let {
            CommonPageStatusViewHelper.setCommonErrorViewDetails(it,
                errorCode,
                errorMsg.orEmpty(),
                retryAction = { onRetryButtonClick(it) })
        }
    }

    private fun onRetryButtonClick(errorCode: Int) {
        // Retrying repeats the same info request, and its result flows back through
        // mLiveData4HttpResult.
        mViewModel.requestUserAuthedInfo()
    }

    /**
     * 关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventFinish(event: EventFinishActivity) {
        // The match uses a hard-coded class name, so renaming the class without updating this
        // string stops the finish event from closing the page.
        if (TextUtils.equals("AuthedRealPersonActivity", event.activityName)) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Accessing the lazy helper here creates it if it was never used, then releases it after
        // the base teardown.
        svgaHelper.onDestroy()
        svgaHelper.clear()
    }

}
