package com.daltavia.module_fate.dialog

import android.os.Bundle
import android.view.View
import com.daltavia.module_fate.databinding.FateDialogPositionPermissionsBinding
import com.daltavia.pins_common.base.BaseDialogFragment
import com.daltavia.pins_common.base.ConfigStyle

/**
 * 定位权限被永久拒绝时, 引导去设置页开启
 */
class FatePositionPermissionsDialogFragment : BaseDialogFragment() {
    private lateinit var mBinding: FateDialogPositionPermissionsBinding
    private var onConfirm: (() -> Unit)? = null

    companion object {
        fun newInstance(): FatePositionPermissionsDialogFragment =
            FatePositionPermissionsDialogFragment().apply { setConfig(ConfigStyle.CENTER) }
    }

    fun setOnConfirmClickListener(block: () -> Unit): FatePositionPermissionsDialogFragment {
        onConfirm = block
        return this
    }

    override fun onCreateContentView(): Any {
        mBinding = FateDialogPositionPermissionsBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding.tvCancel.setOnClickListener { dismiss() }
        mBinding.tvConfirm.setOnClickListener {
            onConfirm?.invoke()
            dismiss()
        }
    }

    override fun initData() {
    }
}
