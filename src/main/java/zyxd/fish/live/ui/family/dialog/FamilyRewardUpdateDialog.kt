/*
 * Shows a centered, dismissable dialog that compares a family reward's old and new values. A
 * caller builds it through newInstance, which packs the change bean and the open source into the
 * fragment arguments and applies a cancelable center style. When the view is created, initView
 * reads those arguments back, fills both values with upgrade or demotion styling, and wires the
 * button that closes the dialog. With no bean, the content views keep their inflated defaults.
 */
package zyxd.fish.live.ui.family.dialog

import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.blankj.utilcode.util.SpanUtils
import com.callenia.baselibrary.bean.FamilyRewardChangeBean
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.GlideUtilNew
import com.daltavia.pins_common.base.BaseDialogFragment
import com.daltavia.pins_common.base.ConfigStyle
import com.zysj.tcyda.R
import zyxd.fish.live.databinding.FamilyRewardUpdateDialogBinding

/**
 * 家族超级奖励等级变化弹窗
 */
class FamilyRewardUpdateDialog : BaseDialogFragment() {

    companion object {

        /**
         * These keys are shared by newInstance and initArgs, so both sides must use the same
         * strings.
         */
        private const val KEY_DIALOG_INFO = "dialog_info"
        private const val KEY_OPEN_SOURCE = "open_source"

        /**
         * 创建弹窗实例
         * @param rewardChangeBean 弹窗数据
         * @param source 弹窗打开来源
         */
        fun newInstance(rewardChangeBean: FamilyRewardChangeBean, source: String): FamilyRewardUpdateDialog {
            val dialog = FamilyRewardUpdateDialog()
            val args = Bundle()
            args.putParcelable(KEY_DIALOG_INFO, rewardChangeBean)
            args.putString(KEY_OPEN_SOURCE, source)
            dialog.arguments = args
            // Both cancel flags are set on the config before it is handed to setConfig.
            val config = ConfigStyle.CENTER
            config.cancelable = true
            config.canceledOnTouchOutside = true
            dialog.setConfig(config)
            return dialog
        }
    }

    /**
     * Ui实例
     */
    private lateinit var mBinding: FamilyRewardUpdateDialogBinding

    /**
     * 数据
     */
    private var mRewardBean: FamilyRewardChangeBean? = null

    /**
     * 弹窗打开来源
     */
    private var mSource = ""

    /**
     * 等级升级 条目右侧背景
     */
    private val upgradesItemBgStyle by lazy {
        // The lazy values are built only on first use, which happens in initRewardInfo.
        intArrayOf(Color.parseColor("#FFEED5"), Color.parseColor("#F8DFBC"))
    }

    /**
     * 等级升级 条目右侧文字颜色
     */
    private val upgradesTextColor by lazy {
        Color.parseColor("#BB6509")
    }

    /**
     * 等级降级 条目右侧背景
     */
    private val demotionItemBgStyle by lazy {
        // The same color is given twice, so setBackgroundColors gets a two-entry array just like
        // the upgrade style.
        intArrayOf(Color.parseColor("#CBF0D1"), Color.parseColor("#CBF0D1"))
    }

    /**
     * 等级降级 条目右侧文字颜色
     */
    private val demotionTextColor by lazy {
        Color.parseColor("#10952B")
    }

    override fun onCreateContentView(): Any {
        // mBinding is set only here, and initRewardInfo and initClick read it, so they must not
        // run before this.
        mBinding = FamilyRewardUpdateDialogBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Order matters: initArgs stores mRewardBean and mSource, which initRewardInfo then reads.
        initArgs()
        initRewardInfo()
        initClick()
    }

    override fun initData() {
    }

    override fun lazyLoad() {
    }

    /**
     * 初始化参数
     */
    private fun initArgs() {
        val args = arguments
        if (args != null) {
            // The as? cast yields null if the key is missing or holds another Parcelable type, and
            // initRewardInfo then fills nothing.
            mRewardBean = args.getParcelable<Parcelable>(KEY_DIALOG_INFO) as? FamilyRewardChangeBean
            // mSource keeps its empty default when the key is absent.
            mSource = args.getString(KEY_OPEN_SOURCE, mSource)
        }
    }

    /**
     * 按钮点击
     */
    private fun initClick() {
        // 知道了
        mBinding.btnKnow.setOnClickListener {
            dismiss()
        }
    }

    /**
     * 初始化弹窗升级信息
     */
    private fun initRewardInfo() {
        // A null bean leaves every view as inflated.
        mRewardBean?.let { bean ->
            GlideUtilNew.loadNoBg(mBinding.ivTopIcon, bean.titleIcon)
            mBinding.tvContent.text = bean.text
            // 1: 等级升级
            when (bean.changeType) {
                // Only 1 selects the upgrade style; any other value, such as 0 or 2, falls through
                // to the demotion style.
                1 -> {
                    mBinding.llTargetValue.delegate.setBackgroundColors(upgradesItemBgStyle)
                    mBinding.tvTargetValue.setTextColor(upgradesTextColor)
                    mBinding.tvRewardNameRight.setTextColor(upgradesTextColor)
                    mBinding.ivTrend.setImageResource(R.mipmap.family_reward_update_upgrade_ic)
                }
                else -> {
                    // 其他类型按降级样式展示
                    mBinding.llTargetValue.delegate.setBackgroundColors(demotionItemBgStyle)
                    mBinding.tvTargetValue.setTextColor(demotionTextColor)
                    mBinding.tvRewardNameRight.setTextColor(demotionTextColor)
                    mBinding.ivTrend.setImageResource(R.mipmap.family_reward_update_demotion_ic)
                }
            }
            // 新值
            mBinding.tvTargetValue.text = SpanUtils().append(bean.newRatio)
                .append(bean.unit)
                .setFontSize(AppUtils.dip2px(12f))
                .create()

            // SpanUtils applies setFontSize to the most recent append, so only the unit is shrunk
            // to 12dp: newRatio "5" with unit "%" shows a full-size 5 and a small %. The old value
            // below is built the same way.
            mBinding.tvRewardNameRight.text = bean.awardText

            // 旧值
            mBinding.tvCurrValue.text = SpanUtils().append(bean.oldRatio).append(bean.unit).setFontSize(AppUtils.dip2px(12f)).create()
            // Both sides show the same award text, but only the right label was recolored by
            // changeType.
            mBinding.tvRewardNameLeft.text = bean.awardText

            // GONE rather than INVISIBLE, so a null or blank tip takes no space in the layout.
            if (bean.tipsText.isNullOrBlank()) {
                mBinding.tvTips.visibility = View.GONE
            } else {
                mBinding.tvTips.text = bean.tipsText
                mBinding.tvTips.visibility = View.VISIBLE
            }
        }
    }
}
