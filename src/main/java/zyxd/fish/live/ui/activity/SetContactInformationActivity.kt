/*
 * Shows the user's saved phone number and WeChat ID from CacheData, each opening its own editing
 * screen when tapped, plus tips whose wording depends on sex and a VIP-related config flag.
 * initView runs the phone-row check, the header and the two view builders. onResume calls initView
 * again, so values edited on the other screens appear on return. The bottom tips use three
 * TextViews: women get tip1, an optional tappable tip2 to the goddess web page and tip3, while
 * everyone else sees only tip1.
 */
package zyxd.fish.live.ui.activity

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.ConfigValue
import zyxd.fish.live.R
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.manager.InitConfig
import zyxd.fish.live.utils.AppUtil

open class SetContactInformationActivity : BaseActivity() {

    private val TAG = "设置联系方式页"

    override fun initView() {
        initPhone()
        initBackView()
        initSetContactInformationView()
    }

    /**
     * 初始化头部view
     */
    private fun initBackView() {
        AppUtil.initBackView(this, "设置联系方式", 0, true, null)
    }

    /**
     * 初始化视图
     */
    private fun initSetContactInformationView() {
        setContactInformationTopView()
        setContactInformationBottomView()
    }

    /**
     * 设置联系化的头部view
     */
    private fun setContactInformationTopView() {
        val setPhoneNumber = CacheData.setPhoneNumber
        val setWeChatId    = CacheData.setWeChatId
        // Blank or null cached values both show 未设置, so a cleared number is treated the same as
        // one never set.
        if (setPhoneNumber.isNullOrBlank()) {
            findViewById<TextView>(R.id.tv_set_phone_number).text = "未设置"
        } else {
            findViewById<TextView>(R.id.tv_set_phone_number).text = setPhoneNumber
        }
        if (setWeChatId.isNullOrBlank()) {
            findViewById<TextView>(R.id.tv_set_wechat_id).text = "未设置"
        } else {
            findViewById<TextView>(R.id.tv_set_wechat_id).text = setWeChatId
        }
        // Listeners are reattached on every onResume; setOnClickListener replaces the previous
        // one, so taps do not stack.
        findViewById<TextView>(R.id.tv_set_phone_number).setOnClickListener {
            jumpToSetPhoneNumberPage()
        }
        findViewById<TextView>(R.id.tv_set_wechat_id).setOnClickListener {
            jumpToSetWeChatIDPage()
        }
    }

    /**
     * 设置联系方式的底部view
     */
    private fun setContactInformationBottomView() {
        // mSex 0 is the female branch; any other value takes the else branch.
        if (CacheData.mSex == 0) {
            // 女性用户
            if (InitConfig.isRemoveExchangeContactOnVip()) {
                findViewById<TextView>(R.id.set_contact_tip1).visibility = View.GONE
                findViewById<TextView>(R.id.set_contact_tip2).visibility = View.GONE

                findViewById<TextView>(R.id.set_contact_tip3).text = getString(com.zysj.tcyda.R.string.set_contact_woman_tip3)
            } else {
                findViewById<TextView>(R.id.set_contact_tip1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.set_contact_tip2).visibility = View.VISIBLE

                findViewById<TextView>(R.id.set_contact_tip3).text = getString(com.zysj.tcyda.R.string.set_contact_woman_tip2)
            }

            findViewById<TextView>(R.id.set_contact_tip3).visibility = View.VISIBLE
            findViewById<TextView>(R.id.set_contact_tip1).text = getString(com.zysj.tcyda.R.string.set_contact_woman_tip1)
            // tip2 is the only tappable tip and opens the goddess web page; its listener is set
            // even while it is hidden.
            findViewById<TextView>(R.id.set_contact_tip2).setOnClickListener {
                jumpToHighQualityPrivilegeWomanPage()
            }
        } else {
            findViewById<TextView>(R.id.set_contact_tip2).visibility = View.GONE
            findViewById<TextView>(R.id.set_contact_tip3).visibility = View.GONE

            // Men only ever see tip1; the flag picks which of the two man texts it shows.
            if (InitConfig.isRemoveExchangeContactOnVip()) {
                findViewById<TextView>(R.id.set_contact_tip1).text = getString(com.zysj.tcyda.R.string.set_contact_man_tip_2)
            } else {
                findViewById<TextView>(R.id.set_contact_tip1).text = getString(com.zysj.tcyda.R.string.set_contact_man_tip)
            }
        }
    }

    /**
     * 跳转到设置手机号页面
     */
    private fun jumpToSetPhoneNumberPage() {
        AppUtils.startActivity(this, SetPhoneNumberActivity::class.java, false)
    }

    /**
     * 跳转到设置微信号页面
     */
    private fun jumpToSetWeChatIDPage() {
        AppUtils.startActivity(this, SetWeChatIDActivity::class.java, false)
    }

    /**
     * 跳转到高端特权女页面
     */
    private fun jumpToHighQualityPrivilegeWomanPage() {
        AppUtil.jumpToGoddessWebView(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Re-running initView here refreshes the displayed contact values after returning from the
        // phone or WeChat screen.
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 限制手机号时隐藏手机号设置项
     */
    private fun initPhone() {
        // Both conditions must hold to hide the phone row; nothing here makes it visible again, so
        // otherwise it stays as the layout declares.
        if (ConfigValue.isLimitPhone() && CacheData.isCheckServer) {
            findViewById<FrameLayout>(R.id.connectPhoneParent).visibility = View.GONE
        }
    }

    override fun initData() {

    }

    override fun start() {

    }

    override fun attachLayoutRes(): Int {
        return com.zysj.tcyda.R.layout.activity_set_contact_information
    }
}
