/*
 * Shows the newcomer gift pack as a centred dialog that lists its goods and sends the user to the
 * recharge center to buy them. newInstance puts the goods response and the opening source into the
 * arguments. initView reads both back, fills the goods list and wires the close and pay buttons.
 * The pay button passes that same source on to the recharge center before dismissing.
 */
package com.daltavia.module_riches.dialog

import android.os.Bundle
import android.view.View
import com.callenia.baselibrary.bean.NewcomerGiftPackGoodsRes
import com.daltavia.module_riches.adapter.NewcomerGiftPackGoodsAdapter
import com.daltavia.module_riches.databinding.RichesDialogNewcomerGiftPackBinding
import com.daltavia.module_riches.router.RichesRouter
import com.daltavia.pins_common.base.BaseDialogFragment
import com.daltavia.pins_common.base.ConfigStyle

/**
 * 新人礼包: 去充值中心购买
 */
class NewcomerGiftPackDialog : BaseDialogFragment() {
    private lateinit var mBinding: RichesDialogNewcomerGiftPackBinding

    companion object {
        /**
         * Both values go into the arguments bundle, which the fragment framework keeps when it
         * recreates the dialog.
         */
        fun newInstance(res: NewcomerGiftPackGoodsRes, location: String): NewcomerGiftPackDialog {
            val fragment = NewcomerGiftPackDialog()
            fragment.arguments = Bundle().apply {
                putSerializable("intent_page_data", res)
                putString("intent_open_source", location)
            }
            fragment.setConfig(ConfigStyle.CENTER)
            return fragment
        }
    }

    override fun onCreateContentView(): Any {
        mBinding = RichesDialogNewcomerGiftPackBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // A missing argument gives null through the safe calls, so the adapter is handed null
        // rather than the cast throwing; when goods are present, toMutableList gives the adapter
        // its own copy of the list.
        val res = arguments?.getSerializable("intent_page_data") as NewcomerGiftPackGoodsRes?
        mBinding.rvGoods.adapter = NewcomerGiftPackGoodsAdapter().apply { setNewInstance(res?.goodsList?.toMutableList()) }
        mBinding.ivClose.setOnClickListener { dismiss() }
        mBinding.btnGotoPay.setOnClickListener {
            // The source is passed on unchanged, and it is null if the dialog was built without
            // newInstance.
            RichesRouter.launchRechargeCenterActivity(arguments?.getString("intent_open_source"))
            dismiss()
        }
    }

    override fun initData() {
    }
}
