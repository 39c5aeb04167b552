/*
 * Hosts a two-page pager of share lists whose tab bar is hidden and shown by emissions from a view
 * model shared with the host activity. initView reads the arguments written by newInstance, then
 * builds the pager and tabs, then subscribes to the view model. The arguments must be read first
 * because both child pages receive mShareSourceType when they are built. Each tab has a custom
 * view whose title is restyled whenever the selection changes.
 */
package com.daltavia.pins_mine.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.visible
import com.callenia.baselibrary.utils.AppUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.daltavia.pins_common.base.BaseFragment
import com.daltavia.pins_common.helper.CommonTabLayoutHelper
import com.daltavia.pins_mine.R
import com.daltavia.pins_mine.databinding.MineFragmentShareParentBinding
import com.daltavia.pins_mine.viewmodel.ShareOperationViewModel

class MineShareParentFragment: BaseFragment() {

    private lateinit var mBinding: MineFragmentShareParentBinding;
    /**
     * activityViewModels scopes this view model to the host activity, so other fragments of that
     * activity that get it the same way observe the same LiveData instances.
     */
    private val mViewModel: ShareOperationViewModel by activityViewModels()
    private var mSource: String = ""
    private var mShareSourceType: String = ""
    private var showTabIndicator = true    //是否展示TAB下划线

    companion object {
        /**
         * Both values are stored under the keys that initArgs reads back. A fragment built with
         * the bare constructor keeps both fields as empty strings.
         */
        fun newInstance(source: String, shareSourceType: String): MineShareParentFragment {
            val fragment = MineShareParentFragment()
            val args = Bundle()
            args.putString("intent_open_source", source)
            args.putString("intent_room_share_source", shareSourceType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateContentView(): Any {
        mBinding = MineFragmentShareParentBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initArgs()
        initTitleBar()
        registerViewClick()
        initView()
        observeLiveDataChange()
    }

    private fun initArgs(){
        arguments?.let {
            // The current field value is passed as the default, so a missing key leaves the empty
            // string in place instead of null.
            mSource = it.getString("intent_open_source", mSource)
            mShareSourceType = it.getString("intent_room_share_source", mShareSourceType)
        }
    }

    private fun initTitleBar() {

    }

    private fun registerViewClick() {

    }

    private fun initView(){
        initTabLayout()
    }

    override fun initData() {
    }

    override fun lazyLoad() {
    }

    private fun initTabLayout(){
        val titleArray = ArrayList<String>()
        titleArray.add("亲密")
        titleArray.add("好友")
        val fragmentList = ArrayList<Fragment>()

        // The two pages differ only in the first argument: 2 for the first tab and 3 for the
        // second. Both get the same source type.
        val intimateFragment: MineShareItemFragment = MineShareItemFragment.newInstance(2, true, true, "分享", shareSourceType = mShareSourceType)
        val friendFragment: MineShareItemFragment = MineShareItemFragment.newInstance(3, true, true, "分享", shareSourceType = mShareSourceType)
        fragmentList.add(intimateFragment)
        fragmentList.add(friendFragment)
        // createFragment returns the same prebuilt instances rather than new ones, so position 0
        // is always intimateFragment ("亲密") and position 1 friendFragment ("好友"); getItemCount
        // is tied to titleArray, so both lists must grow together.
        mBinding.viewPager2.adapter = object : FragmentStateAdapter(this@MineShareParentFragment) {
            override fun getItemCount(): Int {
                return titleArray.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }
        }
        mBinding.viewPager2.isUserInputEnabled = true
        // attach calls this block once per page. With two pages, tab 0 starts styled as selected
        // and tab 1 as unselected. The listener below does not fire for this initial state.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager2) { tab, position ->
            tab.text = titleArray[position]
            val isSelected = position == 0
            tab.customView =
                CommonTabLayoutHelper.getTabCustomView(titleArray[position], isSelected)
            onTabStatusChange(tab.customView, isSelected)
        }.attach()
        // TabLayoutMediator switches pages on its own. This listener only keeps the custom title
        // styling in step with the selection after attach.
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                onTabStatusChange(tab.customView, true)
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                onTabStatusChange(tab.customView, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Switching from unselected to selected raises the title from 16 to 18 dip and makes it bold.
     * A tab with no custom view is left unchanged.
     */
    private fun onTabStatusChange(tabView: View?, isSelected: Boolean) {
        tabView?.let {
            val tvTabTitle = tabView.findViewById<TextView>(R.id.tvTabTitle)
            if (isSelected) {
                tvTabTitle.setTextColor(AppUtils.getColor(R.color.transparent_10_black))
                tvTabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                tvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            } else {
                tvTabTitle.setTextColor(AppUtils.getColor(R.color.color_AEAEB2))
                tvTabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                tvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            }
        }
    }

    private fun observeLiveDataChange(){
        // observe(this) binds these subscriptions to the fragment's lifecycle, not its view's
        // lifecycle. The emitted values are never read, so only the fact that an emission arrived
        // matters.
        mViewModel.mSearchResult.observe(this){
        }
        // After any dataListResult emission, the tabs and divider stay hidden until
        // searchInputResult emits again.
        mViewModel.dataListResult.observe(this){
            mBinding.tabLayout.gone()
            mBinding.shareSplitLine.gone()
        }
        mViewModel.searchInputResult.observe(this){
            mBinding.tabLayout.visible()
            mBinding.shareSplitLine.visible()
        }
    }
}
