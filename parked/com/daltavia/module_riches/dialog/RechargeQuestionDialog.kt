package com.daltavia.module_riches.dialog

import android.os.Bundle
import android.view.View
import com.daltavia.module_riches.databinding.RichesDialogRechargeQuestionBinding
import com.daltavia.pins_common.base.BaseDialogFragment
import com.daltavia.pins_common.base.ConfigStyle

/**
 * 充值常见问题
 */
class RechargeQuestionDialog : BaseDialogFragment() {
    private lateinit var mBinding: RichesDialogRechargeQuestionBinding

    companion object {
        fun newInstance(location: String): RechargeQuestionDialog {
            val fragment = RechargeQuestionDialog()
            fragment.arguments = Bundle().apply { putString("intent_open_source", location) }
            fragment.setConfig(ConfigStyle.BOTTOM)
            return fragment
        }
    }

    override fun onCreateContentView(): Any {
        mBinding = RichesDialogRechargeQuestionBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding.ivClose.setOnClickListener { dismiss() }
    }

    override fun initData() {
    }
}
