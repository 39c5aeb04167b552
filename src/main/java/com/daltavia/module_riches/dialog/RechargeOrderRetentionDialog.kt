/*
 * Offers to finish an unpaid recharge order in a centred dialog that shows the order's coins and
 * amount. newInstance stores the order and the opening source in the arguments. initView reads the
 * order back and fills the two labels. On the pay button it hands the order to the recharge
 * center's view model, which publishes the order's id and pay type, and then it dismisses.
 */
package com.daltavia.module_riches.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.daltavia.module_riches.bean.RechargeUnPaidOrderBean
import com.daltavia.module_riches.databinding.RichesDialogRechargeOrderRetentionBinding
import com.daltavia.module_riches.viewmodel.RechargeCenterViewModel
import com.daltavia.pins_common.base.BaseDialogFragment
import com.daltavia.pins_common.base.ConfigStyle

/**
 * 未支付订单挽留: 继续支付该订单
 */
class RechargeOrderRetentionDialog : BaseDialogFragment() {
    private lateinit var mBinding: RichesDialogRechargeOrderRetentionBinding
    /**
     * This is scoped to the host activity, so every fragment of that activity asking for this type
     * gets the one shared instance, and continueToPay reaches that shared state.
     */
    private val mViewModel: RechargeCenterViewModel by activityViewModels()

    companion object {
        fun newInstance(order: RechargeUnPaidOrderBean, location: String): RechargeOrderRetentionDialog {
            val fragment = RechargeOrderRetentionDialog()
            fragment.arguments = Bundle().apply {
                putSerializable("intent_page_data", order)
                putString("intent_open_source", location)
            }
            fragment.setConfig(ConfigStyle.CENTER)
            return fragment
        }
    }

    override fun onCreateContentView(): Any {
        mBinding = RichesDialogRechargeOrderRetentionBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // With no order argument, the coin label shows 0 and the amount shows only the yuan sign
        // followed by an empty string.
        val order = arguments?.getSerializable("intent_page_data") as RechargeUnPaidOrderBean?
        mBinding.tvCoins.text = "金币${order?.coins ?: 0}个"
        mBinding.tvAmount.text = "￥${order?.amountRmb ?: ""}"
        mBinding.ivClose.setOnClickListener { dismiss() }
        mBinding.btnGotoPay.setOnClickListener {
            // Without an order the tap only dismisses, and nothing reaches the view model.
            order?.let { mViewModel.continueToPay(it) }
            dismiss()
        }
    }

    override fun initData() {
    }
}
