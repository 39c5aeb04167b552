/*
 * Lets the user save a WeChat ID as a contact detail. A tap on save reads the input again, checks
 * a non-empty value against the length and format rules in isWeChatID, and sends the ID with the
 * cached user id to DailyRewardPresenter.setContactDetails; an empty field skips the checks and is
 * sent as it is. On success the ID is cached. A non-empty ID opens a disclaimer dialog whose agree
 * button closes the page, while an empty one only shows a saved toast.
 */
package zyxd.fish.live.ui.activity

import android.app.Activity
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView

import com.callenia.baselibrary.bean.ChangeContactData
import com.callenia.baselibrary.bean.TaskInfoResponds
import com.callenia.baselibrary.bean.refreshHello2
import com.callenia.baselibrary.utils.AppUtils

import java.util.regex.Matcher
import java.util.regex.Pattern

import zyxd.fish.live.R
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.mvp.contract.DailyRewardContract
import zyxd.fish.live.mvp.presenter.DailyRewardPresenter
import zyxd.fish.live.ui.view.YuJDialog
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.showToast

/**
 * 设置微信号
 */
open class SetWeChatIDActivity : BaseActivity(), DailyRewardContract.View {
    private val TAG = "添加微信号"
    private var weChatId: String = ""

    var mActivity: Activity? = null
    private val mPresenter: DailyRewardPresenter by lazy { DailyRewardPresenter() }

    override fun attachLayoutRes(): Int {
        return com.zysj.tcyda.R.layout.activity_set_wechat_id
    }

    override fun initData() {
        mPresenter.attachView(this)
    }

    override fun initView() {
        mActivity = this
        initBackView()
        initAddWeChatIdView()
    }

    private fun initBackView() {
        AppUtil.initBackView(this, "添加微信号", 0, false) {
            backLastActivity()
        }
    }

    private fun initAddWeChatIdView() {
        weChatId = AppUtils.getEditText(findViewById<EditText>(R.id.et_add_wechat_id))
        findViewById<TextView>(R.id.start_save_button).setOnClickListener {
            startSaveClick()
            if (CacheData.mSex == 0) {
                AppUtil.trackEvent(this, "click_SaveWevhat_InSetContactDetails_Female")
            } else {
                AppUtil.trackEvent(this, "click_SaveWevhat_InSetContactDetails_Male")
            }
        }

    }

    private fun startSaveClick() {
        weChatId = AppUtils.getEditText(findViewById<EditText>(R.id.et_add_wechat_id))
        if (weChatId.isNotEmpty()) {
            //判断是否符合规则
            val checkWechatMsg = isWeChatID(weChatId)
            if (!TextUtils.isEmpty(checkWechatMsg)) {
                showToast(this, checkWechatMsg)
                return
            }
        }
        // The third field of ChangeContactData stays empty here, whereas the phone page fills it
        // with the verification code.
        mPresenter.setContactDetails(this, ChangeContactData(CacheData.mUserId, weChatId, ""))
    }

    /**
     * 判断微信号格式是否正确：字母开头+数字或字母或下划线或减号，长度在6~20个字符之间
     * return "" 成功  字符串则为失败
     */
    private fun isWeChatID(wxId: String): String {

        if (wxId.isBlank()) {
            return "微信号不能为空"
        }

        //长度不能小于6个字符
        if (wxId.length < 6) {
            return "微信号不能少于6个字符"
        }

        //不能大于20个字符
        if (wxId.length > 20) {
            return "微信号不能大于20个字符"
        }

        // One leading letter, then 5 to 19 letters, digits, underscores or hyphens, which is 6 to
        // 20 characters in all. Example: "a_b-12" passes, "1abcde" fails on its first character
        // and "ab cdef" fails on the space. The trailing + makes the count possessive, which
        // changes nothing here because the end anchor follows.
        val regex = "^[a-zA-Z]{1}[-_a-zA-Z0-9]{5,19}+\$"
        val p: Pattern = Pattern.compile(regex)
        val m: Matcher = p.matcher(wxId)

        return if (!m.matches()) {

            "微信号格式错误，请重新输入"
        } else {
            ""
        }
    }


    private fun showDisclaimerDialog() {
        // Back presses and outside touches cannot dismiss this dialog. The close icon only
        // dismisses it and keeps the page open, while agreeing shows the submitted toast and
        // finishes the page.
        val dialog = YuJDialog(this, com.zysj.tcyda.R.layout.dialog_set_wechat_disclaimer)

        dialog.setOnClick(com.zysj.tcyda.R.id.img_add_wechat_id_close, {
            dialog.dismiss()
        })
        dialog.setOnClick(com.zysj.tcyda.R.id.btn_read_and_agree, {
            dialog.dismiss()
            showToast(this, "微信号提交成功")
            jumpToSetContactInformationPage()
        })

        dialog.setCancelable(false)

        dialog.show()

    }

    /**
     * 返回上一页面
     */
    private fun jumpToSetContactInformationPage() {
        backLastActivity()
    }

    private fun backLastActivity() {
        finish()
    }


    override fun onBackPressed() {
        super.onBackPressed()
        backLastActivity()
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun setContactDetailsSuccess(code: Int, msg: String) {
        // The ID is cached before the dialog opens, so it stays cached even if the user closes the
        // dialog without agreeing.
        CacheData.setWeChatId = this.weChatId
        if (this.weChatId.isNotEmpty()) {
            showDisclaimerDialog()
        } else {
            showToast(this, "保存成功")
        }
        if (CacheData.mSex == 0) {
            AppUtil.trackEvent(this, "click_SuccessSaveWevhat_InSetContactDetails_Female")
        } else {
            AppUtil.trackEvent(this, "click_SuccessSaveWevhat_InSetContactDetails_Male")
        }
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    /**
     * Request errors only show the message; the page stays open so the user can edit the ID and
     * save again.
     */
    override fun showError(code: Int, msgCode: Int, msg: String) {
        showToast(this, msg)
    }

    override fun sendTaskRewardSuccess(taskInfoResponds: TaskInfoResponds) {

    }

    override fun uploadUserAuthDataSuccess(code: Int, msg: String, dataRes: refreshHello2) {

    }

    override fun start() {
    }
}
