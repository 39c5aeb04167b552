/*
 * Shows a message-settings screen with four switch icons, a secretary row and a reorderable
 * pay-type list, and sends each change through SetPresenter as a SayHelloInfo update. The settings
 * result copies switch values into the two CacheData objects and draws the icons. A tap builds a
 * request from the inverted cached value and records its source in type. On success, the cached
 * value and icon for that type are flipped, while the angelAuthSwitch icon is redrawn from
 * GlobalSwitchHelper.switchConfigFlow instead. Errors show a toast and, depending on type, redraw
 * the pay list or open the VIP member center.
 */
package zyxd.fish.live.ui.activity

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.SayHelloInfo
import com.callenia.baselibrary.bean.SettingInfo
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.CacheData as BaseCacheData
import com.callenia.baselibrary.utils.ToastUtil
import com.daltavia.frame.utils.EventBusUtils
import com.daltavia.pins_appconfig.helper.GlobalSwitchHelper
import com.daltavia.pins_common.event.ConversationEvent
import com.daltavia.pins_common.valueclass.OfficialSwitchValue

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import zyxd.fish.live.R
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.mvp.bean.User
import zyxd.fish.live.mvp.contract.SetContract
import zyxd.fish.live.mvp.presenter.SetPresenter
import zyxd.fish.live.ui.adapter.SettingsPayTypeAdapter
import zyxd.fish.live.utils.AppUtil

class FateAngelSetActivity : BaseActivity(), SetContract.View {

    /**
     * Tags the last request sent: 1 angelAuthSwitch, 2 angelAuthSwitch2, 3 angelAuthSwitch3, 4 pay
     * list, 5 angelAuthSwitch4, 6 secretary row. getupdateSayHelloSuccess and showError branch on
     * it, so a reply is handled according to whichever click set it most recently.
     */
    var type: Int = 0

    private val mPresenter: SetPresenter by lazy {
        SetPresenter()
    }
    private val mPayAdapter: SettingsPayTypeAdapter by lazy {
        SettingsPayTypeAdapter()
    }

    /**
     * Builds the list and attaches this activity as the presenter's view, so presenter results
     * arrive in the callbacks below.
     */
    override fun initData() {
        initRecycle()
        mPresenter.attachView(this)
    }

    override fun initView() {
        // Requests the current settings; getSettingInfoSuccess then caches the switch values and
        // draws every switch icon except angelAuthSwitch.
        mPresenter.getSettingInfo(User(BaseCacheData.mUserId))

        AppUtil.initBackView(this, "消息设置", 0, false, null);
        findViewById<ImageView>(R.id.angelAuthSwitch).setOnClickListener {
            type = 1

            // A missing switch config counts as disabled; the value sent is the inverse of the
            // current fateSwitch as 1 or 0, and the icon changes only when switchConfigFlow emits a
            // new value.
            val enabled = GlobalSwitchHelper.switchConfigFlow.value?.let { switchConfigBean ->
                switchConfigBean.fateSwitch
            } ?: false
            val fateSwitch = if (enabled) 0 else 1

            // fateSwitch is 1 when turning on, so the tracked event names the direction the user
            // chose before the server answers.
            if (fateSwitch != 0) {
                AppUtils.trackEvent(this, "click_wsxc_Triangle_on")
            } else {
                AppUtils.trackEvent(this, "click_wsxc_Triangle_off")
            }
            // Only the eighth argument carries a value besides the user id; each handler below
            // fills a different slot of the same fifteen-argument constructor.
            val sayHelloInfo = SayHelloInfo(
                CacheData.mUserId, null, null, null,
                null, null, null, fateSwitch, null, null,
                null, null, null, null,
                null
            )
            mPresenter.getupdateSayHello(sayHelloInfo)
        }
        findViewById<ImageView>(R.id.angelAuthSwitch2).setOnClickListener {
            type = 2
            // The cache holds 1 for on: a cached 1 sends 0, and anything else, including 0, sends
            // 1. The cache is not touched here; getupdateSayHelloSuccess flips it only after the
            // server accepts.
            val sySwitch = if (BaseCacheData.SystemSwitch == 1) 0 else 1
            Log.e("系统消息开关", "" + sySwitch)
            val sayHelloInfo = SayHelloInfo(
                CacheData.mUserId, null, null, null,
                null, null, null, null, null, null,
                sySwitch, null, null, null,
                null
            )
            mPresenter.getupdateSayHello(sayHelloInfo)
        }
        findViewById<ImageView>(R.id.angelAuthSwitch3).setOnClickListener {
            type = 3
            // Same inversion against LittleSwitch, carried in slot twelve.
            val littleSwitch = if (BaseCacheData.LittleSwitch == 1) 0 else 1
            Log.e("系统小秘书开关", "" + littleSwitch)
            val sayHelloInfo = SayHelloInfo(
                CacheData.mUserId, null, null, null,
                null, null, null, null, null, null,
                null, littleSwitch, null, null,
                null
            )
            mPresenter.getupdateSayHello(sayHelloInfo)
        }
        findViewById<ImageView>(R.id.angelAuthSwitch4).setOnClickListener {
            type = 5
            // A null svipDisturbSwitch counts as off, so the request turns it on; the value
            // travels in slot six.
            val disturbSwitch = if (CacheData.svipDisturbSwitch != null && CacheData.svipDisturbSwitch == 1) 0 else 1
            Log.e("消息勿扰", "" + disturbSwitch)
            val sayHelloInfo = SayHelloInfo(
                CacheData.mUserId, null, null, null,
                null, disturbSwitch, null, null, null, null,
                null, null, null, null,
                null
            )
            mPresenter.getupdateSayHello(sayHelloInfo)
        }
        systemSecretary()
        initFlowCollect()
    }

    private fun systemSecretary() {
        findViewById<LinearLayout>(R.id.switchSystemSecretaryParent).setOnClickListener {
            type = 6
            // Same inversion against systemSecretarySwitch, in slot fourteen; success also posts
            // the new value on the event bus.
            val sySwitch = if (BaseCacheData.systemSecretarySwitch == 1) 0 else 1
            Log.e("系统消息开关", "" + sySwitch)
            val sayHelloInfo = SayHelloInfo(
                CacheData.mUserId, null, null, null,
                null, null, null, null, null, null,
                null,null, null, sySwitch,
                null
            )
            mPresenter.getupdateSayHello(sayHelloInfo)
        }
    }

    private fun initRecycle() {
        findViewById<RecyclerView>(R.id.rvPayType).apply {
            layoutManager = LinearLayoutManager(this@FateAngelSetActivity)
            adapter = mPayAdapter
        }
        // A switch tap inside a row and the end of a drag both go to the same request builder;
        // only the isSort flag tells them apart.
        mPayAdapter.onItemSwitchClickLister = { position ->
            updatePayTypeData(position, false)
        }
        mPayAdapter.onItemDragEndLister = { position ->
            updatePayTypeData(position, true)
        }
    }

    private fun initFlowCollect() {
        // lifecycleScope cancels this collection when the activity is destroyed, so no icon update
        // runs after that.
        lifecycleScope.launch {
            // Only fateSwitch is compared, so a new config whose other fields changed but whose
            // fateSwitch is the same does not redraw; null followed by null also counts as
            // unchanged.
            GlobalSwitchHelper.switchConfigFlow
                .distinctUntilChanged { old, new -> old?.fateSwitch == new?.fateSwitch }
                .onEach {
                    // A null config shows the closed icon.
                    val enabled = it?.fateSwitch ?: false
                    findViewById<ImageView>(R.id.angelAuthSwitch).setImageResource(
                        if (enabled) {
                            com.zysj.tcyda.R.mipmap.setting_open
                        } else {
                            com.zysj.tcyda.R.mipmap.setting_close
                        }
                    )
                }
                // the icon is refreshed for every value, the collector skips the initial one
                .drop(1)
                .collect { }
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on each resume so the badge follows VIP state changed while another screen, such
        // as the member center opened from showError, was on top.
        if (BaseCacheData.isVip || BaseCacheData.isSVip) {
            findViewById<ImageView>(R.id.fate_vip_icon).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.fate_vip_icon).visibility = View.VISIBLE
        }
    }

    override fun start() {

    }

    override fun getSettingInfoSuccess(settingInfo: SettingInfo) {
        // The response is copied into the shared caches first because the icon code below and the
        // click handlers read the caches, not settingInfo.
        BaseCacheData.SystemSwitch = settingInfo.m
        BaseCacheData.LittleSwitch = settingInfo.n
        BaseCacheData.systemSecretarySwitch = settingInfo.r
        // The disturb value arrives as a Boolean and is stored as 1 or 0 to match the integer
        // checks in the click handler.
        if (settingInfo.p) {
            CacheData.svipDisturbSwitch = 1
        } else {
            CacheData.svipDisturbSwitch = 0
        }
        findViewById<TextView>(R.id.angelAuthSwitch4Dace).text = settingInfo.q
        if (BaseCacheData.SystemSwitch == 0) {
            findViewById<ImageView>(R.id.angelAuthSwitch2).setImageResource(com.zysj.tcyda.R.mipmap.setting_close)
        } else {
            findViewById<ImageView>(R.id.angelAuthSwitch2).setImageResource(com.zysj.tcyda.R.mipmap.setting_open)
        }
        if (BaseCacheData.LittleSwitch == 0) {
            findViewById<ImageView>(R.id.angelAuthSwitch3).setImageResource(com.zysj.tcyda.R.mipmap.setting_close)
        } else {
            findViewById<ImageView>(R.id.angelAuthSwitch3).setImageResource(com.zysj.tcyda.R.mipmap.setting_open)
        }
        // After the assignment above the value is 0 or 1, so the closed icon shows only for 0.
        if (CacheData.svipDisturbSwitch != null && CacheData.svipDisturbSwitch == 0) {
            findViewById<ImageView>(R.id.angelAuthSwitch4).setImageResource(com.zysj.tcyda.R.mipmap.setting_close)
        } else {
            findViewById<ImageView>(R.id.angelAuthSwitch4).setImageResource(com.zysj.tcyda.R.mipmap.setting_open)
        }
        if (BaseCacheData.systemSecretarySwitch == 0) {
            findViewById<ImageView>(R.id.switchSystemSecretaryIcon).setImageResource(com.zysj.tcyda.R.mipmap.setting_close)
        } else {
            findViewById<ImageView>(R.id.switchSystemSecretaryIcon).setImageResource(com.zysj.tcyda.R.mipmap.setting_open)
        }
        // Replaces the pay-type rows with the list from this response.
        mPayAdapter.setList(settingInfo.o)
    }

    override fun getupdateSayHelloSuccess(settingInfo: HttpResult<Any>) {
        // Each branch flips the cached value the click inverted and redraws the matching icon. For
        // example, a cached SystemSwitch of 1 was sent as 0, so here it becomes 0 and shows
        // setting_close. Type 1 is left to the switchConfigFlow collector, and type 4 has no
        // branch.
        if (type == 1) {

        } else if (type == 2) {
            if (BaseCacheData.SystemSwitch == 1) {
                BaseCacheData.SystemSwitch = 0
                findViewById<ImageView>(R.id.angelAuthSwitch2).setImageResource(com.zysj.tcyda.R.mipmap.setting_close)
            } else {
                BaseCacheData.SystemSwitch = 1
                findViewById<ImageView>(R.id.angelAuthSwitch2).setImageResource(com.zysj.tcyda.R.mipmap.setting_open)
            }
        } else if (type == 3) {
            if (BaseCacheData.LittleSwitch == 1) {
                BaseCacheData.LittleSwitch = 0
                findViewById<ImageView>(R.id.angelAuthSwitch3).setImageResource(com.zysj.tcyda.R.mipmap.setting_close)
            } else {
                BaseCacheData.LittleSwitch = 1
                findViewById<ImageView>(R.id.angelAuthSwitch3).setImageResource(com.zysj.tcyda.R.mipmap.setting_open)
            }
        } else if (type == 5) {
            if (CacheData.svipDisturbSwitch != null && CacheData.svipDisturbSwitch == 1) {
                CacheData.svipDisturbSwitch = 0
                findViewById<ImageView>(R.id.angelAuthSwitch4).setImageResource(com.zysj.tcyda.R.mipmap.setting_close)
            } else {
                CacheData.svipDisturbSwitch = 1
                findViewById<ImageView>(R.id.angelAuthSwitch4).setImageResource(com.zysj.tcyda.R.mipmap.setting_open)
            }
        } else if (type == 6) {
            if (BaseCacheData.systemSecretarySwitch == 1) {
                BaseCacheData.systemSecretarySwitch = 0
                findViewById<ImageView>(R.id.switchSystemSecretaryIcon).setImageResource(com.zysj.tcyda.R.mipmap.setting_close)
            } else {
                BaseCacheData.systemSecretarySwitch = 1
                findViewById<ImageView>(R.id.switchSystemSecretaryIcon).setImageResource(com.zysj.tcyda.R.mipmap.setting_open)
            }
            // Posted after the flip, so listeners receive the new secretary value.
            EventBusUtils.postEvent(ConversationEvent.OfficialSwitch(OfficialSwitchValue(BaseCacheData.systemSecretarySwitch)))
        }

    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError(code: Int, msgCode: Int, msg: String) {
        ToastUtil.showToast(msg)

        // A failed pay-type change re-binds the list from the adapter's current data.
        if (type == 4) {
            mPayAdapter.notifyDataSetChanged()
        }
        // A failed disturb update with code 25 opens VipMemberCenterActivity. The cache and icon
        // stay as they were, since only the success callback flips them.
        if (type == 5 && code == 25) {
            AppUtils.startActivity(this, VipMemberCenterActivity::class.java, false)
        }
    }

    /**
     * currPos is the row index from the adapter callback. The slot-thirteen request body is built
     * by the adapter from that index and isSort.
     */
    private fun updatePayTypeData(currPos: Int, isSort: Boolean) {
        type = 4
        val sayHelloInfo = SayHelloInfo(
            CacheData.mUserId, null, null,
            null, null, null,
            null, null, null, null,
            null, null, mPayAdapter.geUpdatePayTypeReq(currPos, isSort),
            null, null
        )
        mPresenter.getupdateSayHello(sayHelloInfo)
    }

    /**
     * Layout holding every view id looked up in this class.
     */
    override fun attachLayoutRes(): Int {
        return com.zysj.tcyda.R.layout.activity_fate_angel_set
    }

}
