/*
 * Bottom-sheet dialog for sending a family red packet of one of two kinds, luck or recruit, paid
 * in gold coins. newInstance packs the page config, family id and source into the arguments;
 * initView reads them back, builds the tabs, sets input limits from the config and shows the coin
 * balance. Switching tabs swaps the visible input group and sets redType, which
 * handleSendRedPackets reads to choose which fields and bounds to check before
 * submitSendRedPackets posts the request. A RefreshRedPackgeEvent delivered through EventBus
 * fetches the balance again while the dialog is registered.
 */
package zyxd.fish.live.ui.family.dialog

import zyxd.fish.live.api.createApiService
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import com.callenia.baselibrary.bean.FamilyRecruitRedPackageConfigBean
import com.callenia.baselibrary.bean.PackageRes
import com.callenia.baselibrary.bean.sendFamilyRedPackagePageData
import com.callenia.baselibrary.bean.sendFamilyRedPackageReq
import com.callenia.baselibrary.event.FamilyScollBottomEvent
import com.callenia.baselibrary.event.RefreshRedPackgeEvent
import com.callenia.baselibrary.extras.isNoEmpty
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.CacheData
import com.callenia.baselibrary.utils.ToastUtil
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import com.callenia.baselibrary.widget.filter.RangeInputFilter
import com.google.android.material.tabs.TabLayout
import com.daltavia.pins_common.base.BaseDialogFragment
import com.daltavia.pins_common.base.ConfigStyle
import com.zysj.tcyda.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zyxd.fish.live.api.ApiService
import zyxd.fish.live.databinding.FamilyRedAdapterBinding
import zyxd.fish.live.event.RedpackgeHistoryEve
import zyxd.fish.live.utils.MFGT
import zyxd.fish.live.utils.SettingUtil

class FamilyGiveRedPacketsDialog : BaseDialogFragment() {

    companion object {
        private const val TAG = "FamilyGiveRedPacketsDialog"
        /**
         * Tab indexes. The recruit tab is added only when the config's i is non-null, so with a
         * single tab only TAB_POS_LUCK exists.
         */
        private const val TAB_POS_LUCK = 0
        private const val TAB_POS_RECRUIT = 1

        /**
         * Values stored in redType and sent as the packet type inside sendFamilyRedPackageReq.
         */
        private const val RED_TYPE_LUCK = 1
        private const val RED_TYPE_RECRUIT = 2

        private const val KEY_DIALOG_INFO = "dialog_info"
        private const val KEY_OPEN_SOURCE = "open_source"
        private const val KEY_FAMILY_ID = "family_id"

        /**
         * The config is stored with putSerializable and read back in initArgs with a safe cast, so
         * a value of another type leaves sendRedPackageConfig null and initView then builds no
         * tabs, filters or balance.
         */
        fun newInstance(
            sendRedPackageConfig: sendFamilyRedPackagePageData,
            groupId: String,
            source: String
        ): FamilyGiveRedPacketsDialog {
            return FamilyGiveRedPacketsDialog().apply {
                val bundle = Bundle()
                bundle.putSerializable(KEY_DIALOG_INFO, sendRedPackageConfig)
                bundle.putString(KEY_OPEN_SOURCE, source)
                bundle.putString(KEY_FAMILY_ID, groupId)
                arguments = bundle
                setConfig(ConfigStyle.BOTTOM.apply {
                    isCancelable = true
                    isCanceledOnTouchOutside = true
                })
            }
        }
    }

    override val dialogWidth: Int = ViewGroup.LayoutParams.MATCH_PARENT

    private val apiService: ApiService by lazy { createApiService() }
    private var source = ""
    private var familyId = ""
    /**
     * Starts as luck so it already matches tab 0 before any tab callback runs; only changeRedType
     * changes it afterwards.
     */
    private var redType = RED_TYPE_LUCK
    private var sendRedPackageConfig: sendFamilyRedPackagePageData? = null
    private lateinit var binding: FamilyRedAdapterBinding

    override fun onCreateContentView(): Any {
        binding= FamilyRedAdapterBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {

    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // initArgs must run first because the config branch below reads sendRedPackageConfig.
        // initClick runs before that branch, so the close and send buttons are wired even when the
        // config is null. A null g shows a balance of 0.
        initArgs()
        initClick()
        sendRedPackageConfig?.let {
            initTabTitle((it.i) != null)
            initLuckConfig(it)
            it.i?.let { cfg -> initRecruitConfig(cfg) }
            setMyGoldCoin(it.g ?: 0)
        }
    }

    private fun initArgs() {
        arguments?.let {
            sendRedPackageConfig = it.getSerializable(KEY_DIALOG_INFO) as? sendFamilyRedPackagePageData
            // getString with a default keeps the empty string when the key is absent.
            source = it.getString(KEY_OPEN_SOURCE, source)
            familyId = it.getString(KEY_FAMILY_ID, familyId)
        }
    }

    override fun lazyLoad() {

    }

    private fun initTabTitle(isExistRecruitRed: Boolean) {
        val tabTitleList = mutableListOf(AppUtils.getString(R.string.family_red_packet_luck))
        if (isExistRecruitRed) {
            tabTitleList.add(AppUtils.getString(R.string.family_red_packet_recruit))
        }
        //1个 去除下标指示器
        if (tabTitleList.size == 1) {
            // Pins both sides of the tab strip to the container so a lone tab sits centred, before
            // the indicator is made transparent.
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.clRedPacketContainer)
            constraintSet.connect(binding.tabRedType.id, ConstraintSet.START, binding.clRedPacketContainer.id, ConstraintSet.START)
            constraintSet.connect(binding.tabRedType.id, ConstraintSet.END, binding.clRedPacketContainer.id, ConstraintSet.END)
            constraintSet.applyTo(binding.clRedPacketContainer)
            binding.tabRedType.setSelectedTabIndicator(ColorDrawable(Color.TRANSPARENT))
        }

        for (value in tabTitleList) {
            binding.tabRedType.addTab(binding.tabRedType.newTab().apply {
                text = value
            })
        }
        // Any position other than TAB_POS_LUCK is treated as recruit, which holds because at most
        // two tabs are ever added.
        binding.tabRedType.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                changeRedType(tab.position == TAB_POS_LUCK)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
        })
        binding.tabRedType.getTabAt(TAB_POS_LUCK)?.select()
    }

    /***
     * 更换红包类型就更换相关视图 文案等信息
     */
    private fun changeRedType(isLuckType: Boolean) {
        if (isLuckType) {
            binding.ivRedIcon.setImageResource(R.mipmap.bag_icon_fa)
            binding.llLuckRed.visibility = View.VISIBLE
            binding.llRecruitRed.visibility = View.GONE
            redType = RED_TYPE_LUCK
        } else {
            binding.ivRedIcon.setImageResource(R.mipmap.bag_icon_zhao)
            binding.llLuckRed.visibility = View.GONE
            binding.llRecruitRed.visibility = View.VISIBLE
            redType = RED_TYPE_RECRUIT
        }
    }

    /***
     * 幸运红包配置
     */
    private fun initLuckConfig(redPackageConfig: sendFamilyRedPackagePageData) {
        // A null h falls back to 1 before it is formatted into the tips text.
        binding.tvLuckRedNumTips.text = java.lang.String.format(AppUtils.getString(R.string.family_red_packet_luck_tips), (redPackageConfig.h ?: 1).toString())
        // The a/b pair bounds the count field and c/d the per-packet amount; handleSendRedPackets
        // checks the same pairs again on send. f caps the message length.
        binding.edLuckNum.filters = arrayOf<InputFilter>(RangeInputFilter(redPackageConfig.a, redPackageConfig.b))
        binding.edLuckSum.filters = arrayOf<InputFilter>(RangeInputFilter(redPackageConfig.c, redPackageConfig.d))
        binding.edLuckContent.setFilters(arrayOf<InputFilter>(LengthFilter(redPackageConfig.f)))

    }

    /***
     * 招募红包配置
     */
    private fun initRecruitConfig(redPackageConfig: FamilyRecruitRedPackageConfigBean) {
        binding.edRecruitNum.filters = arrayOf<InputFilter>(RangeInputFilter(redPackageConfig.a, redPackageConfig.b))
        binding.edRecruitSum.filters = arrayOf<InputFilter>(RangeInputFilter(redPackageConfig.c, redPackageConfig.d))
        binding.edRecruitContent.setFilters(arrayOf<InputFilter>(LengthFilter(redPackageConfig.f)))
        //个数输入框监听
        binding.edRecruitNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Recomputes only when this field is non-empty, so clearing it leaves the last total
            // on screen. The other field may still be empty and is passed through as an empty
            // string.
            override fun afterTextChanged(s: Editable) {
                val redNum = s.toString().trim()
                if (redNum.isNoEmpty()) {
                    val redAmount = binding.edRecruitSum.text?.toString()?.trim() ?: ""
                    updateRecruitRedTotalAmount(redNum, redAmount)
                }
            }
        })
        //每个金额输入框监听
        binding.edRecruitSum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                val redAmount = s.toString().trim()
                if (redAmount.isNoEmpty()) {
                    val redNum = binding.edRecruitNum.text?.toString()?.trim() ?: ""
                    updateRecruitRedTotalAmount(redNum, redAmount)
                }
            }
        })
    }

    /***
     * 更新用户金币余额
     */
    private fun setMyGoldCoin(goldCoin: Long) {
        // Rewrites the whole label; it is called from initView and again when
        // RefreshRedPackgeEvent gets a fresh balance.
        binding.tvMyGold.text = "我的金币：" + goldCoin
    }

    /***
     * 招募红包共需金额计算更新
     */
    private fun updateRecruitRedTotalAmount(redNum: String, redAmount: String) {
        // Total equals count times per-packet amount, for example toInt results of 5 and 20 give a
        // label of 共100金币.
        val totalAmount = AppUtils.toInt(redNum) * AppUtils.toInt(redAmount)
        binding.tvTotalAmount.text = "共" + totalAmount + "金币"
    }

    private fun initClick() {
        binding.ivRedClose.setOnClickListener {
            dismiss()
        }
        binding.tvRiches.setOnClickListener {
            MFGT.gotoEtcActivity("家族发红包弹窗")
        }

        //发放红包
        binding.tvSend.setOnClickListener {
            handleSendRedPackets()
        }
    }

    /**
     * Only the kind on the selected tab is validated and sent. In recruit mode with no i config,
     * nothing happens. The count is checked before the amount and && stops at the first failure,
     * so at most one toast appears.
     */
    private fun handleSendRedPackets() {

        if (redType == RED_TYPE_LUCK) {
            sendRedPackageConfig?.let {
                val redNum = binding.edLuckNum.text?.toString()?.trim() ?: ""
                val redAmount = binding.edLuckSum.text?.toString()?.trim() ?: ""
                val content = binding.edLuckContent.text?.toString()?.trim() ?: ""
                //校验红包个数和金额，长度不校验（内有默认值）
                if (checkRedNumParams("个数", redNum, it.a, it.b)
                    && checkRedNumParams("金币数量", redAmount, it.c, it.d)) {
                    submitSendRedPackets(redType, AppUtils.toInt(redNum), AppUtils.toInt(redAmount), content)
                }
            }
        } else if (redType == RED_TYPE_RECRUIT) {
            sendRedPackageConfig?.let {
                it.i?.let { cfg ->
                    val redNum = binding.edRecruitNum.text?.toString()?.trim() ?: ""
                    val redAmount = binding.edRecruitSum.text?.toString()?.trim() ?: ""
                    val content = binding.edRecruitContent.text?.toString()?.trim() ?: ""
                    //校验红包个数和金额，长度不校验（内有默认值）
                    if (checkRedNumParams("个数", redNum, cfg.a, cfg.b)
                        && checkRedNumParams("金币数量", redAmount, cfg.c, cfg.d)) {
                        submitSendRedPackets(redType, AppUtils.toInt(redNum), AppUtils.toInt(redAmount), content)
                    }
                }
            }
        }
    }

    /**
     * 检测参数的有效性
     */
    private fun checkRedNumParams(type: String, inputVal: String, minVal: Int, maxVal: Int): Boolean {
        // Callers pass trimmed text, so a field holding only spaces counts as empty here.
        if (inputVal.isEmpty()) {
            ToastUtil.showToast("红包" + type + "不能为空哦~")
            return false
        }

        val intVal = AppUtils.toInt(inputVal)
        // For example, with bounds 1 and 100, an input of 0 fails the range test and shows
        // 红包个数不能低于1哦~.
        if (!isInRange(minVal, maxVal, intVal)) {
            if (intVal < minVal) {
                ToastUtil.showToast("红包" + type + "不能低于" + minVal + "哦~")
            }
            return false
        }
        return true
    }

    @SuppressLint("CheckResult")
    private fun submitSendRedPackets(redType: Int, redNum: Int, redAmount: Int, redContent: String) {
        // Sends the cached user id, the familyId from the arguments, the trimmed message, the
        // count, the per-packet amount and the type. The call runs on the IO scheduler with
        // results on the main thread, and RetryWithDelay decides whether a failed call is retried.
        apiService.sendFamilyRedPackage(sendFamilyRedPackageReq(CacheData.mUserId, familyId, redContent, redNum, redAmount, redType))
            .compose(SchedulerUtils.ioToMain())
            .retryWhen(RetryWithDelay())
            .subscribe({
                // On code 0, two events tell other views to scroll down and refresh the packet
                // history, the server message is shown if present, and the dialog closes. Any
                // other code goes to SettingUtil.errorCode and the dialog stays open so the user
                // can retry.
                if (it.code == 0) {
                    //静默刷新消息
                    EventBus.getDefault().post(FamilyScollBottomEvent(""))
                    EventBus.getDefault().post(RedpackgeHistoryEve(""))
                    it.msg?.let { msg -> SettingUtil.successCode(activity, msg) }

                    dismiss()
                } else {
                    SettingUtil.errorCode(it.code, activity, it.msg)
                }
            }, {
                // Reached once the stream errors after retryWhen; the dialog stays open.
                ToastUtil.showToast("红包发送失败，请稍后重试~")
            })
    }

    /**
     * Returning true makes the base dialog register with EventBus, which is how
     * RefreshRedPackgeEvent below receives events.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    /** 更新用户金币余额事件发布 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    fun RefreshRedPackgeEvent(event: RefreshRedPackgeEvent) {
        // On code 0, data.a goes to setMyGoldCoin. Errors are ignored, so the previously shown
        // balance stays.
        apiService.getUserPackage(PackageRes(zyxd.fish.live.data.CacheData.mUserId))
            .compose(SchedulerUtils.ioToMain())
            .retryWhen(RetryWithDelay())
            .subscribe({
                if (it.code == 0) {
                    setMyGoldCoin(it.data.a)
                }
            }, {

            })
    }

    /**
     * Test 输入框输入的数字是否在 minVal到 maxVal之间
     * */
    private fun isInRange(minVal: Int, maxVal: Int, test: Int): Boolean {
        // Accepts bounds given in either order, so isInRange(10, 1, 5) tests 5 in 1..10 and
        // returns true. Equal bounds take the else branch, so isInRange(3, 3, 3) tests 3 in 3..3
        // and returns true.
        return if (maxVal > minVal) {
            //maxVal大于minVal
            test in minVal..maxVal
        } else {
            test in maxVal..minVal
        }
    }

}
