/*
 * Builds the UI9 dynamic-page header: a love-story entry, a two-column grid of hot topics, and a
 * TV-wall banner. Each part is shown or hidden according to what its data source returns.
 * loadLoveStoryAndTopic drives the first two parts. It fires requestLoveStory and requestTopicHot,
 * whose callbacks fill views looked up by id on the passed Activity. The topic grid and the lazily
 * built TopicAdapter share one list, topicList, which responses refill in place before notifying
 * the adapter. loadBannerScreen works from a root View and registers a TvWallData callback that
 * repaints the banner for each item it delivers.
 */
package zyxd.fish.live.manager

import android.annotation.SuppressLint
import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.LoveStoryEnterInfoRespond
import com.callenia.baselibrary.bean.TopicSquareData
import com.callenia.baselibrary.bean.TopicSquareList
import com.callenia.baselibrary.bean.TvResInfoItem
import com.callenia.baselibrary.em.AppUiType
import com.callenia.baselibrary.extras.doOnIOThread
import com.callenia.baselibrary.extras.doOnUiThread
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.invisible
import com.callenia.baselibrary.extras.isNoEmpty
import com.callenia.baselibrary.extras.visible
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.CacheData3
import com.callenia.baselibrary.utils.GlideEnum
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.ImageUtil
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.callenia.baselibrary.utils.decorate.SpaceItemDecoration
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.zysj.tcyda.R
import zyxd.fish.imnewlib.util.CenterImageSpan
import zyxd.fish.live.data.TvWallData
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.request.RequestManager
import zyxd.fish.live.ui.activity.LoveStoryEnterData
import zyxd.fish.live.ui.activity.LoveStoryHomeWeb
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.HomeInit
import zyxd.fish.live.utils.MFGT

class DynamicFraManager {
    private val TAG = "DynamicFragmentMag"

    /**
     * The adapter is built from this list instance. Responses must therefore clear and refill it
     * rather than reassign it, or the grid would keep showing the old list.
     */
    var topicList: MutableList<TopicSquareData>? = ArrayList()
    /**
     * This is created on first access, normally from initTopicRl, and is bound to whatever
     * topicList holds at that moment.
     */
    val topicAdapter by lazy {
        TopicAdapter(topicList)
    }

    // UI9的情人故事和话题入口
    @SuppressLint("SetTextI18n")
    fun loadLoveStoryAndTopic(activity: Activity?) {
        // For any UI type other than UI9, this call touches no views and starts no requests.
        if (InitConfig.UI_TYPE == AppUiType.UI9) {
            if (activity == null) {
                return
            }
            val lLoveAndTopicLl: LinearLayout = activity.findViewById(R.id.dyLoveAndTopicLl)
            // These flags only decide the outer container. When either flag is true, both requests
            // still run, and each part is then shown or hidden by its own response.
            if (!HomeInit.showLoveStory() && !HomeInit.showTopicEnter()) {
                gone(lLoveAndTopicLl)
                return
            } else {
                visible(lLoveAndTopicLl)
            }
            requestLoveStory(activity)
            requestTopicHot(activity)
        }
    }

    /**
     * Null data hides the whole entry. An empty list keeps the entry visible but makes both cards
     * invisible, so they keep their space; the title and click listener are left unset. One item
     * fills the first card and removes the second.
     */
    fun requestLoveStory(activity: Activity?) {
        if (activity == null) {
            return
        }
        // These views are looked up before the async call and captured by the callback, so the
        // Activity is kept reachable until the callback runs.
        val lLoveEnterLl : View = activity.findViewById(R.id.dyLoveEnterLl)
        val tLoveBigTitle : TextView = activity.findViewById(R.id.dyLoveBigTitle)
        LoveStoryEnterData.getData { result: Any? ->
            if (result == null) {
                gone(lLoveEnterLl)
                return@getData
            } else {
                visible(lLoveEnterLl)
            }
            result as LoveStoryEnterInfoRespond
            val listData = result.b
            val iLoveBg1 : View = activity.findViewById(R.id.dyLoveBg1)
            val iLoveBg2 : View = activity.findViewById(R.id.dyLoveBg2)
            if (listData.size <= 0) {
                invisible(iLoveBg1)
                invisible(iLoveBg2)
                return@getData
            }
            // The first item's n is written to CacheData3.shareLoveHomeUrl before LoveStoryHomeWeb
            // is started. The click event is tracked afterwards.
            lLoveEnterLl.setOnClickListener {
                CacheData3.shareLoveHomeUrl = listData[0]?.n
                AppUtils.startActivity(activity, LoveStoryHomeWeb::class.java, false)
                AppUtils.trackEvent(activity,"click_lovestoryBT_inDynamicPage")
            }
            tLoveBigTitle.text = listData[0]?.o
            //1
            visible(iLoveBg1)
            val iLoveImg1 : ImageView = activity.findViewById(R.id.dyLoveImg1)
            // j is used when isNoEmpty accepts it; otherwise i is passed, even if it is empty too.
            GlideUtilNew.loadRound(iLoveImg1,
                if (isNoEmpty(listData[0]?.j)) listData[0]?.j else listData[0]?.i,GlideEnum.ALL,6)
            val tLoveTitle1 : TextView = activity.findViewById(R.id.dyLoveTitle1)
            tLoveTitle1.text = listData[0]?.g
            //2
            if (listData.size >= 2) {
                // This branch is reached only with two or more items, and items past the second
                // are never shown. With exactly one item the second card is gone, unlike the empty
                // case, where it is only invisible.
                visible(iLoveBg2)
                val iLoveImg2 : ImageView = activity.findViewById(R.id.dyLoveImg2)
                GlideUtilNew.loadRound(iLoveImg2,
                    if (isNoEmpty(listData[1]?.j)) listData[1]?.j else listData[1]?.i,GlideEnum.ALL,6)
                val tLoveTitle2 : TextView = activity.findViewById(R.id.dyLoveTitle2)
                tLoveTitle2.text = listData[1]?.g
            } else {
                gone(iLoveBg2)
            }
        }
    }

    /**
     * Topic data arrives asynchronously into the shared topicList. A null response hides the grid
     * without touching the list, so an earlier list stays in the adapter while hidden.
     */
    fun requestTopicHot(activity: Activity?) {
        if (activity == null) {
            return
        }
        val topicEnterRlUI9 : RecyclerView = activity.findViewById(R.id.topicEnterRlUI9)
        // The grid gets its adapter and layout manager before the request is sent. The success
        // callback then only has to refill the list and notify.
        initTopicRl(activity)
        RequestManager.topicList(1, object : RequestBack() {
            override fun onSuccess(data: Any?, msg: String, code: Int, flag: Int) {
                super.onSuccess(data, msg, code, flag)
                if (data == null) {
                    gone(topicEnterRlUI9)
                    return
                }
                data as TopicSquareList
                // 清空后替换为新数据
                topicList?.clear()
                topicList?.addAll(data.a!!)
                // Visibility follows the refilled list. For example, a response whose a is empty
                // hides the grid even if it showed items before, because the clear already dropped
                // them.
                if (topicList != null && topicList!!.isNotEmpty()) {
                    visible(topicEnterRlUI9)
                    topicAdapter?.notifyDataSetChanged()
                } else {
                    gone(topicEnterRlUI9)
                }
            }
        })
    }

    /**
     * This method can be called repeatedly. Each call reassigns the adapter and creates a new
     * layout manager, but spacing is added only once. A layout without this RecyclerView is
     * skipped silently.
     */
    fun initTopicRl(activity: Activity?) {
        if (activity == null) {
            return
        }
        val topicEnterRlUI9 : RecyclerView? = activity.findViewById(R.id.topicEnterRlUI9)
        topicEnterRlUI9?.let {
            topicEnterRlUI9.adapter = topicAdapter
            // The grid has two columns laid out vertically, so items fill row by row: positions 0
            // and 1 form the first row.
            topicEnterRlUI9.layoutManager = GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false)
            topicEnterRlUI9.isNestedScrollingEnabled = true
            topicEnterRlUI9.setHasFixedSize(true)
            // Without this count check, each call would stack another decoration and widen the
            // gaps between cells.
            if (topicEnterRlUI9.itemDecorationCount == 0) {
                topicEnterRlUI9.addItemDecoration(SpaceItemDecoration(AppUtils.dip2px(5f), AppUtils.dip2px(5f)))
            }
        }
    }


    /**
     * The method returns early for a null view, a non-UI9 build, or a missing banner parent. Any
     * exception thrown during setup is caught and ignored, which leaves the banner in whatever
     * state it had reached.
     */
    fun loadBannerScreen(view: View?) {
        if (view == null) {
            return
        }
        if (InitConfig.UI_TYPE != AppUiType.UI9) {
            return
        }
        val dyFraTvWallParent = view.findViewById<View>(R.id.dyFraTvWallParent) ?: return
        try {
            if (!TvWallData.hasTvWallDy()) {
                gone(dyFraTvWallParent)
                return
            } else {
                visible(dyFraTvWallParent)
            }
            val dyFraTvTime = dyFraTvWallParent.findViewById<TextView>(R.id.dyFraTvTime)
            // Sender, description and receiver are overwritten only when the new value is
            // non-empty, so an empty value keeps the previous item's text. Types 3 and 4 show s5
            // and hide the gift views. Type 1 shows icon2 and s4 and hides the love label. Any
            // other type leaves those three views as they were.
            TvWallData.setTvWallCallback(8) { item: TvResInfoItem ->
                val progress = item.showProgress
                dyFraTvTime.text = "${progress}s"
                if (!TextUtils.isEmpty(item.s2)) {
                    dyFraTvWallParent.findViewById<TextView>(R.id.dyFraTvSenderDesc).text = item.s2
                }
                if (!TextUtils.isEmpty(item.s3)) {
                    dyFraTvWallParent.findViewById<TextView>(R.id.dyFraTvReceiver).text = item.s3
                }
                if (!TextUtils.isEmpty(item.s1)) {
                    dyFraTvWallParent.findViewById<TextView>(R.id.dyFraTvSender).text = item.s1
                }
                val dyFraTvGiftIcon = dyFraTvWallParent.findViewById<ImageView>(R.id.dyFraTvGiftIcon)
                val dyFraTvGiftName = dyFraTvWallParent.findViewById<TextView>(R.id.dyFraTvGiftName)
                val dyFraTvLove = dyFraTvWallParent.findViewById<TextView>(R.id.dyFraTvLove)
                when (item.tvType) {
                    3, 4 -> {
                        gone(dyFraTvGiftIcon)
                        gone(dyFraTvGiftName)
                        if (!TextUtils.isEmpty(item.s5)) {
                            visible(dyFraTvLove)
                            dyFraTvLove.text = item.s5
                        } else {
                            gone(dyFraTvLove)
                        }
                    }

                    1 -> {
                        gone(dyFraTvLove)
                        if (!TextUtils.isEmpty(item.icon2)) {
                            visible(dyFraTvGiftIcon)
                            GlideUtilNew.load(dyFraTvGiftIcon, item.icon2, R.mipmap.iv_bg_gift)
                        } else {
                            gone(dyFraTvGiftIcon)
                        }
                        if (!TextUtils.isEmpty(item.s4)) {
                            visible(dyFraTvGiftName)
                            dyFraTvGiftName.text = item.s4
                        } else {
                            gone(dyFraTvGiftName)
                        }
                    }
                }
                // The label reads, for example, "5s" for a progress of 5, and it is hidden at 0 or
                // below.
                if (progress <= 0) {
                    gone(dyFraTvTime)
                } else {
                    visible(dyFraTvTime)
                }
                if (!TextUtils.isEmpty(item.subtitle)) {
                    dyFraTvWallParent.findViewById<TextView>(R.id.dyFraTvCon).text = item.subtitle
                }
            }
            // The callback is registered before showTime runs, and the click handler is attached
            // to the time row's parent last.
            TvWallData.showTime()
            TvWallData.setOnClick(dyFraTvWallParent.findViewById<LinearLayout>(R.id.dyFraTvTimeParent))
        } catch (ignored: Exception) {
        }
    }


    /**
     * Binds each TopicSquareData to a grid cell. The cell gets the topic text, an optional icon
     * loaded off the UI thread, a click route, and a background chosen by position.
     */
    class TopicAdapter(data: MutableList<TopicSquareData>?) :
        BaseQuickAdapter<TopicSquareData, BaseViewHolder>(
            R.layout.dynamic_topic_enter_item, data
        ) {
        override fun convert(holder: BaseViewHolder, item: TopicSquareData) {
            val tvTopicEnter = holder.getView<TextView>(R.id.topicEnter)
            // The two trailing spaces serve different purposes. The last one is the character the
            // icon span replaces, and the other one separates the text from the icon.
            val topicContent: String = AppUtil.subStringEnd(item.b, 6) + "  "
            // The bound item is stored as the tag, and rebinding the holder overwrites it. The
            // async icon result is compared against this tag.
            tvTopicEnter.setTag(R.id.topicEnter, item)
            if (!TextUtils.isEmpty(item.g)) {
                tvTopicEnter!!.text = topicContent
                doOnIOThread {
                    val spannableString = SpannableString(topicContent)
                    val endIndex = topicContent.length
                    // The drawable is fetched on the IO thread, and the text is set back on the UI
                    // thread. A late result is dropped when the holder has since been bound to
                    // another item. If there is no drawable, the plain text set before the fetch
                    // stays.
                    val drawable = ImageUtil.loadImageFromNetwork(item.g)
                    if (drawable != null) {
                        // The icon is 13dp square. The span covers only the final character; for
                        // "abc  " (length 5), it spans index 4 to 5, the last space.
                        drawable.setBounds(0, 0, AppUtils.dip2px(13f), AppUtils.dip2px(13f))
                        val span =
                            CenterImageSpan(drawable)
                        spannableString.setSpan(
                            span,
                            endIndex - 1,
                            endIndex,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        // This runs only when the drawable loaded. If loading fails, the plain
                        // text stays.
                        doOnUiThread {
                            // This is a reference comparison. A rebound holder fails the check
                            // even if its new item has equal content.
                            if (tvTopicEnter.getTag(R.id.topicEnter) === item) {
                                tvTopicEnter!!.text = spannableString
                            }
                        }
                    }
                }
            } else {
                tvTopicEnter!!.text = topicContent
            }
            val lTopicEnterItem = holder.getView<View>(R.id.topicEnterItem)
            // A null h only records the click. When h is 1, the click opens the topic square. Any
            // other value opens the detail screen for this item.
            lTopicEnterItem.setOnClickListener { v: View? ->
                if (item.h == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return@setOnClickListener
                }
                if (item.h != null && item.h == 1) {
                    MFGT.gotoTopicSquareAt(ZyBaseAgent.getActivity())
                } else {
                    MFGT.gotoTopicDetailsAt(ZyBaseAgent.getActivity(), item)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            // The background depends on the adapter position, not on the item. Positions 1 to 3
            // get the item2 to item4 backgrounds, while position 0 and positions 4 and above get
            // item1; for example, position 5 gets item1.
            when (holder.position) {
                1 -> {
                    lTopicEnterItem.setBackgroundResource(R.drawable.bg_dynamic_item2_ui9)
                }

                2 -> {
                    lTopicEnterItem.setBackgroundResource(R.drawable.bg_dynamic_item3_ui9)
                }

                3 -> {
                    lTopicEnterItem.setBackgroundResource(R.drawable.bg_dynamic_item4_ui9)
                }

                else -> {
                    lTopicEnterItem.setBackgroundResource(R.drawable.bg_dynamic_item1_ui9)
                }
            }
        }
    }

}
