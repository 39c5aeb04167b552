/*
 * Wires the home page's bottom menu to a ViewPager2. init resets the fragments, signs into IM and
 * loads banners; addFragmentList puts five fragments into HomePageData and sets the adapter;
 * initBottomMenuButton maps each menu child to a PAGE_INDEX key in tabList. Taps go through
 * startBottomHomePage, which moves the pager, records the tab in Constants and HomePageData, and
 * redraws the icons through showMenu using currentIndex. Menu child i, PAGE_INDEX entry i and
 * fragment i must line up, because the pager index is the child's position.
 */
package zyxd.fish.live.manager

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.viewpager2.widget.ViewPager2
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.HomePageIndex
import com.daltavia.module_fate.fragment.FateHomeListFragment
import com.daltavia.pins_common.utils.FragTag
import com.zysj.tcyda.R
import com.callenia.baselibrary.bean.bannerList
import com.daltavia.pins_appconfig.bean.BannerListBean
import com.daltavia.pins_appconfig.helper.GlobalBannerHelper
import com.google.gson.Gson
import zyxd.fish.live.adapter.MyPagerAdapter
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.request.RequestManager
import zyxd.fish.live.data.HomePageData
import zyxd.fish.live.ui.activity.HomePage
import zyxd.fish.live.ui.fragment.ChatTabFragment
import zyxd.fish.live.ui.fragment.DynamicFragment
import zyxd.fish.live.ui.fragment.MineFragment
import zyxd.fish.live.ui.fragment.dating.HomeDatingFra
import zyxd.fish.live.utils.AppUtil

/** The home page's bottom menu and its pager: tab i of the menu shows page tabList[i]. */
class HomePageManager {
    /** Bottom tab to pager index, in the order home, dynamic, dating, chat, mine. */
    val tabList = LinkedHashMap<HomePageIndex, Int>()
    /**
     * Kept so startBottomHomePage can redraw the menu icons; it is refreshed on resume and cleared
     * in onDestroy.
     */
    private var page: HomePage? = null
    private var pager: ViewPager2? = null
    /**
     * The pager index of the shown tab; showMenu gives this position the checked icon. It starts
     * at 0, so a new page shows the first tab as checked.
     */
    private var currentIndex = 0
    /**
     * The time of the last back press that showed the toast; 0 means the first press always shows
     * it.
     */
    private var backTime = 0L

    fun init(page: HomePage) {
        this.page = page
        // Clears any fragments left from an earlier home page, so they are not kept alongside the
        // ones addFragmentList adds.
        HomePageData.resetFragmentList()
        IMLoginManager.init() // the signed-in user reaches IM (and its message listener) from the home page
        // the operations banners that the tabs read (GlobalBannerHelper), in the modules' Gson shape
        RequestManager.getBannerList(object : RequestBack() {
            override fun onSuccess(data: Any?, msg: String?, code: Int, flag: Int) {
                // Only success code 0 with a bannerList body updates the flow; any other answer
                // leaves the previous banners in place.
                if (code == 0 && data is bannerList) {
                    // Converts between the two bean classes by serialising and parsing again, so
                    // fields are matched by their JSON names.
                    GlobalBannerHelper.bannerListFlow.value = Gson().fromJson(Gson().toJson(data), BannerListBean::class.java)
                }
            }
        })
    }

    fun initBottomMenuButton(page: HomePage, viewPager2: ViewPager2) {
        pager = viewPager2
        val menu = page.findViewById<LinearLayout>(R.id.homePageBottomMenuParent)
        val names = HomePageData.getBottomMenuNameList()
        // The menu must have no more children than PAGE_INDEX has entries (five), because child i
        // takes key PAGE_INDEX[i].
        for (i in 0 until menu.childCount) {
            tabList[PAGE_INDEX[i]] = i
            // If the name list is shorter than the menu, getOrNull gives null and that tab shows
            // no text.
            menu.getChildAt(i).findViewById<TextView>(R.id.homePageBottomName)?.text = names.getOrNull(i)
            menu.getChildAt(i).setOnClickListener {
                startBottomHomePage(PAGE_INDEX[i])
                showTabDialog(page, PAGE_INDEX[i])
            }
        }
        Constants.clickBottomIndex = PAGE_INDEX[currentIndex] // a new home page opens on its first tab
        showMenu(page)
    }

    fun addFragmentList(page: HomePage, viewPager2: ViewPager2) {
        // The tags let HomePage.receiverFragmentChangEvent find a page for MFGT's tab jumps.
        HomePageData.addFragment(FateHomeListFragment.newInstance("home").apply { farTag = FragTag.HOME })
        HomePageData.addFragment(DynamicFragment().apply { farTag = FragTag.DYNAMIC })
        HomePageData.addFragment(HomeDatingFra.getInstance(0).apply { farTag = FragTag.ENTERTAINMENT })
        HomePageData.addFragment(ChatTabFragment())
        HomePageData.addFragment(MineFragment())
        val adapter = MyPagerAdapter(page, HomePageData.getFragmentList())
        HomePageData.setPagerAdapter(adapter)
        // Swiping is off, so only menu taps and jumps change the page, which keeps currentIndex
        // and the icons in step with the pager.
        viewPager2.isUserInputEnabled = false
        // Keeps every page alive off screen, so switching tabs does not rebuild the fragments.
        viewPager2.offscreenPageLimit = HomePageData.getFragmentList().size
        viewPager2.adapter = adapter
    }

    fun startBottomHomePage(key: HomePageIndex) {
        // A key with no entry does nothing; this happens before initBottomMenuButton has run or
        // after onDestroy has cleared tabList.
        val index = tabList[key] ?: return
        // the shown tab, as IMMsgFloat and MineFragmentManager read it (a tab tap as well as a jump)
        Constants.clickBottomIndex = key
        currentIndex = index
        // Passing false switches the page without the scroll animation.
        pager?.setCurrentItem(index, false)
        HomePageData.setCurrentPageIndex(key)
        page?.let { showMenu(it) }
    }

    /** A tab's first tap in a session (HomePage.onCreate resets the counts) shows that tab's dialogs. */
    private fun showTabDialog(page: HomePage, key: HomePageIndex) {
        when (key) {
            // The pre-increment makes the count 1 on the first tap only, so the dialog shows once;
            // taps 2, 3 and later do nothing.
            HomePageIndex.DYNAMIC -> if (++Constants.clickDynamicTabCount == 1) HomeDialog.showDynamic(page)
            HomePageIndex.CHAT -> if (++Constants.clickMessageTabCount == 1) HomeDialog.showMessage(page)
            HomePageIndex.MINE -> if (++Constants.clickMineTabCount == 1) HomeDialog.showMine(page)
            else -> {}
        }
    }

    fun updateDateOnResume(page: HomePage) {
        this.page = page
        showMenu(page)
    }

    fun hideScrollScreen(page: HomePage) {
        page.findViewById<View>(R.id.floatScreenParent)?.visibility = View.GONE
    }

    fun onDestroy(page: HomePage, viewPager2: ViewPager2?) {
        // The adapter is detached before the fragment list is reset, so the pager no longer refers
        // to those fragments.
        viewPager2?.adapter = null
        HomePageData.resetFragmentList()
        tabList.clear()
        this.page = null
        pager = null
    }

    fun rechargeRemind(page: HomePage) {
        page.presenter.showRechargeFirst(0, "充值提醒")
    }

    /** A second back press within 2 s leaves the app through back. */
    fun retentionUser(page: HomePage, back: (String) -> Unit) {
        val now = System.currentTimeMillis()
        // For example, a press at 10000 ms sets backTime; a press at 11500 ms is 1500 ms later,
        // under 2000, so it exits. A press at 12500 ms instead shows the toast again and restarts
        // the window.
        if (now - backTime < 2000L) {
            back("exit")
            return
        }
        backTime = now
        Toast.makeText(page, "再按一次退出", Toast.LENGTH_SHORT).show()
    }

    fun setUnreadMineTaskListener(page: HomePage, show: Boolean) {
        // MINE_TAB (4) is the mine button's position among the menu's children.
        menuItem(page, MINE_TAB)?.findViewById<View>(R.id.homePageBottomDot)?.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    fun setUnreadNum(page: HomePage, tab: Int, num: Int) {
        val view = menuItem(page, tab)?.findViewById<TextView>(R.id.homePageBottomUnread) ?: return
        // For example, 150 shows "99+" and 5 shows "5"; for 0 or a negative count the text is
        // still set but the badge is hidden.
        view.text = if (num > 99) "99+" else num.toString()
        view.visibility = if (num > 0) View.VISIBLE else View.GONE
    }

    fun startPage(activity: Activity?, intent: Intent?, finish: Boolean) {
        activity ?: return
        val start = Intent(activity, HomePage::class.java)
        // Only the extras are copied; the incoming intent's action and flags are not.
        intent?.extras?.let { start.putExtras(it) }
        activity.startActivity(start)
        if (finish) activity.finish()
    }

    fun startExistHomePage(activity: Activity?, intent: Intent) {
        activity ?: return
        // Reuses the caller's intent, keeping its extras and flags, and only changes its target.
        intent.setClass(activity, HomePage::class.java)
        activity.startActivity(intent)
    }

    fun restartCallPage(activity: Activity?) {
        if (AppUtils.isPageFinish(activity)) return
        AppUtil.restartCallingPage(activity)
    }

    private fun menuItem(page: HomePage, tab: Int): View? =
        page.findViewById<LinearLayout>(R.id.homePageBottomMenuParent)?.getChildAt(tab)

    private fun showMenu(page: HomePage) {
        val menu = page.findViewById<LinearLayout>(R.id.homePageBottomMenuParent) ?: return
        val check = HomePageData.getBottomResIdListCheck()
        val uncheck = HomePageData.getBottomResIdListUncheck()
        for (i in 0 until menu.childCount) {
            // A position with no icon in the chosen list is skipped and keeps its current image.
            val res = (if (i == currentIndex) check else uncheck).getOrNull(i) ?: continue
            menu.getChildAt(i).findViewById<ImageView>(R.id.homePageBottomMenuBg)?.setImageResource(res)
        }
    }

    companion object {
        /**
         * Public so callers of setUnreadNum can name the chat button's position.
         */
        const val CHAT_TAB = 3
        private const val MINE_TAB = 4
        private val PAGE_INDEX = listOf(
            HomePageIndex.RECOMMEND, HomePageIndex.DYNAMIC, HomePageIndex.DATING, HomePageIndex.CHAT, HomePageIndex.MINE
        )
    }
}
