/*
 * Shows one family's members in a list grouped by role. The list is paged and can be sorted, and a
 * separate keyword search mode shows its results in place of the main list. initData reads
 * familyId and memberType from the intent and fetches page 1. getFamilyMemberListByRol then
 * rebuilds or merges the flat familyMemberSection list that mAdapter shows, while
 * getFamilyMemberList fills searchList for searchAdapter. Both adapters share one set of member
 * actions (a report/manage dialog, blocking, opening a profile). When memberType is 1, tapping a
 * member instead stores it in the companion's choseItem, posts a FamilyMemberItemEvent and closes
 * the screen. Every request carries the current sortType, and pull-to-refresh, the sort menu and
 * the dialog results all reset paging to page 1.
 */
package zyxd.fish.live.ui.family

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.callenia.baselibrary.bean.FamilyMemberItem
import com.callenia.baselibrary.bean.FamilyMemberListByRoleRepo
import com.callenia.baselibrary.bean.FamilyMemberListRepo
import com.callenia.baselibrary.bean.FamilyMemberListReq
import com.callenia.baselibrary.bean.FamilyMemberSection
import com.callenia.baselibrary.event.FamilyMemberItemEvent
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.isEmpty
import com.callenia.baselibrary.extras.isNoEmpty
import com.callenia.baselibrary.extras.visible
import com.callenia.baselibrary.manager.LayoutManagerUtil
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.ToastUtil
import com.callenia.baselibrary.view.ScrollFooterView
import com.callenia.baselibrary.view.ScrollHeaderView
import com.callenia.baselibrary.widget.PlaceholderView
import com.callenia.baselibrary.widget.round.RoundTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import org.greenrobot.eventbus.EventBus

import zyxd.fish.live.R
import zyxd.fish.live.base.BasePage
import zyxd.fish.live.callback.CallBackAny
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.utils.MFGT

/**
 * Activity built on BasePage. memberType must be read in onCreate before either lazy adapter is
 * first touched, because both adapters capture it when they are built.
 */
class FamilyMemberListAt : BasePage() {

    private val tag = "FamilyMemberListAt_"

    /**
     * Companion state is shared by every instance of this screen and outlives it. userType is
     * overwritten from response.e after each successful role-list load, and choseItem keeps the
     * last member picked in gift mode.
     */
    companion object {
        fun setUserType(type: Int) {
            userType = type
        }

        /**
         * Stays -1 until the first role-list response arrives. It is passed unchanged to
         * FamilyDialog, so a dialog opened before then receives -1.
         */
        private var userType: Int = -1

        /**
         * Written only on a gift-mode pick, just before giftEventPost reads it. It is never
         * cleared here, so it keeps the previous pick across later openings of the screen.
         */
        private var choseItem: FamilyMemberItem? = null
    }

    /**
     * initData sends the first request before the views and listeners are set up. The response
     * callback then updates the title and mAdapter, which iniView has attached to the RecyclerView
     * by then.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.zysj.tcyda.R.layout.activity_family_member_list)
        initData()
        initBackView()
        iniView()
    }

    /**
     * Shown in the title. It is 0 when initBackView first draws the title and is replaced by
     * response.d on every successful role-list load.
     */
    private var familyNum: Int = 0 //成员数量

    /**
     * Read from the "memberType" intent extra, defaulting to 0. It picks the back icon in
     * initBackView and is handed to both adapters, whose isChoseGift checks switch taps into
     * selection mode.
     */
    private var memberType: Int = 0 //选择成员打赏 1

    /**
     * Takes values 1 to 5, set by the five sort menu entries (memberSortNormal, memberSortAll,
     * memberSortAll1, memberSortAll3, memberSortAll7), and sent in every request built by getReq.
     */
    private var sortType: Int = 1

    /**
     * Page number for the role list. Load-more increments it, getFamilyMemberListByRolPage1 resets
     * it to 1, and each successful response overwrites it with response.b.
     */
    private var currentPage: Int = 1

    private var familyId: String = ""

    /**
     * Flat list of role headers and member rows. Click positions from mAdapter index straight into
     * it, so it must stay in step with what the adapter shows.
     */
    private val familyMemberSection = mutableListOf<FamilyMemberSection>()

    /**
     * Mirrors the search box text. It is updated only on edits and cleared by
     * updateSearchView(false); when empty, getFamilyMemberList refuses to search.
     */
    private var searchTxt: String = ""
    /**
     * Results of the last keyword search. Only replaced when a search response carries a non-null
     * list.
     */
    private val searchList = mutableListOf<FamilyMemberItem>()

    /**
     * Gates load-more requests. Set to true after a page-1 load and to false once a later page
     * returns no role groups.
     */
    private var isLoaderNextPage = true

    /**
     * Both presenters are created on first use and released in onDestroy.
     */
    private val homePresenter by lazy { FamilyHomePresenter() }
    private val chatPresenter by lazy { FamilyChatPresenter() }

    private fun initData() {
        intent?.let {
            familyId = it.getStringExtra("familyId") ?: ""
            memberType = it.getIntExtra("memberType", 0)
        }

        //成员列表
        getFamilyMemberListByRolPage1()
    }

    private fun initBackView() {

        // familyNum is still 0 here; the real count replaces this text when the first response
        // arrives.
        findViewById<TextView?>(R.id.topViewTitle)?.text = "成员列表（$familyNum）"
        findViewById<RelativeLayout>(R.id.topViewRight)?.visible()
        findViewById<ImageView>(R.id.topViewBackRightIcon)?.visible()

        findViewById<RelativeLayout>(R.id.topViewBack)?.setOnClickListener {
            finish()
        }

        // In selection mode the back button shows a close icon instead of the usual back arrow.
        // Either way it just finishes the screen.
        if (memberType == 1) {
            //返回图标
            findViewById<ImageView>(R.id.topViewBackImg)
                .setImageResource(com.zysj.tcyda.R.mipmap.family_member_close_icon)
        } else {
            //返回图标
            findViewById<ImageView>(R.id.topViewBackImg).setImageResource(com.zysj.tcyda.R.mipmap.black_back_icon)
        }

    }

    //智能刷新控件
    private fun iniView() {

        findViewById<LinearLayout>(R.id.familyMemberAtAllLl)?.gone()

        //排序view
        initSortView()

        //搜索View
        initSearchView()

        val mRefreshHeader = ScrollHeaderView(this)
        val mRefreshFooter = ScrollFooterView(this)

        // The header and footer each get a height of 150, and the -1 width fills the parent.
        findViewById<SmartRefreshLayout>(R.id.mSmartRefresh)?.setRefreshHeader(mRefreshHeader, -1, 150)
        findViewById<SmartRefreshLayout>(R.id.mSmartRefresh)?.setRefreshFooter(mRefreshFooter, -1, 150)
        mRefreshFooter.setNoMore(false)
        // Pull-to-refresh always reloads from page 1. The refresh animation is ended after 500 ms
        // whether or not the response has arrived.
        findViewById<SmartRefreshLayout>(R.id.mSmartRefresh)?.setOnRefreshListener {
            getFamilyMemberListByRolPage1()
            it?.finishRefresh(500)
        }

        // Load-more stops its animation first, then asks for the next page only while
        // isLoaderNextPage is true. For example, with page 1 shown, currentPage becomes 2 and the
        // response merges into the existing sections; otherwise the footer is switched to its
        // no-more state.
        findViewById<SmartRefreshLayout>(R.id.mSmartRefresh)?.setOnLoadMoreListener {
            it?.finishLoadMore(500)
            if (isLoaderNextPage) {
                currentPage++
                getFamilyMemberListByRol()
                mRefreshFooter.setNoMore(false)
            } else {
                mRefreshFooter.setNoMore(true)
            }
        }


        findViewById<RecyclerView>(R.id.familyMemberListRv)?.run {
            adapter = mAdapter
            setHasFixedSize(true)
            layoutManager = LayoutManagerUtil.getVerticalLinearLayoutManager(this.context)
            isNestedScrollingEnabled = true
        }

        // The "more" icon on a member row opens the manage/report dialog. Its callback code picks
        // the follow-up: 2, 3 and 4 reload page 1; 5 removes the row locally without a request; 6
        // blocks the member through pullBlackUser and reloads page 1 on success.
        mAdapter.addChildClickViewIds(com.zysj.tcyda.R.id.familyMoreIv)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == com.zysj.tcyda.R.id.familyMoreIv) {
                // position indexes familyMemberSection directly, and member!! expects the tapped
                // row to be a member row, not a role header.
                FamilyDialog().familyManagerReportDialogMember(
                    this,
                    userType,
                    chatPresenter,
                    familyId,
                    familyMemberSection[position].member!!
                ) { type ->
                    when (type) {
                        2, 3, 4 -> {
                            getFamilyMemberListByRolPage1()
                        }

                        5 -> {
                            if (position <= familyMemberSection.size) {
                                familyMemberSection.removeAt(position)
                                mAdapter.notifyDataSetChanged()
                            }
                        }

                        6 -> {
                            val userId = familyMemberSection[position].member?.a
                            chatPresenter.pullBlackUser(familyId, userId!!) {
                                getFamilyMemberListByRolPage1()
                            }
                        }
                    }
                }
            }
        }

        // Header rows ignore taps. In selection mode, choosing yourself only shows a toast; any
        // other member becomes the single chosen row, is stored and sent back through
        // giftEventPost. Outside selection mode, tapping your own row opens your own home page and
        // any other row opens that user's profile with the source label "家族成员".
        mAdapter.setOnItemClickListener { adapter, view, position ->

            val isHeader: Boolean =
                (adapter.getItem(position) as FamilyMemberSection).isHeader
            if (!isHeader) {
                if (mAdapter.isChoseGift) {
                    //是否选中自己
                    val familyMemberItem = familyMemberSection[position].member
                    if (familyMemberItem != null && familyMemberItem.a == CacheData.mUserId) {
                        ToastUtil.showToast(AppUtils.getString(com.zysj.tcyda.R.string.family_chose_me_toast))
                    } else {
                        (adapter.data as MutableList<FamilyMemberSection>).forEachIndexed { index, data ->
                            if (index != position) {
                                data.member?.run {
                                    updateChose(false)
                                }
                            }

                            data.member?.run {
                                updateChose(index == position)
                            }
                        }
                        mAdapter.notifyDataSetChanged()

                        choseItem = familyMemberSection[position].member

                        giftEventPost()
                    }

                } else {
                    //判断跳转用户还是自己
                    val familyMemberItem = familyMemberSection[position].member
                    if (familyMemberItem != null && familyMemberItem.a == CacheData.mUserId) {
                        MFGT.goToPersonaHomePage3Own(
                            this,
                            familyMemberItem.a!!
                        )
                    } else {
                        MFGT.gotoUserInfoActivity(
                            this,
                            familyMemberItem?.a!!,
                            "家族成员",
                            true
                        )
                    }
                }
            }


        }
    }

    /**
     * The sort menu is the memberSortLl overlay. The top-right icon shows it and tapping the
     * overlay hides it. Each entry hides the overlay, sets its sortType (1 to 5), refreshes the
     * highlights, shows its own toast and reloads page 1 in the new order.
     */
    private fun initSortView() {
        updateSortView()

        findViewById<FrameLayout?>(R.id.memberSortLl)?.setOnClickListener {
            findViewById<FrameLayout?>(R.id.memberSortLl)?.gone()
        }

        findViewById<ImageView?>(R.id.topViewBackRightIcon)?.setOnClickListener {
            findViewById<FrameLayout?>(R.id.memberSortLl)?.visible()
            updateSortView()
        }

        findViewById<TextView?>(R.id.memberSortNormal)?.setOnClickListener {
            findViewById<FrameLayout?>(R.id.memberSortLl)?.gone()
            sortType = 1
            updateSortView()
            ToastUtil.showToast(AppUtils.getString(com.zysj.tcyda.R.string.member_sort_normal_toast))
            getFamilyMemberListByRolPage1()
        }

        findViewById<TextView?>(R.id.memberSortAll)?.setOnClickListener {
            findViewById<FrameLayout?>(R.id.memberSortLl)?.gone()
            sortType = 2
            updateSortView()
            ToastUtil.showToast(AppUtils.getString(com.zysj.tcyda.R.string.member_sort_all_toast))
            getFamilyMemberListByRolPage1()
        }

        findViewById<TextView?>(R.id.memberSortAll1)?.setOnClickListener {
            findViewById<FrameLayout?>(R.id.memberSortLl)?.gone()
            sortType = 3
            updateSortView()
            ToastUtil.showToast(AppUtils.getString(com.zysj.tcyda.R.string.member_sort_all1_toast))
            getFamilyMemberListByRolPage1()
        }

        findViewById<TextView?>(R.id.memberSortAll3)?.setOnClickListener {
            findViewById<FrameLayout?>(R.id.memberSortLl)?.gone()
            sortType = 4
            updateSortView()
            ToastUtil.showToast(AppUtils.getString(com.zysj.tcyda.R.string.member_sort_all3_toast))
            getFamilyMemberListByRolPage1()
        }

        findViewById<TextView?>(R.id.memberSortAll7)?.setOnClickListener {
            findViewById<FrameLayout?>(R.id.memberSortLl)?.gone()
            sortType = 5
            updateSortView()
            ToastUtil.showToast(AppUtils.getString(com.zysj.tcyda.R.string.member_sort_all7_toast))
            getFamilyMemberListByRolPage1()
        }
    }

    /**
     * Draws the sort UI for the current sortType. With 1, the top icon uses the default sort image
     * and the normal entry is highlighted. With any other value, the top icon switches image, the
     * normal entry is greyed, all four other entries are reset by updateUnChoseView, and only the
     * matching one is highlighted. For example, sortType 4 highlights memberSortAll3 with the
     * three2 icon.
     */
    private fun updateSortView() {

        if (sortType == 1) {

            //排序按钮
            findViewById<ImageView?>(R.id.topViewBackRightIcon)
                ?.setImageResource(com.zysj.tcyda.R.mipmap.family_member_sort_icon)

            findViewById<TextView>(R.id.memberSortNormal).setTextColor(getColor(com.zysj.tcyda.R.color.main_color))
            findViewById<TextView>(R.id.memberSortNormal).setCompoundDrawablesWithIntrinsicBounds(
                AppUtils.getLocalDrawable(com.zysj.tcyda.R.mipmap.family_sort_default2_icon),
                null,
                null,
                null
            )

            updateUnChoseView()

        } else {

            //排序按钮
            findViewById<ImageView?>(R.id.topViewBackRightIcon)
                ?.setImageResource(com.zysj.tcyda.R.mipmap.family_member_sort2_icon)

            findViewById<TextView>(R.id.memberSortNormal).setTextColor(getColor(com.zysj.tcyda.R.color.transparent_10_black))
            findViewById<TextView>(R.id.memberSortNormal).setCompoundDrawablesWithIntrinsicBounds(
                AppUtils.getLocalDrawable(com.zysj.tcyda.R.mipmap.family_sort_default_icon),
                null,
                null,
                null
            )

            updateUnChoseView()

            if (sortType == 2) {
                findViewById<TextView>(R.id.memberSortAll).setTextColor(getColor(com.zysj.tcyda.R.color.main_color))
                findViewById<TextView>(R.id.memberSortAll).setCompoundDrawablesWithIntrinsicBounds(
                    AppUtils.getLocalDrawable(com.zysj.tcyda.R.mipmap.family_sort_all2_icon),
                    null,
                    null,
                    null
                )

            }

            if (sortType == 3) {
                findViewById<TextView>(R.id.memberSortAll1).setTextColor(getColor(com.zysj.tcyda.R.color.main_color))
                findViewById<TextView>(R.id.memberSortAll1).setCompoundDrawablesWithIntrinsicBounds(
                    AppUtils.getLocalDrawable(com.zysj.tcyda.R.mipmap.family_sort_one2_icon),
                    null,
                    null,
                    null
                )

            }

            if (sortType == 4) {
                findViewById<TextView>(R.id.memberSortAll3).setTextColor(getColor(com.zysj.tcyda.R.color.main_color))
                findViewById<TextView>(R.id.memberSortAll3).setCompoundDrawablesWithIntrinsicBounds(
                    AppUtils.getLocalDrawable(com.zysj.tcyda.R.mipmap.family_sort_three2_icon),
                    null,
                    null,
                    null
                )

            }

            if (sortType == 5) {
                findViewById<TextView>(R.id.memberSortAll7).setTextColor(getColor(com.zysj.tcyda.R.color.main_color))
                findViewById<TextView>(R.id.memberSortAll7).setCompoundDrawablesWithIntrinsicBounds(
                    AppUtils.getLocalDrawable(com.zysj.tcyda.R.mipmap.family_sort_seven2_icon),
                    null,
                    null,
                    null
                )

            }
        }

    }

    /**
     * Resets the four non-default sort entries to the grey colour and their plain icons, so a
     * later highlight leaves exactly one entry marked.
     */
    private fun updateUnChoseView() {
        findViewById<TextView>(R.id.memberSortAll).setTextColor(getColor(com.zysj.tcyda.R.color.transparent_10_black))
        findViewById<TextView>(R.id.memberSortAll)
            .setCompoundDrawablesWithIntrinsicBounds(
                AppUtils.getLocalDrawable(com.zysj.tcyda.R.mipmap.family_sort_all_icon),
                null,
                null,
                null
            )

        findViewById<TextView>(R.id.memberSortAll1)
            .setTextColor(getColor(com.zysj.tcyda.R.color.transparent_10_black))
        findViewById<TextView>(R.id.memberSortAll1)
            .setCompoundDrawablesWithIntrinsicBounds(
                AppUtils.getLocalDrawable(com.zysj.tcyda.R.mipmap.family_sort_one_icon),
                null,
                null,
                null
            )

        findViewById<TextView>(R.id.memberSortAll3)
            .setTextColor(getColor(com.zysj.tcyda.R.color.transparent_10_black))
        findViewById<TextView>(R.id.memberSortAll3).setCompoundDrawablesWithIntrinsicBounds(
            AppUtils.getLocalDrawable(com.zysj.tcyda.R.mipmap.family_sort_three_icon),
            null,
            null,
            null
        )

        findViewById<TextView>(R.id.memberSortAll7)
            .setTextColor(getColor(com.zysj.tcyda.R.color.transparent_10_black))
        findViewById<TextView>(R.id.memberSortAll7).setCompoundDrawablesWithIntrinsicBounds(
            AppUtils.getLocalDrawable(com.zysj.tcyda.R.mipmap.family_sort_seven_icon),
            null,
            null,
            null
        )
    }

    //搜索列表
    private fun initSearchView() {

        // The search results use their own RecyclerView and adapter bound to searchList. They are
        // shown in place of the refresh layout while search mode is active.
        findViewById<RecyclerView>(R.id.MemberSearchResultRv)?.run {
            adapter = searchAdapter
            setHasFixedSize(true)
            layoutManager = LayoutManagerUtil.getVerticalLinearLayoutManager(this.context)
            isNestedScrollingEnabled = true
        }

        searchAdapter.addChildClickViewIds(com.zysj.tcyda.R.id.familyMoreIv)
        // Same dialog codes as the main list, but position indexes searchList and the member is
        // passed without a null check. Codes 2, 3, 4 and 6 reload the main role list, not the
        // search results.
        searchAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == com.zysj.tcyda.R.id.familyMoreIv) {
                FamilyDialog().familyManagerReportDialogMember(
                    this,
                    userType,
                    chatPresenter,
                    familyId,
                    searchList[position]
                ) { type ->
                    when (type) {
                        2, 3, 4 -> {
                            getFamilyMemberListByRolPage1()
                        }

                        5 -> {
                            if (position <= searchList.size) {
                                searchList.removeAt(position)
                                searchAdapter.notifyDataSetChanged()
                            }
                        }

                        6 -> {
                            chatPresenter.pullBlackUser(familyId, searchList[position].a) {
                                getFamilyMemberListByRolPage1()
                            }
                        }
                    }
                }
            }
        }

        // Mirrors the main list's click handling. Search results have no header rows, so every
        // position is a member, and the profile is opened with the source label "搜索家族成员".
        searchAdapter.setOnItemClickListener { adapter, _, position ->
            if (searchAdapter.isChoseGift()) {
                //是否选中自己
                val familyMemberItem = searchList[position]
                if (familyMemberItem.a == CacheData.mUserId) {
                    ToastUtil.showToast(AppUtils.getString(com.zysj.tcyda.R.string.family_chose_me_toast))
                } else {
                    (adapter.data as MutableList<FamilyMemberItem>).forEachIndexed { index, data ->
                        if (index != position) {
                            data.updateChose(false)
                        }

                        data.updateChose(index == position)
                    }
                    searchAdapter.notifyDataSetChanged()

                    choseItem = searchList[position]
                    giftEventPost()
                }
            } else {
                //判断跳转用户还是自己
                val familyMemberItem = searchList[position]
                if (familyMemberItem.a == CacheData.mUserId) {
                    MFGT.goToPersonaHomePage3Own(
                        this,
                        familyMemberItem.a
                    )
                } else {
                    MFGT.gotoUserInfoActivity(
                        this,
                        familyMemberItem.a,
                        "搜索家族成员",
                        true
                    )
                }
            }
        }

        //搜索框edittext改变的监听
        findViewById<EditText?>(R.id.familyMemberEt)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Only non-empty text switches the search button to its active colours. Deleting text
            // does not revert them; that happens through the close icon or the delete-key handler.
            override fun afterTextChanged(s: Editable?) {
                searchTxt = s.toString()
                if (searchTxt.isNoEmpty()) {
                    updateSearchView(true)
                }
            }
        })

        // Runs a search on the keyboard's search action, or on IME_NULL when a key event is
        // attached (an Enter key press). Returning false leaves the default editor handling in
        // place.
        findViewById<EditText?>(R.id.familyMemberEt)?.setOnEditorActionListener { _, actionId, event ->

            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null) {
                    getFamilyMemberList()
                }
            }
            false
        }

        //删除
        findViewById<ImageView>(R.id.familyMemberCloseIv)?.setOnClickListener {
            updateSearchView(false)
        }
        // On a delete key-down with searchTxt already empty, search mode is left. The listener
        // sees the key before the text changes, so deleting the last character only exits on the
        // next delete press. Returning false lets the deletion itself proceed.
        findViewById<EditText?>(R.id.familyMemberEt)?.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {

                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (searchTxt.isEmpty()) {
                        updateSearchView(false)
                    }
                }
            }
            false
        }

        //搜索
        findViewById<RoundTextView?>(R.id.familyMemberSearchTv)?.setOnClickListener {
            getFamilyMemberList()
        }
    }

    /**
     * Shows the empty-result placeholder only when searchList has no entries.
     */
    private fun showNullView() {
        if (searchList.size > 0) {
            findViewById<PlaceholderView?>(R.id.mPlaceholderView)?.gone()
        } else {
            findViewById<PlaceholderView?>(R.id.mPlaceholderView)?.visible()
            findViewById<PlaceholderView?>(R.id.mPlaceholderView)?.showEmpty(
                com.zysj.tcyda.R.mipmap.common_empty_records_ic,
                AppUtils.getString(com.zysj.tcyda.R.string.family_search_null)
            )
        }
    }

    /**
     * true marks search as ready: it shows the clear icon and uses active button colours. false
     * leaves search mode: the button turns grey, the results panel is hidden, the main list
     * returns, and the box and searchTxt are emptied. The resulting empty afterTextChanged does
     * not call this method again.
     */
    private fun updateSearchView(boolean: Boolean) {
        if (boolean) {
            findViewById<ImageView>(R.id.familyMemberCloseIv)?.visible()
            findViewById<RoundTextView?>(R.id.familyMemberSearchTv)?.delegate?.backgroundColors =
                intArrayOf(getColor(com.zysj.tcyda.R.color.main_color_btn), getColor(com.zysj.tcyda.R.color.main_color_btn2))
        } else {
            findViewById<ImageView>(R.id.familyMemberCloseIv)?.gone()
            findViewById<RoundTextView?>(R.id.familyMemberSearchTv)?.delegate?.backgroundColors =
                intArrayOf(
                    getColor(com.zysj.tcyda.R.color.color_AEAEB2),
                    getColor(com.zysj.tcyda.R.color.color_AEAEB2)
                )

            findViewById<LinearLayout>(R.id.MemberSearchResultLl).gone()
            findViewById<SmartRefreshLayout>(R.id.mSmartRefresh)?.visible()
            // Clearing the box fires afterTextChanged with empty text, which isNoEmpty skips.
            findViewById<EditText>(R.id.familyMemberEt)?.setText("")
            searchTxt = ""
        }
    }

    /**
     * Both adapters are created on first access with the current list and memberType. Later data
     * is pushed through updateSections and updateData.
     */
    private val mAdapter by lazy { FamilyMemberAdapter(familyMemberSection, memberType) }

    private val searchAdapter by lazy { FamilyMemberSearchAdapter(searchList, memberType) }

    //成员列表(角色分组)
    private fun getFamilyMemberListByRol() {
        homePresenter.familyMemberListByRole(getReq(currentPage), object : CallBackAny {
            override fun onBack(code: Int, msg: String?, data: Any?) {
                if (code == 0 && data != null) {
                    val response = data as FamilyMemberListByRoleRepo
                    familyNum = response.d
                    findViewById<TextView?>(R.id.topViewTitle)?.text = "成员列表（$familyNum）"

                    // The page number echoed by the server replaces the local one, so a later
                    // load-more continues from the page it reports.
                    currentPage = response.b

                    setUserType(response.e)

                    if (currentPage == 1) {
                        // On page 1, each role with a non-empty name adds a header row followed by
                        // its members. A role with an empty name adds its members with no header.
                        familyMemberSection.clear()
                        response.a?.forEach { familyMemberListByRole ->
                            if (familyMemberListByRole.b.isNoEmpty()) {
                                familyMemberSection.add(
                                    FamilyMemberSection(
                                        familyMemberListByRole.b
                                    )
                                )
                            }
                            familyMemberListByRole.c?.forEach {
                                familyMemberSection.add(FamilyMemberSection(it))
                            }
                        }
                        isLoaderNextPage = true
                    } else {
                        val roleList = response.a
                        // On later pages, roles with an empty name are skipped entirely, including
                        // their members.
                        roleList?.forEach { newRole ->
                            if (newRole.b.isNoEmpty()) {
                                val index =
                                    familyMemberSection.indexOfFirst { it.header == newRole.b }
                                // Members of a later page are inserted after the last member of
                                // their role header; a role first seen on a later page is added
                                // with its header at the end of the list.
                                if (index != -1) {
                                    // 已存在该角色，只添加新的成员
                                    val addMembers = mutableListOf<FamilyMemberSection>()
                                    newRole.c?.forEach {
                                        addMembers.add(FamilyMemberSection(it))
                                    }
                                    // Walks forward to the next header. For example, with [A, a1,
                                    // a2, B, b1] and new A members, index is 0 and insertAt stops
                                    // at 3, so the new members land just before header B.
                                    var insertAt = index + 1
                                    while (insertAt < familyMemberSection.size && !familyMemberSection[insertAt].isHeader) {
                                        insertAt++
                                    }
                                    familyMemberSection.addAll(insertAt, addMembers)
                                } else {
                                    familyMemberSection.add(FamilyMemberSection(newRole.b))
                                    newRole.c?.forEach {
                                        familyMemberSection.add(FamilyMemberSection(it))
                                    }
                                }
                            }
                        }
                        // Paging stops only when a later page returns no role groups at all. A
                        // page whose roles carry no members keeps load-more enabled.
                        if (roleList.isNullOrEmpty()) {
                            isLoaderNextPage = false
                        }

                    }

                    mAdapter.updateSections(familyMemberSection)
                }
            }
        })
    }

    /**
     * Entry point for every full reload: the first load, pull-to-refresh, sort changes and the
     * dialog callbacks.
     */
    private fun getFamilyMemberListByRolPage1() {
        currentPage = 1
        getFamilyMemberListByRol()
    }


    /**
     * Searches members by searchTxt using page 1 of the current sortType. A successful response
     * swaps the refresh layout for the results panel. A null list leaves the previous searchList
     * unchanged before the placeholder is updated.
     */
    private fun getFamilyMemberList() {
        if (searchTxt.isEmpty()) {
            ToastUtil.showToast(AppUtils.getString(com.zysj.tcyda.R.string.family_search_empty_toast))
            return
        }

        homePresenter.familyMemberList(getReq(searchTxt = searchTxt), object : CallBackAny {
            override fun onBack(code: Int, msg: String?, data: Any?) {
                if (code == 0 && data != null) {
                    val response = data as FamilyMemberListRepo
                    val list = response.a
                    findViewById<LinearLayout>(R.id.MemberSearchResultLl).visible()
                    findViewById<SmartRefreshLayout>(R.id.mSmartRefresh)?.gone()

                    list?.let {
                        searchList.clear()
                        searchList.addAll(it)
                        searchAdapter.updateData(searchList)
                    }
                    showNullView()
                }
            }
        })
    }

    /**
     * Does nothing when choseItem is null. Otherwise it posts the pick on the default EventBus and
     * closes the screen.
     */
    private fun giftEventPost() {
        choseItem?.let {
            EventBus.getDefault().post(FamilyMemberItemEvent(it))
            finish()
        }
    }


    /**
     * Builds the list request with a fixed page size of 20. The parameters shadow the fields of
     * the same names: the role list passes its currentPage field, and search relies on the default
     * page 1.
     */
    private fun getReq(currentPage: Int = 1, searchTxt: String = ""): FamilyMemberListReq {
        return FamilyMemberListReq(
            CacheData.mUserId,
            familyId,
            sortType,
            currentPage,
            20,
            searchTxt,
            false,
            null
        )
    }


    /**
     * Both presenters are released after the base class cleanup.
     */
    override fun onDestroy() {
        super.onDestroy()
        homePresenter.onDestroy()
        chatPresenter.onDestroy()
    }
}
