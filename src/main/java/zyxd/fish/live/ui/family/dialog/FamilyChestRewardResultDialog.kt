/*
 * Shows the rewards just drawn from a chest. It reuses the preview dialog's binding class but sets
 * fixed title and message text. newInstance stores the reward list and source in the arguments,
 * and initView reads them in initArgs before initRewardInfo binds the list to
 * FamilyActiveChestRewardAdapter. The close icon and the main button both only dismiss, so this
 * dialog sends no requests.
 */
package zyxd.fish.live.ui.family.dialog

import android.os.Bundle
import android.view.View

import com.callenia.baselibrary.bean.FamilyActiveChestRewardItemInfo
import com.daltavia.pins_common.base.BaseDialogFragment
import com.daltavia.pins_common.base.ConfigStyle

import zyxd.fish.live.databinding.FamilyChestRewardPreviewDialogBinding
import zyxd.fish.live.ui.family.adapter.FamilyActiveChestRewardAdapter

/**
 * 宝箱奖励领取结果
 */
class FamilyChestRewardResultDialog : BaseDialogFragment() {

    private lateinit var mBinding: FamilyChestRewardPreviewDialogBinding
    private var mRewardList: ArrayList<FamilyActiveChestRewardItemInfo>? = null
    private var mSource = ""

    override fun onCreateContentView(): Any {
        mBinding = FamilyChestRewardPreviewDialogBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initArgs()
        initRewardInfo()
        initClick()
    }

    private fun initArgs() {
        arguments?.let {
            mRewardList = it.getParcelableArrayList(KEY_DIALOG_INFO)
            mSource = it.getString(KEY_OPEN_SOURCE, mSource)
        }
    }

    private fun initClick() {
        mBinding.ivClose.setOnClickListener {
            dismiss()
        }
        mBinding.btnKnow.setOnClickListener {
            dismiss()
        }
    }

    override fun initData() {
    }

    /**
     * 奖励信息初始化
     */
    private fun initRewardInfo() {
        // The fixed title and message replace the layout's text. The main button keeps the
        // layout's own label, since nothing here sets it.
        mBinding.tvTitle.setText("家族活跃宝箱")
        mBinding.tvContent.setText("恭喜你！获得家族活跃宝箱奖励。")

        // A missing list argument binds an empty list.
        val adapter = FamilyActiveChestRewardAdapter(mRewardList ?: arrayListOf())
        mBinding.rvActiveChest.setAdapter(adapter)
    }

    override fun lazyLoad() {
    }

    companion object {
        private const val KEY_DIALOG_INFO = "dialog_info"
        private const val KEY_OPEN_SOURCE = "open_source"

        /**
         * The preview dialog calls this with an empty source string.
         */
        fun newInstance(
            rewardList: ArrayList<FamilyActiveChestRewardItemInfo>,
            source: String
        ): FamilyChestRewardResultDialog {
            val dialog = FamilyChestRewardResultDialog()
            val bundle = Bundle()
            bundle.putParcelableArrayList(KEY_DIALOG_INFO, rewardList)
            bundle.putString(KEY_OPEN_SOURCE, source)
            dialog.arguments = bundle
            val config = ConfigStyle.CENTER
            config.isCancelable = true
            config.isCanceledOnTouchOutside = true
            dialog.setConfig(config)
            return dialog
        }
    }
}
