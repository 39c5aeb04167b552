/*
 * Shows a tab bar over a pager of four relation lists, and builds them only the first time the
 * page becomes visible to the user. newInstance stores a source string in the arguments, and
 * initView copies it into mSource. setUserVisibleHint uses isFirstLoaded so that initTabLayout
 * runs once. That setup pairs each title with a fragment, then links the tabs to the pager.
 */
package com.daltavia.pins_mine.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.daltavia.pins_common.base.BaseFragment
import com.daltavia.pins_mine.databinding.MineFragmentHoneyBinding

class HoneyFragment : BaseFragment() {
    companion object {
        fun newInstance(source: String) = HoneyFragment().apply {
            arguments = Bundle().apply {
                putString("intent_open_source", source)
            }
        }
    }

    private lateinit var mBinding: MineFragmentHoneyBinding

    private var mSource = ""

    override fun onCreateContentView(): Any {
        mBinding = MineFragmentHoneyBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initArgs()
        registerViewClick()
    }

    private fun initArgs() {
        arguments?.let {
            // If the key is missing, the current value, the empty initial string, is kept.
            mSource = it.getString("intent_open_source", mSource)
        }
    }

    override fun initData() {

    }

    override fun lazyLoad() {

    }

    private var isFirstLoaded = true

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The flag is cleared before the setup runs, so later visibility changes never rebuild the
        // adapter or attach a second mediator.
        if (isVisibleToUser && isFirstLoaded) {
            isFirstLoaded = false
            onPageFirstVisible()
        }
    }

    private fun onPageFirstVisible() {
        initTabLayout()
    }

    private fun initTabLayout() {
        val titleArray = arrayListOf("亲密","好友","我喜欢的","喜欢我的")
        val fragmentList = ArrayList<Fragment>()
        // Relation types: 5 = intimate, 1 = friends, 2 = I like, 3 = likes me
        fragmentList.add(RelationFragment.newInstance(5, true,true,"首页亲密Tab"))
        fragmentList.add(RelationFragment.newInstance(1, true,true,"首页亲密Tab"))
        fragmentList.add(RelationFragment.newInstance(2, true,true,"首页亲密Tab"))
        fragmentList.add(RelationFragment.newInstance(3, true,true,"首页亲密Tab"))
        // The item count comes from titleArray but pages come from fragmentList, so both lists
        // must keep the same length and order. For example, position 2 pairs the third title with
        // the type-2 fragment.
        mBinding.viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return titleArray.size
            }
            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }
        }
        // With swiping off, pages change only when the user taps a tab.
        mBinding.viewPager2.isUserInputEnabled = false
        val mediator = TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager2, TabLayoutMediator.TabConfigurationStrategy { tab, position -> //这里可以自定义TabView
            tab.text = titleArray[position]
        })
        // This must follow the adapter assignment above, because attach fails if the ViewPager2
        // has no adapter yet.
        mediator.attach()

    }

    private fun registerViewClick() {
    }


}
