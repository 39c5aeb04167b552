/*
 * Shows a bottom music panel for one chat room, with a two-tab pager for the current playlist and
 * song picking, plus a search box that swaps the pager for a search-result fragment. newInstance
 * stores the room id and source in the arguments, initView reads them and builds the views, and
 * initData then subscribes to the view model results. Selecting a tab and typing a search both
 * call musicViewModel.getMusicInfoList with list type 0, 1 or 2. Playlist results rewrite the
 * first tab's title. mCurrTabPos is written by the tab listener and read by onTabStatusChange. The
 * panel dismisses itself when a global room change turns the music switch off.
 */
package com.daltavia.module_chatroom.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.callenia.baselibrary.extras.dp2px
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.visible
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.LogUtil
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.frame.utils.KeyboardUtils
import com.daltavia.module_chatroom.R
import com.daltavia.module_chatroom.fragment.ChatRoomMusicItemFragment
import com.daltavia.module_chatroom.databinding.ChatroomDialogMusicBinding
import com.daltavia.module_chatroom.viewmodel.ChatRoomMusicViewModel
import com.daltavia.module_chatroom.viewmodel.GlobalChatRoomMessageViewModel
import com.daltavia.pins_common.base.BaseDialogFragment
import com.daltavia.pins_common.base.ConfigStyle
import com.daltavia.pins_common.helper.CommonTabLayoutHelper
import com.daltavia.pins_rtc.interfaces.MusicActionType
import kotlin.math.abs

/**
 * des : 音乐面板
 */
class ChatRoomMusicDialog : BaseDialogFragment() {
    private lateinit var mBinding: ChatroomDialogMusicBinding
    private var mRoomId: Long = 0
    private var mCurrTabPos: Int = 0
    private val TAG = "ChatRoomMusicDialog_"
    /**
     * Obtained from an app-wide provider, so the modify events it emits come from that shared
     * instance rather than one owned by this dialog.
     */
    private val globalRoomMessageViewModel = ArmsUtils.appViewModelProvider().get(GlobalChatRoomMessageViewModel::class.java)
    override val dialogWidth: Int = ViewGroup.LayoutParams.MATCH_PARENT
    /**
     * Scoped to the host activity, so other fragments in the same activity that ask for
     * ChatRoomMusicViewModel through activityViewModels get this same instance.
     */
    private val musicViewModel by activityViewModels<ChatRoomMusicViewModel>()
    private var mSource = ""
    /**
     * Target height for cosRankContainer whenever the keyboard is hidden.
     */
    private val originalContainerHeight = dp2px(520)

    companion object {
        // The argument keys written here must match the ones initArgs reads, otherwise the room id
        // falls back to 0 and the source to an empty string.
        fun newInstance(roomId: Long, source: String): ChatRoomMusicDialog {
            val dialog = ChatRoomMusicDialog()
            val bundle = Bundle()
            bundle.putString("intent_open_source", source)
            bundle.putLong("intent_room_id", roomId)
            dialog.arguments = bundle
            // Sets up the bottom style to be cancelable, to close on an outside touch and to leave
            // the background undimmed, then hands it to the dialog.
            ConfigStyle.BOTTOM.apply {
                this.isCancelable = true
                this.isCanceledOnTouchOutside = true
                this.dimAmount = 0.0f
                dialog.setConfig(this)
            }
            return dialog
        }
    }

    override fun onCreateContentView(): Any {
        mBinding = ChatroomDialogMusicBinding.inflate(layoutInflater)
        return mBinding.root
    }

    /**
     * initArgs must run first, because initTabLayout and initSearchMusicFragment pass mRoomId to
     * the fragments they create; initKeyboardListener needs the dialog's window.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        initArgs()
        registerViewClick()
        initTabLayout()
        initSearchMusicFragment()
        initKeyboardListener()
    }

    override fun initData() {
        observeLiveDataChange()
    }

    private fun initArgs() {
        arguments?.let {
            // Each getter falls back to the field's current value, so a missing key leaves it as
            // "" or 0.
            mSource = it.getString("intent_open_source", mSource)
            mRoomId = it.getLong("intent_room_id", mRoomId)
        }
    }

    private fun registerViewClick() {
        addSearchInputListener()
        addClickMoreListener()
        addClearListener()
    }

    private fun observeLiveDataChange() {
        observeMusicAction()
        observeMusicPlayList()
        observerMusicSwitchModify()
    }

    // 音乐搜索结果，搜索其他音乐
    private fun initSearchMusicFragment() {
        // If the fragment manager already restored a fragment in this container, adding another
        // would stack a duplicate search list.
        if (childFragmentManager.findFragmentById(R.id.fraContainerMusicSearchResult) != null) return
        // List type 2 is the same type the search box sends with its query.
        childFragmentManager
            .beginTransaction()
            .add(
                R.id.fraContainerMusicSearchResult,
                ChatRoomMusicItemFragment.newInstance(mRoomId, 2, "音乐弹窗")
            )
            .commit()
    }

    private fun initTabLayout() {
        val titleArray = arrayListOf<String>()
        titleArray.add("当前播放 \u00a0\u00a0\u00a0\u00a0 ")
        titleArray.add("去点歌")
        val fragmentArray = arrayListOf<Fragment>()
        fragmentArray.add(ChatRoomMusicItemFragment.newInstance(mRoomId, 0, "音乐弹窗"))
        fragmentArray.add(ChatRoomMusicItemFragment.newInstance(mRoomId, 1, "音乐弹窗"))
        // createFragment returns the instances built above instead of new ones, so each page keeps
        // the fragment created for it here.
        val pagerAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = titleArray.size

            override fun createFragment(position: Int): Fragment = fragmentArray[position]
        }
        mBinding.viewPager2.adapter = pagerAdapter
        mBinding.viewPager2.setUserInputEnabled(true)
        // Only position 0 is styled as selected. Because mCurrTabPos starts at 0, its
        // onTabStatusChange call also loads list type 0.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager2) { tab, position ->
            tab.text = titleArray[position]
            val isCurrentTab = position == 0
            tab.customView = CommonTabLayoutHelper.getTabCustomViewWithSubtitle(titleArray[position], isCurrentTab)
            onTabStatusChange(tab.customView, isCurrentTab)
        }.attach()

        // The listener is added after attach, so the first tab's initial styling and loading come
        // from the mediator callback above rather than from onTabSelected.
        val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // 选中的tab的position值
                mCurrTabPos = tab.position
                onTabStatusChange(tab.customView, true)
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                onTabStatusChange(tab.customView, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        }
        mBinding.tabLayout.addOnTabSelectedListener(onTabSelectedListener)
    }

    /**
     * A null custom view is ignored. A selected tab reloads its list: tab 0 hides the search bar
     * and fetches type 0, and any other tab shows it and fetches type 1. An unselected tab hides
     * the indicator and shrinks its title to 16dp in #B3FFFFFF, which is white at about 70%
     * opacity. The subtitle gets the same bold white 18dp style in both states.
     */
    private fun onTabStatusChange(tabView: View?, isSelected: Boolean) {
        if (tabView == null) return
        // Both text views are looked up by ids from the pins_mine module, while the indicator uses
        // this module's id.
        val titleTv = tabView.findViewById<TextView>(com.daltavia.pins_mine.R.id.tvTabTitle)
        val subTitleTv = tabView.findViewById<TextView>(com.daltavia.pins_mine.R.id.tvTabTitleSub)
        val indicatorView = tabView.findViewById<ImageView>(R.id.ivTabIndicator)
        indicatorView.setImageResource(R.mipmap.chatroom_music_tab_icon)
        if (isSelected) {
            if (mCurrTabPos == 0) {
                mBinding.musicSearchParent.gone()
                musicViewModel.getMusicInfoList(mRoomId, true, 0, "")
            } else {
                mBinding.musicSearchParent.visible()
                musicViewModel.getMusicInfoList(mRoomId, true, 1, "")
            }


            indicatorView.visible()

            titleTv.setTextColor(Color.WHITE)
            titleTv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f)


            subTitleTv.setTextColor(Color.WHITE)
            subTitleTv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            subTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f)
        } else {
            indicatorView.gone()
            titleTv.setTextColor(Color.parseColor("#B3FFFFFF"))
            titleTv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f)


            subTitleTv.setTextColor(Color.WHITE)
            subTitleTv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            subTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f)
        }
    }

    private fun addSearchInputListener() {
        mBinding.musicInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Non-empty text hides the pager and shows the clear button and results container,
                // and empty text reverses that. A type-2 search is sent on every change, including
                // when the text becomes empty, so typing "ab" sends one request for "a" and
                // another for "ab".
                override fun afterTextChanged(s: Editable?) {
                    val editStr = AppUtils.getEditText(mBinding.musicInput)
                    when {
                        !TextUtils.isEmpty(editStr) -> {
                            mBinding.viewPager2.gone()
                            mBinding.musicSearchClear.visible()
                            mBinding.fraContainerMusicSearchResult.visible()
                        }

                        else -> {
                            mBinding.musicSearchClear.gone()
                            mBinding.viewPager2.visible()
                            mBinding.fraContainerMusicSearchResult.gone()
                        }
                    }

                    // 搜索音乐，输入信息后，就进行搜索
                    musicViewModel.getMusicInfoList(mRoomId, true, 2, editStr)
                }
            })
    }

    private fun observeMusicAction() {
        // Only GO_CHOOSE_MUSIC_BUTTON is handled. It smooth-scrolls to page 1, and the resulting
        // tab selection loads list type 1 through onTabStatusChange.
        musicViewModel.mActionTypeResult.observe(this) {
            when (it.actionType) {
                MusicActionType.GO_CHOOSE_MUSIC_BUTTON -> {
                    mBinding.viewPager2.setCurrentItem(1, true)
                }

                else -> {}
            }
        }
    }

    private fun observeMusicPlayList() {
        // Refresh and load-more results both set the first tab's count from the size of the
        // emitted list.
        musicViewModel.mMusicPlayRefreshResult.observe(this) {
            LogUtil.d(TAG, "刷新当前的资源回调：xx")
            handlePlayTabTitle(it.size)
        }

        musicViewModel.mMusicPlayMoreResult.observe(this) {
            LogUtil.d(TAG, "刷新当前的资源回调：yy")
            handlePlayTabTitle(it.size)
        }
    }

    // 处理播放的 title 信息
    private fun handlePlayTabTitle(size: Int) {
        // The title comes from getPlayTitle, so size 0 gives "当前播放" and size 3 gives "当前播放 3". If
        // the tab, its custom view or the text view is missing, nothing changes.
        val playTab = mBinding.tabLayout.getTabAt(0)
        val currentTitleTv = playTab?.customView?.findViewById<TextView>(R.id.tvTabTitle)
        val newTitleStr = getPlayTitle(size)
        if (currentTitleTv != null) {
            currentTitleTv.text = newTitleStr
            LogUtil.d(TAG, "刷新当前的资源回调,刷新：$newTitleStr")
        }
    }

    // 获取播放的 title 标签
    private fun getPlayTitle(size: Int) = if (size == 0) {
        "当前播放"
    } else {
        "当前播放 $size"
    }

    // 点击更多
    private fun addClickMoreListener() {
        // Shown with the child fragment manager, so the switch dialog belongs to this dialog.
        mBinding.ivHelp.setOnClickListener {
            val dialog = ChatRoomMusicSwitchDialog.newInstance()
            dialog.show(childFragmentManager, "音乐面板更多按钮")
        }
    }

    // 点击清除
    private fun addClearListener() {
        mBinding.musicSearchClear.setOnClickListener {
            // Clearing the text fires afterTextChanged, which restores the pager and sends a
            // type-2 search with an empty query.
            mBinding.musicInput.setText("")
        }
    }

    // 观察修改事件
    private fun observerMusicSwitchModify() {
        globalRoomMessageViewModel.modifyResult.observe(this) {
            // Dismisses only when the modification is the music-switch type and the new
            // musicSwitch value is 0.
            if (it.optType == ChatRoomMusicSwitchDialog.MUSIC_SWITCH_TYPE && it.voiceRoomInfo.musicSwitch == 0) {
                this.dismiss()
            }
        }
    }

    // 初始化监听软键盘
    private fun initKeyboardListener() {
        // Local state shared by both keyboard callbacks. It holds the last applied keyboard
        // height, and 0 means hidden.
        var lastKeyboardHeight = 0L
        // ADJUST_NOTHING keeps the window from resizing for the keyboard, so adjustContainerHeight
        // resizes the container by hand instead.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        dialog?.window?.decorView?.let {
            KeyboardUtils.SoftKeyBoardListener(it, object : KeyboardUtils.SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                override fun keyBoardShow(height: Int) {
                    // Skips changes smaller than 10 px. For example, a last height of 800 and a
                    // new one of 805 is ignored, while 0 to 800 is applied.
                    if (abs(lastKeyboardHeight - height) < 10) return
                    lastKeyboardHeight = height.toLong()
                    adjustContainerHeight(height)
                }

                override fun keyBoardHide(height: Int) {
                    lastKeyboardHeight = 0L
                    adjustContainerHeight(0)
                }
            })
        }
    }

    private fun adjustContainerHeight(keyboardHeight: Int) {

        val layoutParams = mBinding.cosRankContainer.layoutParams
        // With the keyboard shown, the height is the screen height minus the keyboard height minus
        // 50dp. For a 2400 px screen, a 900 px keyboard and a density of 3, that is 2400 - 900 -
        // 150 = 1350 px.
        layoutParams.height = if (keyboardHeight > 0) {
            // 键盘弹出时，容器高度为屏幕高度减去键盘高度和底部间距
            resources.displayMetrics.heightPixels - keyboardHeight - dp2px(50)
        } else {
            // 键盘收起时，恢复原始高度
            originalContainerHeight
        }
        // The params are assigned back so the view is laid out again with the new height.
        mBinding.cosRankContainer.layoutParams = layoutParams

    }

    override fun lazyLoad() {
    }

}
