package com.daltavia.module_riches.dialog

import android.os.Bundle
import android.view.View
import com.callenia.baselibrary.bean.RechargeSuccessDialogInfo
import com.daltavia.module_riches.databinding.RichesDialogRechargeArriveBinding
import com.daltavia.pins_common.base.BaseDialogFragment
import com.daltavia.pins_common.base.ConfigStyle

/**
 * 充值到账
 */
class RechargeArriveDialog : BaseDialogFragment() {
    private lateinit var mBinding: RichesDialogRechargeArriveBinding
    private var mInfo: RechargeSuccessDialogInfo? = null

    companion object {
        fun newInstance(info: RechargeSuccessDialogInfo?, location: String = ""): RechargeArriveDialog {
            val fragment = RechargeArriveDialog()
            fragment.mInfo = info
            fragment.arguments = Bundle().apply { putString("intent_open_source", location) }
            fragment.setConfig(ConfigStyle.CENTER)
            return fragment
        }
    }

    override fun onCreateContentView(): Any {
        mBinding = RichesDialogRechargeArriveBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding.btnConfirm.setOnClickListener { dismiss() }
    }

    override fun initData() {
    }
}
