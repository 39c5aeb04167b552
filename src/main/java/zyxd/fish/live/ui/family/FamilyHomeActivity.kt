/*
 * Runs the family home page: FamilyHomePresenter loads one FamilyHomeRepo, and familyHomeSuccess
 * spreads it across the header, level bar, activity chest, member strip and active view, while a
 * separate paged request fills the dynamic feed below. familyHomeSuccess writes the shared fields
 * familyHomeData, isJoinFamily, isParch, isSignReview, familyId and signTxt, and the click
 * handlers set up earlier in initView read them at click time. The handlers therefore act on the
 * latest response, or on the defaults before the first one arrives. Sign-in, settings edits and
 * pull-to-refresh all reload the page by calling familyHomePage again. The toolbar fades in as the
 * content scrolls, and onDestroy releases the video helper and both presenters.
 */
package zyxd.fish.live.ui.family

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.FamilyActiveChestInfo
import com.callenia.baselibrary.bean.FamilyActiveChestItemInfo
import com.callenia.baselibrary.bean.FamilyDynamicListReq
import com.callenia.baselibrary.bean.FamilyHomeInfo
import com.callenia.baselibrary.bean.FamilyHomeLevInfo
import com.callenia.baselibrary.bean.FamilyHomeMemberInfo
import com.callenia.baselibrary.bean.FamilyHomeRepo
import com.callenia.baselibrary.bean.Gifts
import com.callenia.baselibrary.bean.PersonaDynamicRespond
import com.callenia.baselibrary.bean.PersonaDynamicRespondList
import com.callenia.baselibrary.dialog.CommonWebDialog
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.getColor
import com.callenia.baselibrary.extras.isEmpty
import com.callenia.baselibrary.extras.isNoEmpty
import com.callenia.baselibrary.extras.visible
import com.callenia.baselibrary.manager.LayoutManagerUtil
import com.callenia.baselibrary.track.ShenCeTrackHelper
import com.callenia.baselibrary.trakerpoint.EventReportEm
import com.callenia.baselibrary.trakerpoint.ServerReportUtil
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.GlideEnum
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.decorate.SpaceItemDecoration
import com.callenia.baselibrary.view.GaoSiImageView
import com.callenia.baselibrary.view.ScrollFooterView
import com.callenia.baselibrary.view.ScrollHeaderView
import com.callenia.baselibrary.widget.PlaceholderView
import com.callenia.baselibrary.widget.round.RoundConstraintLayout
import com.callenia.baselibrary.widget.round.RoundTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.daltavia.pins_common.base.BaseDialogFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zyxd.fish.live.R
import zyxd.fish.live.adapter.DynamicTabAdapter
import zyxd.fish.live.base.BasePage
import zyxd.fish.live.callback.CallBackAny
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.event.EditFamilySettingEvent
import zyxd.fish.live.manager.DynamicVideoScrollHelper
import zyxd.fish.live.ui.family.adapter.FamilyActiveChestAdapter
import zyxd.fish.live.ui.family.dialog.FamilyChestRewardPreviewDialog
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.MFGT

/**
 * 家族主页
 */
class FamilyHomeActivity : BasePage(), FamilyHomeView {

    /**
     * Log tag string; it is not read anywhere in the code shown.
     */
    private val tag = "FamilyHomeActivity_"

    // 是否已加入家族
    private var isJoinFamily = false
    /**
     * True only when repo.a is 10; it is passed unchanged to the sign dialog.
     */
    private var isParch = false
    /**
     * Copied from repo.h on every home response and passed to the sign dialog.
     */
    private var isSignReview = false
    // 家族Id
    private var familyId = ""
    // 宣言内容
    private var signTxt = ""
    /**
     * Created lazily on first use, which happens in initData, after setContentView has run.
     */
    private val homePresenter by lazy {
        FamilyHomePresenter(this)
    }

    // 聊天presenter
    private val chatPresenter: FamilyChatPresenter by lazy { FamilyChatPresenter() }

    /**
     * The last home response; it stays null until the first familyHomeSuccess, so the click
     * handlers fall back to empty URLs or do nothing.
     */
    private var familyHomeData: FamilyHomeRepo? = null

    /**
     * Page of the dynamic feed. The load-more handler raises it, but each response overwrites it
     * with the page the server reports.
     */
    private var currentPage = 1
    /**
     * Taken from each feed response; load-more asks for another page only while currentPage is
     * below this value.
     */
    private var totalPage = 1
    /**
     * The one list instance shared by mAdapter and dynamicVideoHelper. getDynamicList changes it
     * in place with clear and addAll, so both keep seeing the current items.
     */
    private val dynamicList: ArrayList<PersonaDynamicRespond> = ArrayList()
    private val mAdapter by lazy {
        // The lazy block looks up familyDynamicRv with findViewById, so the first access must come
        // after setContentView; initDynamicList and the feed callback are the places that touch
        // it.
        DynamicTabAdapter(this, null, findViewById<RecyclerView>(R.id.familyDynamicRv), dynamicList, 4, 1)
    }

    /**
     * Converts 44 dp to pixels with the system density. At density 3 this gives 132 px, so
     * scrolling 132 px makes the toolbar fully opaque.
     */
    private val topBarHeight by lazy {
        (44 * Resources.getSystem().displayMetrics.density).toInt()
    }

    private val dynamicVideoHelper by lazy {
        // Receives the same dynamicList reference as the adapter, so it works on whatever the feed
        // has loaded so far.
        DynamicVideoScrollHelper(dynamicList, -50, 600)
    }

    /**
     * The layout must be set before any lookup. initData starts the home and feed requests before
     * initView wires up the list and the placeholder.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.zysj.tcyda.R.layout.activity_family_home)
        initData()
        initView()
        initBackView()
    }

    private fun initData() {
        val intent = intent
        if (intent != null) {
            // A missing extra leaves familyId empty; familyHomeSuccess can later replace it with
            // the id from the response.
            familyId = intent.getStringExtra("familyId") ?: ""
            // Both requests go out together. The feed request uses the intent's familyId, because
            // the response id is not known yet.
            homePresenter.familyHomePage(familyId)
            getDynamicList()
        }
    }

    /**
     * Sets up the shared top bar over the page: a transparent container, back finishes the
     * activity, and the right button opens settings only for members.
     */
    private fun initBackView() {
        findViewById<RelativeLayout>(R.id.topViewContainer)?.setBackgroundColor(Color.TRANSPARENT)
        findViewById<RelativeLayout>(R.id.topViewBack)?.setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.topViewBackRightIcon)?.visible()
        findViewById<RelativeLayout>(R.id.topViewRight)?.setOnClickListener {
            if (isJoinFamily) {
                MFGT.gotoFamilySettingActivity(this, familyId)
            }
        }
        // Starts in the unscrolled state: transparent toolbar background, white icons and a hidden
        // title.
        updateBarAlpha(0f)
        findViewById<TextView>(R.id.topViewTitle).textSize = AppUtils.getFontSize(this, 16)
        findViewById<TextView>(R.id.topViewTitle).setTypeface(null, Typeface.NORMAL)
        // Copies repo.b.j to the clipboard; an empty or not-yet-loaded value makes the tap do
        // nothing.
        findViewById<TextView>(R.id.familyHomeID)?.setOnClickListener {
            val familyNumber = familyHomeData?.b?.j
            if (familyNumber.isNoEmpty()) {
                AppUtil.copyData(this, familyNumber, "已复制成功")
            }
        }

        // 滚动时更新标题栏透明度
        findViewById<NestedScrollView>(R.id.svContent)
            .setOnScrollChangeListener { _, _, scrollY, _, _ ->
                updateBarAlpha(scrollY.toFloat() / topBarHeight)
            }
    }

    private fun initView() {
        // Tints the local drawable white before setting it; if the lookup returns null, the view
        // keeps its layout image.
        val icon = AppUtils.getLocalDrawable(com.zysj.tcyda.R.mipmap.family_sign_more_icon)
        if (icon != null) {
            DrawableCompat.setTint(icon, getColor(com.zysj.tcyda.R.color.white))
            findViewById<ImageView>(R.id.familyHomeSignMore)?.setImageDrawable(icon)
        }
        findViewById<ImageView>(R.id.familyHomeSignMore).setOnClickListener {
            // Disables the button for 1000 ms so that repeated taps do not open several sign
            // dialogs.
            AppUtils.setViewClickableTime(findViewById<ImageView>(R.id.familyHomeSignMore), 1000)
            val dialog = FamilyDialog()
            dialog.familySignDialog(this, isParch, isSignReview, signTxt, familyId)
        }
        findViewById<LinearLayout>(R.id.familyHomeLevLl)?.setOnClickListener {
            // Each of these rows opens a web page whose URL comes from familyHomeData; before the
            // first response, the URL passed is empty.
            val jumpUrl = familyHomeData?.f ?: ""
            AppUtil.jumpToMyWebPage(this, jumpUrl, "家族等级", false)
        }
        findViewById<LinearLayout>(R.id.familyHomeRankLl)?.setOnClickListener {
            val jumpUrl = familyHomeData?.g ?: ""
            AppUtil.jumpToMyWebPage(this, jumpUrl, "家族总排名", false)
        }
        findViewById<LinearLayout>(R.id.familyHomePrestigeLayout)?.setOnClickListener {
            val jumpUrl = familyHomeData?.k ?: ""
            AppUtil.jumpToMyWebPage(this, jumpUrl, "家族荣誉值", false)
        }
        // Only members can open the member list; for others the tap is ignored.
        findViewById<LinearLayout>(R.id.familyMemberMore)?.setOnClickListener {
            if (isJoinFamily) {
                MFGT.gotoFamilyMemberListAt(this, familyId, 0)
            }
        }
        findViewById<TextView>(R.id.toSignBtn)?.setOnClickListener {
            // Once repo.j is true the button does nothing, and updateJoinFamilyView has already
            // shown the signed-in label.
            if (familyHomeData?.j == true) {
                return@setOnClickListener
            }
            // The callback reloads the home page whatever code comes back, so the button label and
            // counters are refreshed from the server.
            val callback = object : CallBackAny {
                override fun onBack(code: Int, msg: String?, data: Any?) {
                    homePresenter.familyHomePage(familyId)
                }
            }
            chatPresenter.executeFamilySign(familyId, callback)
        }
        findViewById<RoundTextView>(R.id.toChatBtn)?.setOnClickListener {
            MFGT.gotoFamilyChatActivity(this, familyId, "家族主页")
            ShenCeTrackHelper.jumpToFamilyChat("家族主页")
        }
        findViewById<RoundTextView>(R.id.applyJoinBtn)?.setOnClickListener {
            // Sends the join request, then reports a pv and a uv event, choosing the *_female_*
            // IDs when CacheData.mSex is 0 and the *_male_* IDs for any other value.
            homePresenter.joinFamily(familyId)
            if (CacheData.mSex == 0) {
                ServerReportUtil.instance.setReportEvent(EventReportEm.click_jzzyPage_joinBT_female_pv.eventID)
                ServerReportUtil.instance.setReportEvent(EventReportEm.click_jzzyPage_joinBT_female_uv.eventID)
            } else {
                ServerReportUtil.instance.setReportEvent(EventReportEm.click_jzzyPage_joinBT_male_pv.eventID)
                ServerReportUtil.instance.setReportEvent(EventReportEm.click_jzzyPage_joinBT_male_uv.eventID)
            }
        }
        findViewById<TextView>(R.id.toInviteBtn)?.setOnClickListener {
            // Requests the invite panel only when AppUtils.updateViewTime2(1500) returns true,
            // which spaces out repeated taps.
            if (AppUtils.updateViewTime2(1500)) {
                homePresenter.invitePanelListFirst(null)
            }
        }
        findViewById<TextView>(R.id.toDynamicBtn)?.setOnClickListener {
            MFGT.gotoSendDynamicActivityCheck(this)
            ShenCeTrackHelper.publishDynamic("家族主页")
        }
        initDynamicList()
    }

    /**
     * Called with each home response: it stores the repo and derives the flags first, because
     * every render step after it reads them.
     */
    override fun familyHomeSuccess(repo: FamilyHomeRepo) {
        familyHomeData = repo
        // Any repo.a other than -1 counts as joined. For example, a = 10 gives joined and isParch;
        // a = -1 gives neither.
        isJoinFamily = (repo.a != -1)
        if (isJoinFamily) {
            findViewById<RelativeLayout>(R.id.topViewRight)?.visible()
        } else {
            findViewById<RelativeLayout>(R.id.topViewRight)?.gone()
        }
        isParch = repo.a == 10
        // Keeps the current familyId when repo.b or its a field is empty, so later reloads and
        // feed requests use the response id only when one is present.
        familyId = repo.b?.a.takeIf { it.isNoEmpty() } ?: familyId
        isSignReview = repo.h

        // Starts the background blur; it reads familyHomeData, so it must run after the assignment
        // above.
        initGaoSiBg()
        updateJoinFamilyView()
        familyHomeInfo(repo.b)
        familyHomeLev(repo.c)
        treasureChestItem(repo.m)
        familyMemberInfo(repo.e)
        // The active view gets repo.l together with the membership flag just computed.
        findViewById<FamilyHomeActiveView>(R.id.familyHomeActiveView)?.updateDataView(repo.l, isJoinFamily)
    }

    /**
     * Builds a new chest adapter on each home response, using the weekly score from b and the
     * chest list from d, with null treated as an empty list.
     */
    private fun treasureChestItem(treasureChest: FamilyActiveChestInfo?) {
        if (treasureChest != null) {
            val score = treasureChest.b
            findViewById<TextView>(R.id.tvWeeklyActivityValue).text = score.toString()
            val chestList = treasureChest.d
            val newList: List<FamilyActiveChestItemInfo> = chestList ?: ArrayList()

            val adapter = FamilyActiveChestAdapter(score, isJoinFamily)
            adapter.setOnItemClickListener { _, _, position ->
                val item = adapter.getItem(position)
                // An item whose b is 1 opens the preview with canReceive true; any other value
                // opens it read-only. Either way, the chest id is a, the rewards are d and the
                // title is the chest info's l.
                if (item.b == 1) {
                    showChestRewardPreviewDialog(isJoinFamily, true, item.a, item.d, treasureChest.l)
                } else {
                    showChestRewardPreviewDialog(isJoinFamily, false, item.a, item.d, treasureChest.l)
                }
            }
            findViewById<RecyclerView>(R.id.rvActiveChest).adapter = adapter
            adapter.setNewInstance(newList.toMutableList())
        }
        // The "more" link depends only on membership. The container is hidden when the response
        // has no chest info, and in that case the adapter is left untouched.
        findViewById<TextView>(R.id.tvChestMore).visibility = if (isJoinFamily) View.VISIBLE else View.GONE
        findViewById<RoundConstraintLayout>(R.id.clChestContainer)
            .visibility = if (treasureChest != null) View.VISIBLE else View.GONE
        // Opens repo.n in a web dialog; showCommonWebDialog ignores an empty URL.
        findViewById<TextView>(R.id.tvChestMore).setOnClickListener {
            showCommonWebDialog(familyHomeData?.n ?: "")
        }
    }

    private fun showChestRewardPreviewDialog(
        hasJoinFamily: Boolean,
        canReceive: Boolean,
        chestId: Int,
        rewardList: List<Gifts>,
        title: String?
    ) {
        // Skipped when AppUtils.isPageFinish reports the page as finishing, so no fragment is
        // shown on a closing activity.
        if (!AppUtils.isPageFinish(this)) {
            // Copies the rewards into an ArrayList, the type given to newInstance; this local
            // hides the parameter of the same name.
            val rewardList: ArrayList<Gifts> = ArrayList(rewardList)
            val dialog: BaseDialogFragment =
                FamilyChestRewardPreviewDialog.newInstance(
                    familyId, chestId.toString(), hasJoinFamily, canReceive, title ?: "", rewardList, "家族主页"
                )
            dialog.show(supportFragmentManager, "FamilyChestRewardPreviewDialog")
        }
    }

    private fun showCommonWebDialog(url: String) {
        if (!AppUtils.isPageFinish(this)) {
            if (url.isNoEmpty()) {
                val dialog: BaseDialogFragment =
                    CommonWebDialog.newInstance(url, "家族主页")
                dialog.show(supportFragmentManager, "CommonWebDialog")
            }
        }
    }

    /**
     * Sets the toolbar background alpha to the scroll ratio. Above 0.5 it switches to dark icons
     * and a visible dark title; at 0.5 or below it uses white icons and hides the title. With 132
     * px per bar height, scrollY 66 gives exactly 0.5, which still counts as the light state.
     */
    private fun updateBarAlpha(alpha: Float) {
        findViewById<View>(R.id.viewToolBarBg).alpha = alpha
        if (alpha > 0.5f) {
            findViewById<ImageView>(R.id.topViewBackImg)?.setImageResource(com.zysj.tcyda.R.mipmap.persona_home_back_black)
            findViewById<ImageView>(R.id.topViewBackRightIcon)?.setImageResource(com.zysj.tcyda.R.mipmap.persona_home_more_black)
            findViewById<TextView>(R.id.topViewTitle).setTextColor(getColor(com.zysj.tcyda.R.color.black_font_color))
            findViewById<TextView>(R.id.topViewTitle).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.topViewBackImg)?.setImageResource(com.zysj.tcyda.R.mipmap.persona_home_back)
            findViewById<ImageView>(R.id.topViewBackRightIcon)?.setImageResource(com.zysj.tcyda.R.mipmap.persona_home_more)
            findViewById<TextView>(R.id.topViewTitle).setTextColor(getColor(com.zysj.tcyda.R.color.white))
            findViewById<TextView>(R.id.topViewTitle).visibility = View.GONE
        }
    }

    /**
     * 在子线程中生成高斯模糊背景，完成后回到主线程显示
     */
    private fun initGaoSiBg() {
        // Reads the image URL on the main thread before the worker starts, so the thread uses the
        // value from this response.
        val url = familyHomeData?.b?.b
        try {
            Thread {
                var bitmap: Bitmap? = null
                // The URL image is blurred with radius 20. If the URL is empty, or loading it
                // throws, the bundled default image is decoded and blurred with radius 25 instead.
                if (!TextUtils.isEmpty(url)) {
                    try {
                        bitmap = findViewById<GaoSiImageView>(R.id.headGaoSiBg)
                            ?.getBitmap(url, 20f) // 转为bitmap
                    } catch (e: Exception) {
                        //图片失败,显示默认图片
                        val defaultBitmap = resources.openRawResource(com.zysj.tcyda.R.mipmap.iv_bg_rect_default).use { BitmapFactory.decodeStream(it) }
                        bitmap = findViewById<GaoSiImageView>(R.id.headGaoSiBg)?.setGaussblur(defaultBitmap, 25f)
                    }
                } else {
                    // 没有图片地址时使用默认图片
                    val defaultBitmap = resources.openRawResource(com.zysj.tcyda.R.mipmap.iv_bg_rect_default).use { BitmapFactory.decodeStream(it) }
                    bitmap = findViewById<GaoSiImageView>(R.id.headGaoSiBg)?.setGaussblur(defaultBitmap, 25f)
                }
                // The result is posted back with runOnUiThread, because the view may only be
                // changed on the main thread; a null bitmap leaves the old background as it is.
                if (bitmap != null) {
                    val finalBitmap = bitmap
                    runOnUiThread { findViewById<GaoSiImageView>(R.id.headGaoSiBg)?.setImageBitmap(finalBitmap) }
                }
            }.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun familyHomeInfo(familyInfo: FamilyHomeInfo?) {
        if (familyInfo == null) {
            return
        }
        // These two values are read through familyHomeData.b, the same object that
        // familyHomeSuccess passes in as familyInfo.
        familyHomeData?.b?.j?.let {
            findViewById<TextView>(R.id.familyHomeID)?.text = it
        }
        familyHomeData?.b?.h?.let {
            findViewById<TextView>(R.id.topViewTitle)?.text = it
        }
        findViewById<TextView>(R.id.familyHomeName)?.text = familyInfo.h
        GlideUtilNew.loadRound(findViewById<ImageView>(R.id.familyHomeImg), familyInfo.b, GlideEnum.ALL, 12)
        // Stores the sign text for the sign dialog and for familySignView; null becomes an empty
        // string.
        signTxt = familyInfo.c ?: ""
        findViewById<TextView>(R.id.familyHomePrestigeNum)?.text = familyInfo.d
        findViewById<TextView>(R.id.familyHomeRankNum)?.text = familyInfo.g
        // Shows the member count i inside the fixed label text.
        findViewById<TextView>(R.id.familyMemberNum)?.text = "家族成员（${familyInfo.i}）"
        familySignView()
    }

    /**
     * An empty sign text shows the string resource family_sign_default instead.
     */
    private fun familySignView() {
        if (signTxt.isEmpty()) {
            findViewById<TextView>(R.id.familyHomeSignTv).text =
                AppUtils.getString(com.zysj.tcyda.R.string.family_sign_default)
        } else {
            findViewById<TextView>(R.id.familyHomeSignTv).text = signTxt
        }
    }

    /**
     * Shows the current level a on both the left label and the number, and d on the right label;
     * for example a = 3 and d = 4 show "LV.3" and "LV.4". The level image is loaded only when b is
     * non-empty.
     */
    private fun familyHomeLev(levInfo: FamilyHomeLevInfo?) {
        if (levInfo == null) {
            return
        }
        if (levInfo.b.isNoEmpty()) {
            GlideUtilNew.loadNoBg(findViewById<ImageView>(R.id.familyHomeLevImg), levInfo.b)
        }
        findViewById<TextView>(R.id.familyHomeLevLeftTv)?.text = "LV.${levInfo.a}"
        findViewById<TextView>(R.id.familyHomeLevDesTv)?.text = levInfo.f
        findViewById<TextView>(R.id.familyHomeLevRightTv)?.text = "LV.${levInfo.d}"
        findViewById<TextView>(R.id.familyHomeLevNum)?.text = "LV.${levInfo.a}"
        // The progress value is levInfo.g converted to Int.
        findViewById<ProgressBar>(R.id.familyHomeLevPb)?.progress = levInfo.g!!.toInt()
    }

    /**
     * Members see chat, sign, invite and post buttons, and non-members see only the join button.
     */
    private fun updateJoinFamilyView() {
        if (isJoinFamily) {
            findViewById<RoundTextView>(R.id.toChatBtn)?.visible()
            findViewById<TextView>(R.id.toSignBtn)?.visible()
            findViewById<TextView>(R.id.toInviteBtn)?.visible()
            findViewById<TextView>(R.id.toDynamicBtn)?.visible()
            findViewById<RoundTextView>(R.id.applyJoinBtn)?.gone()

            // The sign label is set only when repo.j is non-null; otherwise it keeps its previous
            // text.
            val isSign = familyHomeData?.j
            if (isSign != null) {
                if (isSign == true) {
                    findViewById<TextView>(R.id.toSignBtn)?.setText("已签到")
                } else {
                    findViewById<TextView>(R.id.toSignBtn)?.setText("签到")
                }
            }
        } else {
            findViewById<RoundTextView>(R.id.toChatBtn)?.gone()
            findViewById<TextView>(R.id.toSignBtn)?.gone()
            findViewById<TextView>(R.id.toInviteBtn)?.gone()
            findViewById<TextView>(R.id.toDynamicBtn)?.gone()
            findViewById<RoundTextView>(R.id.applyJoinBtn)?.visible()
        }
    }

    /**
     * A null list leaves the member strip as it was. Each response builds a new adapter.
     */
    private fun familyMemberInfo(memberList: List<FamilyHomeMemberInfo>?) {
        if (memberList == null) {
            return
        }
        val adapter = FamilyMemberAdapter(memberList, isJoinFamily)
        findViewById<RecyclerView>(R.id.familyMemberRv)?.let {
            it.adapter = adapter
            it.setHasFixedSize(true)
            it.layoutManager = LayoutManagerUtil.getHorizontalLinearLayoutManager(this)
            // The spacing decoration is added only once. Without this check, every reload would
            // add another and the item gaps would keep growing.
            if (it.itemDecorationCount == 0) {
                it.addItemDecoration(SpaceItemDecoration(AppUtil.dip2px(this, 4f), 0))
            }
        }
        // Taps on members work only for a joined user. The user's own id opens their own home
        // page, and any other id opens that user's info page.
        adapter.setOnItemClickListener { _, _, position ->
            if (isJoinFamily) {
                adapter.getItem(position).let {
                    if (it.a == CacheData.mUserId) {
                        MFGT.goToPersonaHomePage3Own(this, it.a!!)
                    } else {
                        MFGT.gotoUserInfoActivity(this, it.a!!, "家族主页", true)
                    }
                }
            }
        }
        if (isJoinFamily) {
            findViewById<LinearLayout>(R.id.familyMemberMore).visible()
            // Tapping the list area forwards to the "more" row, whose own handler checks
            // membership again.
            findViewById<FrameLayout>(R.id.flListContainer).setOnClickListener {
                findViewById<LinearLayout>(R.id.familyMemberMore).performClick()
            }
        } else {
            findViewById<LinearLayout>(R.id.familyMemberMore).gone()
        }
    }

    /**
     * Delivered on the main thread through EventBus. It reloads the home data so that settings
     * edits show up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun editFamilySettingEvent(event: EditFamilySettingEvent) {
        homePresenter.familyHomePage(familyId)
    }

    /**
     * Wires pull-to-refresh, load-more and the feed RecyclerView, then shows the loading
     * placeholder until the first response.
     */
    private fun initDynamicList() {
        val headerView = ScrollHeaderView(this)
        val footerView = ScrollFooterView(this)
        findViewById<SmartRefreshLayout>(R.id.mSmartRefresh)?.setRefreshHeader(headerView, -1, 150)
        findViewById<SmartRefreshLayout>(R.id.mSmartRefresh)?.setRefreshFooter(footerView, -1, 150)
        // Clears the no-more state when the footer is set up.
        footerView.setNoMore(false)
        findViewById<SmartRefreshLayout>(R.id.mSmartRefresh)?.setOnRefreshListener {
            // Resetting to page 1 makes the callback clear the list before adding the new first
            // page. The home data is reloaded at the same time.
            currentPage = 1
            getDynamicList()
            homePresenter.familyHomePage(familyId)
            // Both refresh and load-more end their animations on a 2000 ms timer rather than when
            // the response arrives.
            it.finishRefresh(2000)
        }
        findViewById<SmartRefreshLayout>(R.id.mSmartRefresh)?.setOnLoadMoreListener {
            it.finishLoadMore(2000)
            // Another page is requested while currentPage is below totalPage; after that the
            // footer switches to its no-more state.
            if (currentPage < totalPage) {
                // For example, with currentPage 1 and totalPage 3, page 2 is requested. At 3 and
                // 3, the footer shows its no-more state and no request is sent.
                currentPage++
                getDynamicList()
                footerView.setNoMore(false)
            } else {
                footerView.setNoMore(true)
            }
        }
        findViewById<RecyclerView>(R.id.familyDynamicRv)?.let {
            it.adapter = mAdapter
            it.layoutManager = LayoutManagerUtil.getVerticalLinearLayoutManager(it.context)
            it.setHasFixedSize(true)
            it.isNestedScrollingEnabled = true
        }
        // Shows the loading text only while the list is empty; otherwise the placeholder is
        // hidden.
        showLoadingView()
        // Passes the feed RecyclerView to the video helper.
        dynamicVideoHelper.playVideo(findViewById<RecyclerView>(R.id.familyDynamicRv))
    }

    /**
     * Sends a request for currentPage with the cached user id and familyId. The callback merges
     * the result into dynamicList, replacing it when the server reports page 1 and appending
     * otherwise.
     */
    private fun getDynamicList() {
        homePresenter.familyDynamic(
            FamilyDynamicListReq(CacheData.mUserId, currentPage, familyId),
            object : CallBackAny {
                override fun onBack(code: Int, msg: String?, data: Any?) {
                    if (data != null) {
                        // Casts data to PersonaDynamicRespondList. The page number b and page
                        // count c from the response replace the local counters.
                        val respond = data as PersonaDynamicRespondList
                        currentPage = respond.b
                        totalPage = respond.c
                        if (currentPage == 1) {
                            dynamicList.clear()
                        }
                        val dynamics = respond.a
                        // A null or empty page adds nothing.
                        if (dynamics != null && dynamics.size > 0) {
                            dynamicList.addAll(dynamics)
                        }
                    }
                    // Runs even when data is null, so a failed load still swaps the loading text
                    // for the empty view when the list is empty.
                    showNullView()
                    mAdapter.notifyDataSetChanged()
                }
            })
    }

    /**
     * Shows the empty-records image and text while the list is empty, and hides the placeholder
     * once there are items.
     */
    private fun showNullView() {
        if (dynamicList.size <= 0) {
            findViewById<PlaceholderView>(R.id.mPlaceholderView)?.visible()
            findViewById<PlaceholderView>(R.id.mPlaceholderView).showEmpty(
                com.zysj.tcyda.R.mipmap.common_empty_records_ic,
                AppUtils.getString(com.zysj.tcyda.R.string.dynamic_energy_null)
            )
        } else {
            findViewById<PlaceholderView>(R.id.mPlaceholderView)?.gone()
        }
    }

    /**
     * Uses the same placeholder as showNullView, but with loading text; it is called only before
     * the first feed response.
     */
    private fun showLoadingView() {
        if (dynamicList.size <= 0) {
            findViewById<PlaceholderView>(R.id.mPlaceholderView)?.visible()
            findViewById<PlaceholderView>(R.id.mPlaceholderView).showEmpty(
                com.zysj.tcyda.R.mipmap.common_empty_records_ic,
                "努力加载中..."
            )
        } else {
            findViewById<PlaceholderView>(R.id.mPlaceholderView)?.gone()
        }
    }

    /**
     * Releases the video helper and both presenters after the base class teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        dynamicVideoHelper.onDestroy()
        homePresenter.onDestroy()
        chatPresenter.onDestroy()
    }

    /**
     * Binds member avatars into the horizontal strip. Its list is a mutable copy of the one passed
     * in.
     */
    class FamilyMemberAdapter(data: List<FamilyHomeMemberInfo>, private val isJoinFamily: Boolean) :
        BaseQuickAdapter<FamilyHomeMemberInfo, BaseViewHolder>(com.zysj.tcyda.R.layout.item_family_home_man_view,
            data.toMutableList()) {

        override fun convert(holder: BaseViewHolder, item: FamilyHomeMemberInfo) {
            GlideUtilNew.loadCircle(holder.getView<ImageView>(com.zysj.tcyda.R.id.memberHead), item.e)
            // Only b values of 10, 20 or 30 get a title badge. The badge is shown only when c is
            // non-empty, and its background color depends on b: 10, 20, or otherwise 30. Any other
            // b hides the badge.
            if (item.b == 10 || item.b == 20 || item.b == 30) {
                if (item.c.isNoEmpty()) {
                    holder.setText(com.zysj.tcyda.R.id.memberTitle, item.c)
                    holder.setGone(com.zysj.tcyda.R.id.memberTitle, false)
                } else {
                    holder.setGone(com.zysj.tcyda.R.id.memberTitle, true)
                }
                val roundTextView = holder.getView<RoundTextView>(com.zysj.tcyda.R.id.memberTitle)
                val color = if (item.b == 10) {
                    getColor(com.zysj.tcyda.R.color.color_FFABBA)
                } else if (item.b == 20) {
                    getColor(com.zysj.tcyda.R.color.color_FFE2AA)
                } else {
                    getColor(com.zysj.tcyda.R.color.color_ABB8FF)
                }
                roundTextView.delegate.setBackgroundColor(color)
            } else {
                holder.setGone(com.zysj.tcyda.R.id.memberTitle, true)
            }
        }
    }
}
