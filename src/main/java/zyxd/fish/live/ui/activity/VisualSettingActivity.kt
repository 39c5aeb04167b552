/*
 * Shows and edits a user's charge settings for messages, video, contact details and limited-time
 * video. The presenter loads a VideoConfigInfo, and getVisualConfigSuccess copies its price lists
 * into fields and its current values into labels and price fields. Tapping a row opens a
 * full-screen CoinsView over that row's list. Confirming a choice makes notifyServiceRefreshData
 * send a complete VideoConfig built from the new price and the current values. After the request
 * succeeds, the config is fetched again and the tapped row's label and price field are updated.
 * The visible rows and tracking events depend on CacheData.mSex.
 */
package zyxd.fish.live.ui.activity

import android.text.TextUtils
import android.widget.RelativeLayout
import android.widget.TextView

import com.callenia.baselibrary.bean.PriceData
import com.callenia.baselibrary.bean.VideoConfig
import com.callenia.baselibrary.bean.VideoConfigInfo
import com.callenia.baselibrary.callback.CallbackInt
import com.callenia.baselibrary.event.SetPriceBackEvent
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.visible
import com.callenia.baselibrary.utils.AppUtils
import com.zysj.tcyda.R

import kotlinx.android.synthetic.main.activity_visual_setting.*

import org.greenrobot.eventbus.EventBus

import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.callback.MsgCallback
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.manager.InitConfig
import zyxd.fish.live.mvp.bean.User
import zyxd.fish.live.mvp.contract.VisualContract
import zyxd.fish.live.mvp.presenter.VisualPresenter
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.request.RequestManager
import zyxd.fish.live.ui.view.CoinsView
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.DialogHelper
import zyxd.fish.live.utils.SettingUtil
import zyxd.fish.live.utils.showToast

class VisualSettingActivity : BaseActivity(), VisualContract.View {
    private var setTxtPrice = 0 // 设置的信息价格
    private var setVideoPrice = 0 // 设置的视频价格
    /**
     * Copied from config field e and sent unchanged in every update, because this screen never
     * edits it.
     */
    private var voicePrice = 0

    private var charmLevel = 0 // 魅力等级
    /**
     * Copied from config field m; getVideoMaxCoin compares it against each entry's c.
     */
    private var highGradeLev = 0 // 高等级

    /**
     * These lists are cleared and refilled on every config load; while a list is empty, tapping
     * its row does nothing.
     */
    private val mVideoPrices = ArrayList<PriceData>()
    private val mSoundPrices = ArrayList<PriceData>()
    private val chatPrices = ArrayList<PriceData>()
    private val contactList = ArrayList<PriceData>()

    private val mDiscountVideoPrices = ArrayList<PriceData>()

    /**
     * -1 means no limited-time price is set: the label then shows 未设置 and showPriDialog falls back
     * to the entry flagged in the list.
     */
    private var setDiscountVideoPrice = -1

    /**
     * Created on first use; initView attaches this screen to it before any request result can
     * arrive.
     */
    private val mPresenter by lazy { VisualPresenter() }

    override fun initData() {

    }

    private fun initBackView() {
        AppUtil.initBackView(this, "收费设置", 0, false, null)
    }

    override fun initView() {
        mPresenter.attachView(this)
        initBackView()
        videoTipAndClick() // 设置限时视频价格提示

        // 视频价格设置
        videoPriceSetClick()
        // 文字与图片价格设置点击
        textAndPictureSetClick()
        // 联系方式价格设置
        contactPriceSetClick()
        // 限时视频限时价格设置
        discountVideoPriceSetClick()
    }

    // 限时视频限时价格设置
    private fun discountVideoPriceSetClick() {
        discount_video_price_set.setOnClickListener {
            if (mDiscountVideoPrices.isNotEmpty()) {
                showPriDialog(mDiscountVideoPrices, tv_discount_video_price, 3)
            }
        }
    }

    // 视频价格设置
    private fun videoPriceSetClick() {
        video_price_set.setOnClickListener {

            // Verification state is read back from the label text, which getVisualConfigSuccess
            // sets to 请先认证 for unverified males; such taps open the verification page instead of
            // the price picker.
            if (CacheData.mSex == 1 && tv_video_price.text.trim().toString() == "请先认证") {
                AppUtil.trackEvent(this, "click_VideoAuthenticateFirst_ChargeSettingsPage_Male")
                AppUtils.startActivity(this, VerifyCentrePage::class.java, false)
                return@setOnClickListener
            }

            if (mVideoPrices.isNotEmpty()) {
                if (CacheData.mSex == 1) { // 男
                    AppUtil.trackEvent(this, "click_VideoSet_ChargeSettingsPage_Male")
                }
                showPriDialog(mVideoPrices, tv_video_price, 1)
            }
        }
    }

    // 文字与图片价格设置点击
    private fun textAndPictureSetClick() {
        lin_sfmsg.setOnClickListener {
            if (CacheData.mSex == 1 && sfmessage_tv.text.trim().toString() == "请先认证") {
                AppUtil.trackEvent(this, "click_MsgAuthenticateFirst_ChargeSettingsPage_Male")
                AppUtils.startActivity(this, VerifyCentrePage::class.java, false)
                return@setOnClickListener
            }

            if (chatPrices.isNotEmpty()) {
                if (CacheData.mSex == 1) { // 男
                    AppUtil.trackEvent(this, "click_MsgSet_ChargeSettingsPage_Male")
                }
                showPriDialog(chatPrices, sfmessage_tv, 0)
            }
        }
    }

    // 联系方式价格设置
    private fun contactPriceSetClick() {
        // The contact row's visibility is decided once, when the view is set up.
        if (InitConfig.isRemoveExchangeContactOnVip()) {
            settingConnectLayout.gone()
        } else {
            settingConnectLayout.visible()
        }
        contact_price_set.setOnClickListener {
            // The contact picker opens only when a phone number is already cached; otherwise a
            // toast is shown and the handler returns before the tracking event below.
            if (contactList.isNotEmpty()) {
                if (TextUtils.isEmpty(CacheData.setPhoneNumber)) {
                    showToast(this@VisualSettingActivity, this@VisualSettingActivity, "请先设置联系方式")
                    return@setOnClickListener
                }
                showPriDialog(contactList, tv_contact_price, 2)
            }
            if (CacheData.mSex == 0) {
                AppUtil.trackEvent(this@VisualSettingActivity, "click_ContactDetailsChargeSetting_InChargeSetting_Female")
            } else {
                AppUtil.trackEvent(this@VisualSettingActivity, "click_ContactDetailsChargeSetting_InChargeSetting_Male")
            }
        }
    }

    // type： 0：信息 1:视频 2:联系方式 3:限时视频
    private fun showPriDialog(mPrices: List<PriceData>, tv: TextView, mType: Int) {
        // The seed applies only to type 3; types 0, 1 and 2 overwrite it below with their own
        // current price.
        var mPri: Int = setDiscountVideoPrice // 限时视频 价格ID
        // Example for type 3: if setDiscountVideoPrice is -1 and the list's entry with g == 1 has
        // a = 30, the picker opens preselected at 30.
        if (mPri == -1) {
            mPri = discountCurrentPrice(mPrices)
        }
        when (mType) {
            1 -> { // 视频
                mPri = setVideoPrice
            }
            2 -> { // 联系方式
                // The contact price exists only as label text; text that is not a number
                // preselects 0.
                mPri = tv_contact_price.text.toString().trim().toIntOrNull() ?: 0
            }
            3 -> {
                // 限时视频沿用上面取得的价格
            }
            else -> { // 消息
                mPri = setTxtPrice
            }
        }
        // The CoinsView receives the list and the preselected value; its callback reports the
        // chosen coins, a result code and the display text.
        val pView = CoinsView(this@VisualSettingActivity, mPrices, mPri)
        pView.setCallback { coins, code, text ->
            if (code == 4) {
                notifyServiceRefreshData(mType, coins) {
                    tv.text = text
                    if (mType == 1) {
                        setVideoPrice = coins
                    } else if (mType == 3) {
                        setDiscountVideoPrice = coins
                    } else if (mType == 0) {
                        // Only type 0 writes setTxtPrice; the contact price lives in its label.
                        setTxtPrice = coins
                    }
                }
            }
            AppUtils.removeView(this@VisualSettingActivity, pView, null)
        }
        // The picker is added as an overlay filling the window, not as a dialog; removeView in the
        // callback takes it away again.
        addContentView(pView, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
    }

    // 取列表中标记为当前的价格，没有则为 0
    private fun discountCurrentPrice(mPrices: List<PriceData>): Int {
        // The first entry with g == 1 wins; its a is returned. Returns 0 if no entry matches or
        // the list is empty.
        for (mValue: PriceData in mPrices) {
            if (mValue.g == 1) {
                return mValue.a
            }
        }
        return 0
    }

    /**
     * Walks a list assumed to be in ascending order and keeps the a of the last entry whose b is
     * at most the charm level, stopping at the first entry above it. Example: b = 1, 3, 5 with a =
     * 10, 20, 30 and charm 4 gives 20. If charmLevel is 0 or less, CacheData.userCharmLevel is
     * used. An empty list gives 0.
     */
    private fun getMaxCoin(ascendingPriceList: List<PriceData>): Int {
        var charm = charmLevel
        if (charm <= 0) {
            charm = CacheData.userCharmLevel
        }
        var maxCoinValue = 0
        for (pricData in ascendingPriceList) {
            if (pricData.b <= charm) {
                maxCoinValue = pricData.a
            } else {
                break
            }
        }
        return maxCoinValue
    }

    /**
     * Same walk as getMaxCoin, but compares each entry's c with highGradeLev and has no fallback,
     * so a level of 0 or less only matches entries whose c is at or below it.
     */
    private fun getVideoMaxCoin(ascendingPriceList: List<PriceData>): Int {
        val charm = highGradeLev
        var maxCoinValue = 0
        for (pricData in ascendingPriceList) {
            if (pricData.c <= charm) {
                maxCoinValue = pricData.a
            } else {
                break
            }
        }
        return maxCoinValue
    }

    /**
     * Types 0 and 2 show the level tip. Any other type shows the video tip, whose confirm also
     * opens the goddess web page. Both paths report 1 to msgBack.
     */
    private fun priceViewSure(mType: Int, msgBack: MsgCallback) {
        if (mType == 0 || mType == 2) {// 消息(文字图片)、联系方式
            DialogHelper().showVisualLevelTip(this) {
                msgBack.onUpdate(1)
                AppUtil.trackEvent(this, "click_GotItBT_InChargeSettingsPage")
            }
        } else {
            // 视频
            DialogHelper().showVideoLevelTip(this) {
                msgBack.onUpdate(1)
                AppUtil.trackEvent(this, "click_BecameGoddess_InPriceSettingPage_Female")
                AppUtil.jumpToGoddessWebView(this)
            }
        }
    }

    /**
     * Starts the config load; every later refresh goes through the same request again after a
     * successful save.
     */
    override fun start() {
        mPresenter.getVisualConfigInfo(User(CacheData.mUserId))
    }

    override fun getVisualConfigSuccess(videoConfigInfo: VideoConfigInfo) {
        voicePrice = videoConfigInfo.e
        // The contact price is kept only as label text; notifyServiceRefreshData and showPriDialog
        // parse it back into a number.
        tv_contact_price.text = "" + videoConfigInfo.l
        mVideoPrices.clear()
        mVideoPrices.addAll(videoConfigInfo.d)
        mSoundPrices.clear()
        mSoundPrices.addAll(videoConfigInfo.c)
        chatPrices.clear()
        chatPrices.addAll(videoConfigInfo.h)
        contactList.clear()
        contactList.addAll(videoConfigInfo.k)

        charmLevel = videoConfigInfo.g.toInt()

        highGradeLev = videoConfigInfo.m.toInt()

        mDiscountVideoPrices.clear()
        mDiscountVideoPrices.addAll(videoConfigInfo.t)

        // Unverified males get the 请先认证 marker in both labels. setTxtPrice, setVideoPrice and
        // setDiscountVideoPrice are left as they were, and notifyServiceRefreshData sends 0 for
        // any label that shows the marker.
        if (CacheData.mSex == 1 && !videoConfigInfo.p) { //  男看认证
            sfmessage_tv.text = "请先认证"
            tv_video_price.text = "请先认证"
            msg_set_times.gone()
            video_set_times.gone()
        } else {
            sfmessage_tv.text = videoConfigInfo.r
            tv_video_price.text = videoConfigInfo.s
            setTxtPrice = videoConfigInfo.i
            setVideoPrice = videoConfigInfo.f
            setDiscountVideoPrice = videoConfigInfo.u

            // When u is -1 the label reads 未设置; otherwise it shows the server-supplied text w.
            tv_discount_video_price.text = if (videoConfigInfo.u == -1) {
                "未设置"
            } else {
                videoConfigInfo.w
            }
            msg_set_times.visible()
            video_set_times.visible()
            // The safe-call only guards the text assignment; the visible() calls above already use
            // these views directly.
            msg_set_times?.text = getString(R.string.price_set_times, videoConfigInfo.n.toString())
            video_set_times?.text = getString(R.string.price_set_times, videoConfigInfo.o.toString())

            discount_video_set_times?.text = getString(R.string.price_set_times, videoConfigInfo.v.toString())
        }

    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    /**
     * Error handling is handed entirely to SettingUtil.
     */
    override fun showError(code: Int, msgCode: Int, msg: String) {
        SettingUtil.dealWithError(code, msgCode, this, msg)
    }

    // type： 0:消息(文字图片)  1:视频  2:联系方式  3:限时视频
    private fun notifyServiceRefreshData(mType: Int, setCoins: Int, msgBack: CallbackInt) {
        var sMsgPrice = 0
        var sVideoPrice = 0
        var sDiscVideoPrice = 0
        var sContactPrice = 0
        var mCoins = setCoins
        when (mType) {
            0 -> { // 文字
                // 未认证时视频价格传 0
                sVideoPrice = if (tv_video_price.text.trim().toString() == "请先认证") {
                    0
                } else {
                    setVideoPrice
                }
                // The contact price is parsed from the label text, which is filled from config
                // field l on load.
                sContactPrice = tv_contact_price.text.toString()
                    .toInt()
                // 限时视频价格
                sDiscVideoPrice = setDiscountVideoPrice

                sMsgPrice = mCoins
            }
            2 -> { // 联系方式
                // 未认证时视频价格传 0
                sVideoPrice = if (tv_video_price.text.trim().toString() == "请先认证") {
                    0
                } else {
                    setVideoPrice
                }
                sMsgPrice = if (sfmessage_tv.text.trim().toString() == "请先认证") {
                    0
                } else {
                    setTxtPrice
                }
                // 限时视频价格
                sDiscVideoPrice = setDiscountVideoPrice

                sContactPrice = mCoins
            }
            3 -> { // 限时视频

                // 未认证时视频价格传 0
                val picPrice: Int = if (tv_video_price.text.trim().toString() == "请先认证") {
                    0
                } else {
                    setVideoPrice
                }
                sMsgPrice = if (sfmessage_tv.text.trim().toString() == "请先认证") {
                    0
                } else {
                    setTxtPrice
                }
                sContactPrice = tv_contact_price.text.toString()
                    .toInt()

                // The video slot gets the current video price, or 0 while unverified; only the
                // limited-time slot takes the new coins.
                sVideoPrice = picPrice
                // 限时视频价格
                sDiscVideoPrice = mCoins
            }
            1 -> { // 视频
                sMsgPrice = if (sfmessage_tv.text.trim().toString() == "请先认证") 0 else setTxtPrice
                sContactPrice = tv_contact_price.text.toString()
                    .toInt()

                sDiscVideoPrice =  setDiscountVideoPrice

                sVideoPrice = mCoins
            }
        }
        // voicePrice goes out unchanged, together with the user id and the two literal 1 values.
        RequestManager.setVisualConfig(
                this,
                VideoConfig(
                        CacheData.mUserId, 1, 1, voicePrice, sVideoPrice, sMsgPrice,
                        sContactPrice,
                        sDiscVideoPrice
                )
            , object : RequestBack() {
                // Success reloads the config so the labels show the server's values, then calls
                // back so showPriDialog updates the tapped row's label and price field. No failure
                // branch is overridden here.
                override fun onSuccess(obj: Any?, msg: String?, code: Int, flag: Int) {
                    mPresenter.getVisualConfigInfo(User(CacheData.mUserId))
                    msgBack?.onBack(1)
                }
            })
    }

    @Override
    override fun onDestroy() {
        super.onDestroy()
        // Posted each time the screen is destroyed, after the base class cleanup, so EventBus
        // subscribers learn that the price screen has closed.
        EventBus.getDefault().post(SetPriceBackEvent(true))

    }

    // 设置限时视频价格提示
    private fun videoTipAndClick() {
        // Only when mSex is 0 are the video tip and the limited-time row shown; otherwise both are
        // hidden, so type 3 can only be picked when mSex is 0.
        if (CacheData.mSex == 0) {
            video_price_set_tip_ll.visible()
            video_set_good_woman.setOnClickListener {
                AppUtil.jumpToGoddessWebView(this)
            }
            discount_video_price_set.visible()
        } else { // 男
            discount_video_price_set.gone()
            video_price_set_tip_ll.gone()
        }
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_visual_setting
    }

}
