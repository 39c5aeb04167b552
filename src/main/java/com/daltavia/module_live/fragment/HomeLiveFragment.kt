/*
 * Shows a two-tab pager of live-room lists: a ViewPager2 with a FragmentStateAdapter serves the
 * recommend page and the like page, and TabLayoutMediator labels each tab from the title at the
 * same index. A float-screen handler of the live type is registered with the helper on resume and
 * removed on pause. The data hooks are empty, because each child page loads its own list.
 */
package com.daltavia.module_live.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.callenia.baselibrary.em.FloatScreenTypeEnum
import com.callenia.baselibrary.manager.FloatScreenFullPlayHelper
import com.callenia.baselibrary.utils.AppUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.daltavia.module_live.R
import com.daltavia.module_live.databinding.LiveFragmentHomeLiveBinding
import com.daltavia.pins_common.base.BaseFragment

class HomeLiveFragment : BaseFragment() {

    private lateinit var binding: LiveFragmentHomeLiveBinding

    override fun onCreateContentView(): Any {
        binding = LiveFragmentHomeLiveBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initTabLayout()
    }

    private fun initTabLayout() {
        // The titles and the fragments are matched by index, so both lists must keep the same
        // order and length; the item count comes from the titles, so an extra title would make
        // createFragment index past the fragment list.
        val titleArray = arrayListOf<String>()
        titleArray.add(AppUtils.getString(R.string.topic_enter_hot))
        titleArray.add(AppUtils.getString(R.string.dynamic_like_title))

        val fragmentList = arrayListOf<Fragment>()
        fragmentList.add(HomeLiveRecommendFragment.newInstance())
        fragmentList.add(HomeLiveLikeFragment.newInstance())

        // The adapter is built on this fragment, so the pages live in its child fragment manager
        // and follow its lifecycle.
        binding.viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = titleArray.size
            override fun createFragment(position: Int) = fragmentList[position]
        }
        // attach() needs the adapter to be set on the pager first, which is why it runs after the
        // assignment above.
        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
            tab.text = titleArray[position]
        }.attach()
    }

    override fun initData() {}

    override fun lazyLoad() {}

    /**
     *  页面可见时注册直播类型的飘屏处理
     */
    override fun onResume() {
        super.onResume()
        FloatScreenFullPlayHelper.registerFragmentFloatScreenHandler(this, FloatScreenTypeEnum.LIVE)
    }

    /**
     * Undoes the onResume registration, so the handler is active only while this page is resumed.
     */
    override fun onPause() {
        super.onPause()
        FloatScreenFullPlayHelper.unRegisterFragmentFloatScreenHandler()
    }

    companion object {
        fun newInstance() = HomeLiveFragment()
    }
}
