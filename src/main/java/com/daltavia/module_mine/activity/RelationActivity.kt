/*
 * Hosts a RelationFragment for the relation kind given by mRelation, under a translucent title bar
 * that closes on back. The title bar and the fragment take their title from the same getPageTitle
 * mapping. mRelation and mShowOperation are read only when initView runs, so they must be set
 * before then.
 */
package com.daltavia.module_mine.activity

import android.os.Bundle
import com.daltavia.frame.utils.StatusBarUtils
import com.daltavia.module_mine.databinding.MineActivityRelationBinding
import com.daltavia.pins_common.base.BaseActivity
import com.daltavia.pins_mine.fragment.RelationFragment

class RelationActivity : BaseActivity() {

    private lateinit var mBinding: MineActivityRelationBinding

    @JvmField
    var mRelation: Int = 0

    @JvmField
    var mSource: String = ""

    @JvmField
    var mShowOperation: Boolean = false


    /**
     * Stores the binding before returning its root, because initView reads mBinding.
     */
    override fun onCreateContentView(): Any = MineActivityRelationBinding
        .inflate(layoutInflater)
        .also { mBinding = it }
        .run { root }


    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar()
        setContentFragment()
        registerViewClick()
    }


    override fun initData() {
    }


    private fun setContentFragment() {
        // replace removes any fragment already in the container. commit is scheduled rather than
        // run at once, so the fragment appears after this method returns.
        supportFragmentManager.beginTransaction()
            .replace(
                mBinding.relationFragmentContainer.id,
                RelationFragment.newInstance(mRelation, mShowOperation, false,getPageTitle()),
                ""
            )
            .commit()
    }


    private fun initTitleBar() {
        StatusBarUtils.setTitleBarTranslucent(mBinding.titleBar)
        mBinding.titleBar.setTitle(getPageTitle())
    }

    /**
     * Maps relation codes 1 to 5 to fixed titles. Any other value, including the default 0, falls
     * back to the generic title. For example, mRelation = 4 gives the blacklist title.
     */
    private fun getPageTitle(): String = when (mRelation) {
        1 -> "我的好友"
        2 -> "我喜欢的"
        3 -> "喜欢我的"
        4 -> "黑名单"
        5 -> "亲密好友"
        else -> "用户关系"
    }


    private fun registerViewClick() {
        mBinding.titleBar.setOnBackClickListener { finish() }
    }

}
