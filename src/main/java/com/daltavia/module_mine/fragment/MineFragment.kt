/*
 * Shows a text view that toasts when tapped and mirrors the f value of results posted to the
 * hosting activity's MineViewModel. The fragment issues no request itself, so the text changes
 * only when another holder of the same view model triggers a load.
 */
package com.daltavia.module_mine.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.callenia.baselibrary.utils.ToastUtil
import com.daltavia.module_mine.databinding.MineFragmentMineBinding
import com.daltavia.module_mine.viewmodel.MineViewModel
import com.daltavia.pins_common.base.BaseFragment

class MineFragment : BaseFragment() {
    private lateinit var mBinding: MineFragmentMineBinding

    /**
     * activityViewModels ties this to the hosting activity, so the fragment shares one instance
     * with that activity and its other fragments.
     */
    private val mViewModel: MineViewModel by activityViewModels()

    override fun onCreateContentView(): Any =
        MineFragmentMineBinding.inflate(layoutInflater).apply { mBinding = this }.root

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initTitleBar()
        registerViewClick()
    }

    override fun initData() {
        observeLiveDataChange()
    }

    override fun lazyLoad() {
    }

    private fun initTitleBar() {

    }

    private fun registerViewClick() {
        mBinding.tvContent.setOnClickListener {
            ToastUtil.showToast("MineFragment~~~~")
        }
    }

    private fun observeLiveDataChange() {
        mViewModel.mLiveData4HttpResult.observe(this) {
            // A null result, or a null f, passes null to the text view, which leaves it empty.
            mBinding.tvContent.text = it?.f
        }
    }

}
