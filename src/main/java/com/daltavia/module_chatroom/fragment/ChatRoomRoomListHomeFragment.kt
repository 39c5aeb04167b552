/*
 * Hosts a chat room list screen with two tabs, each a ChatRoomRoomListFragment built with 0 or 1,
 * plus rank and search buttons and a red envelope entrance. initView reads the arguments, builds
 * the tabs, wires the clicks and the entrance, then starts observing the red envelope view model.
 * Every request to getRedEnvelopesRoom carries a fromType. onResume sends 0, which only refreshes
 * the entrance's unopened count. A click sends 1, and only a result tagged 1 may open the returned
 * room.
 */
package com.daltavia.module_chatroom.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.daltavia.frame.utils.ktx.click
import com.daltavia.module_chatroom.databinding.ChatroomFragmentChatRoomRoomListHomeBinding
import com.daltavia.module_chatroom.router.ChatRoomRouter
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_chatroom.router.ChatRoomPinsRouter
import com.daltavia.pins_chatroom.viewmodel.ChatRoomRedEnvelopesViewModel
import com.daltavia.pins_common.base.BaseFragment

class ChatRoomRoomListHomeFragment : BaseFragment() {

    companion object {
        /**
         * The source goes into the arguments bundle under "intent_open_source" so it survives
         * fragment recreation. initArgs reads it back under the same key.
         */
        fun newInstance(source: String): ChatRoomRoomListHomeFragment {
            val fragment = ChatRoomRoomListHomeFragment()
            val bundle = Bundle()
            bundle.putString("intent_open_source", source)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var mBinding: ChatroomFragmentChatRoomRoomListHomeBinding
    /**
     * This stays empty when there are no arguments or the key is missing, because initArgs passes
     * the current value as the fallback.
     */
    private var mSource: String = ""

    // 红包 ViewModel
    private val redEnvelopesViewModel: ChatRoomRedEnvelopesViewModel by viewModels()

    override fun onCreateContentView(): Any {
        mBinding = ChatroomFragmentChatRoomRoomListHomeBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initArgs()
        initTabLayout()
        registerViewClick()

        // 初始化红包入口
        initRedEnvelopesEntrance()

        // 观察红包数据
        observeRedEnvelopesData()
    }

    override fun initData() {
    }

    override fun lazyLoad() {
    }

    private fun initArgs() {
        arguments?.let {
            mSource = it.getString("intent_open_source", mSource)
        }
    }

    private fun initTabLayout() {
        val titleArray = ArrayList<String>()
        titleArray.add("推荐")
        titleArray.add("关注")

        val fragmentList = ArrayList<Fragment>()
        fragmentList.add(ChatRoomRoomListFragment.newInstance(0))
        fragmentList.add(ChatRoomRoomListFragment.newInstance(1))

        // FragmentStateAdapter is bound to this fragment, so the pages live in its child fragment
        // manager. Item count comes from titleArray, so titleArray and fragmentList must keep the
        // same length and order.
        mBinding.viewPager2.apply {
            adapter = object : FragmentStateAdapter(this@ChatRoomRoomListHomeFragment) {
                override fun getItemCount(): Int {
                    return titleArray.size
                }

                override fun createFragment(position: Int): Fragment {
                    return fragmentList[position]
                }
            }
            // With swiping off, pages change only when a tab is tapped, through the mediator.
            isUserInputEnabled = false
        }
        // The mediator needs the adapter set above before attach. It labels tab N with
        // titleArray[N].
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager2) { tab, position ->

            tab.text = titleArray[position]
        }.attach()
    }

    private fun initViewPager() {
        // 监听 tab 选中状态
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                onTabStatusChange(tab, true)
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                onTabStatusChange(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    private fun onTabStatusChange(tab: TabLayout.Tab, isSelected: Boolean) {
    }

    private fun registerViewClick() {
        mBinding.btnServerRank.setOnClickListener {
            ChatRoomRouter.launchChatRoomFullServerRankActivity("全服榜单跳转")
        }
        mBinding.ivChatRoomListSearch.click {
            ChatRoomRouter.launchChatRoomSearchActivity("聊天室搜索跳转")
        }
    }

    private fun initRedEnvelopesEntrance() {
        mBinding.viewGetRedEntrance.setRedEntranceVisible(true)
        // A click sends fromType 1, which the observer treats as a request to enter the returned
        // room.
        mBinding.viewGetRedEntrance.setOnRedEntranceClickListener {
            handleRedEnvelopesEntranceClick(1)
        }
    }

    /**
     *处理红包入口点击
     */
    private fun handleRedEnvelopesEntranceClick(fromType: Int) {
        // A request is made only when the user id is positive. Otherwise neither the unopened
        // count nor navigation happens.
        val userId = AppAccountHelper.getUserId()
        if (userId > 0) {
            redEnvelopesViewModel.getRedEnvelopesRoom(userId, fromType)
        }
    }

    /**
     * 观察红包数据
     */
    private fun observeRedEnvelopesData() {
        redEnvelopesViewModel.redEnvelopesRoomIdResult.observe(viewLifecycleOwner) { bean ->
            val roomId = bean.roomId
            val unopenRoomCount = bean.unopenRoomCount
            // 无论是否可进入房间，都更新未开红包数量
            mBinding.viewGetRedEntrance.updateUnReadCount(unopenRoomCount)
            // Results tagged fromType 0 stop here after the count update. For example, fromType 0
            // with roomId 42 refreshes the badge but opens nothing.
            if (bean.fromType != 1) return@observe
                // 当roomId > 0时，跳转到房间
                if (roomId > 0) {
                    // If the fragment is no longer attached to an activity, the launch is skipped.
                    activity?.let {
                        ChatRoomPinsRouter.launchChatRoomActivity(
                            it,
                            roomId,
                            11,
                            "房间列表抢红包入口"
                        )

                    }
                }

        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume re-queries with fromType 0, keeping the unopened count current without
        // navigating.
        handleRedEnvelopesEntranceClick(0)
    }
}
