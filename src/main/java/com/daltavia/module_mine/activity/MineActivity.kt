/*
 * Shows a page with a translucent title bar titled from mSource that closes on back. initData
 * registers an observer on MineViewModel's mLiveData4HttpResult and then asks the view model to
 * load data. mBinding is assigned in onCreateContentView, so that must run before initView and
 * initData read it.
 */
package com.daltavia.module_mine.activity

import android.os.Bundle
import androidx.activity.viewModels
import com.daltavia.frame.utils.StatusBarUtils
import com.daltavia.module_mine.databinding.MineActivityMineBinding
import com.daltavia.module_mine.viewmodel.MineViewModel
import com.daltavia.pins_common.base.BaseActivity

class MineActivity : BaseActivity() {

    private lateinit var mBinding: MineActivityMineBinding

    @JvmField
    var mUserId = 0

    @JvmField
    var mSource: String = ""

    /**
     * Scoped to this activity, so any fragment inside it that uses activityViewModels gets this
     * same instance.
     */
    private val mViewModel by viewModels<MineViewModel>()

    override fun onCreateContentView(): Any = MineActivityMineBinding.inflate(
        layoutInflater
    ).apply { mBinding = this }.root


    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar()
        registerViewClick()
    }

    override fun initData() {
        observeLiveDataChange()

        mViewModel.requestData()
    }

    private fun initTitleBar() {
        StatusBarUtils.setTitleBarTranslucent(mBinding.titleBar)
        mBinding.titleBar.setTitle("页面来源$mSource")
    }


    private fun registerViewClick() {
        mBinding.titleBar.setOnBackClickListener { finish() }
    }


    private fun observeLiveDataChange() {
        mViewModel.mLiveData4HttpResult.observe(this) { responseData ->

        }
    }

}
