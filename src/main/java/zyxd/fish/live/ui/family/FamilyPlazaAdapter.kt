/*
 * Binds a two-type recycler list for the family plaza. Rows of type 1 build and start an
 * auto-looping banner from the item's b list. Rows of type 0 are filled from the item's
 * FamilyTabInfo when lineCount is 1. Each family row gets a background picked by its list position
 * modulo 3, is tagged with its FamilyTabInfo, and routes its card click to this adapter's onClick,
 * which opens the family home screen. The join button calls the presenter's joinFamily and reports
 * a pair of click events chosen by the cached sex value. A ConfigValue flag swaps the tinted
 * backgrounds for plain white and changes corner radii.
 */
package zyxd.fish.live.ui.family

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.banner
import com.callenia.baselibrary.bean.FamilyPlazaInfo
import com.callenia.baselibrary.bean.FamilyTabInfo
import com.callenia.baselibrary.extras.isNoEmpty
import com.callenia.baselibrary.extras.otherWise
import com.callenia.baselibrary.extras.yes
import com.callenia.baselibrary.manager.ChatResourceLoader
import com.callenia.baselibrary.trakerpoint.EventReportEm
import com.callenia.baselibrary.trakerpoint.ServerReportUtil
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.ConfigValue
import com.callenia.baselibrary.utils.GlideEnum
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.KBaseAgent
import com.callenia.baselibrary.view.MyDrawableIndicator
import com.callenia.baselibrary.widget.round.RoundConstraintLayout
import com.callenia.baselibrary.widget.round.RoundTextView
import com.daltavia.frame.utils.ActivityUtils
import com.youth.banner.Banner
import com.zysj.tcyda.R
import zyxd.fish.live.adapter.HomeBannerAdapter
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.utils.MFGT

/**
 * lineCount selects the row binder, layoutId is the layout for type 0 rows, and homePresenter
 * receives join requests. The list starts with null data and is filled later through the base
 * adapter.
 */
class FamilyPlazaAdapter(
    private val lineCount: Int, private val layoutId: Int, private val tabId: Int,

    private val mFamilyPlazaFraPre: FamilyPlazaFraPre,
    private val homePresenter: FamilyHomePresenter
) : BaseMultiItemQuickAdapter<FamilyPlazaInfo, BaseViewHolder>(null), View.OnClickListener {

    private val tag = "家族广场列表适配器_$tabId"

    // Banner 组件
    private var bannerView: Banner<banner, HomeBannerAdapter>? = null

    //方块颜色样式
    private val oneItemBgStyle by lazy { intArrayOf(Color.parseColor("#FFF4EC"), Color.WHITE) }
    private val twoItemBgStyle by lazy { intArrayOf(Color.parseColor("#EEF6FF"), Color.WHITE) }
    private val threeItemBgStyle by lazy { intArrayOf(Color.parseColor("#F6EEFF"), Color.WHITE) }

    /**
     * convert switches on these same two type values, 1 for the banner layout and 0 for the
     * caller's layout.
     */
    init {
        addItemType(1, R.layout.home_banner_xml)
        addItemType(0, layoutId)
    }

    /**
     * loadBanner overwrites this reference with the view it binds, so the last bound banner row
     * replaces whatever was set here.
     */
    fun setBannerView(bannerView: Banner<banner, HomeBannerAdapter>?) {
        this.bannerView = bannerView
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: FamilyPlazaInfo) {
        when (holder.itemViewType) {
            1 -> {
                loadBanner(holder, item)
            }

            0 -> {
                // getItemPosition finds the item's index in the whole data list, so banner entries
                // count toward the background cycle. For example, a banner at index 0 makes the
                // first family row index 1.
                loadFamilyPlazaItem(holder, item, getItemPosition(item))
            }
        }
    }

    /**
     * 家族item的一切点击事件
     */
    override fun onClick(v: View?) {
        // Only a view whose tag is a FamilyTabInfo and whose id is familyPlazaItem opens the
        // family home screen, using the tag's a value. Every other click is ignored.
        if (v != null) {
            if (v.tag != null) {
                if (v.tag is FamilyTabInfo) {
                    val familyTabInfo = v.tag as FamilyTabInfo
                    if (v.id == R.id.familyPlazaItem) {
                        MFGT.gotoFamilyHomeActivity(
                            ActivityUtils.getTopActivity(), familyTabInfo.a
                        )
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun loadBanner(holder: BaseViewHolder, item: FamilyPlazaInfo) {
        // With no banner list the row is left unbound, and bannerView keeps its previous value.
        val bannerList = item.b ?: return
        bannerView = holder.getView(R.id.home_banner)
        // The cast requires the banner's parent to be a LinearLayout. The 16dp top margin is
        // reapplied on every bind.
        val layoutParams: LinearLayout.LayoutParams =
            bannerView?.layoutParams as LinearLayout.LayoutParams
        layoutParams.topMargin = AppUtils.dip2px(16f)
        bannerView?.layoutParams = layoutParams
        val indicator = MyDrawableIndicator(
            KBaseAgent.application.applicationContext,
            R.mipmap.banner_normal,
            R.mipmap.banner_selected
        )
        val mBanneradapter = HomeBannerAdapter(bannerList, 5)

        // The adapter is set before start, and the current page is reset to 0, so each rebind
        // restarts the loop from the first page.
        bannerView?.apply {
            setIndicator(indicator)
            isAutoLoop(true)
            setCurrentItem(0)
            setBannerRound(AppUtils.dip2px(6f).toFloat())
            setIndicatorGravity(2)
            setAdapter(mBanneradapter)
            start()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun loadFamilyPlazaItem(holder: BaseViewHolder, item: FamilyPlazaInfo, mPos: Int) {

        // Only lineCount 1 has a binder, and a row is bound only when its a value is non-null.
        when (lineCount) {
            1 -> {
                item.a?.let { loadFamilyPlazaOne(holder, it, mPos) }
            }
        }
    }

    /**
     * 一行的布局
     */
    @SuppressLint("SetTextI18n")
    private fun loadFamilyPlazaOne(holder: BaseViewHolder, item: FamilyTabInfo, mPos: Int) {
        // The config radii are applied first. setGone(false) keeps the sign line visible, because
        // it always receives text further down.
        initUiView(holder)
        holder.setGone(R.id.familyPlazaSignTv, false)
        // The listener is replaced on each bind so that it captures the current row's item. Each
        // click sends both a pv and a uv event: the female pair when mSex is 0, the male pair
        // otherwise.
        holder.getView<View>(R.id.familyPlazaJoin).setOnClickListener {
                homePresenter.joinFamily(item.a!!)
                if (CacheData.mSex == 0) {
                    //女加入 点击量
                    ServerReportUtil.instance.setReportEvent(
                        EventReportEm.click_jzgcPage_joinBT_female_pv.eventID
                    )
                    ServerReportUtil.instance.setReportEvent(
                        EventReportEm.click_jzgcPage_joinBT_female_uv.eventID
                    )
                } else {
                    //男加入 点击量
                    ServerReportUtil.instance.setReportEvent(
                        EventReportEm.click_jzgcPage_joinBT_male_pv.eventID
                    )
                    ServerReportUtil.instance.setReportEvent(
                        EventReportEm.click_jzgcPage_joinBT_male_uv.eventID
                    )
                }
            }

        // The card's click goes through this adapter's onClick rather than a per-row lambda.
        val mItemClick = holder.getView<RoundConstraintLayout>(R.id.familyPlazaItem).apply {
            setOnClickListener(this@FamilyPlazaAdapter)
        }

        updateItemBg(mItemClick, mPos)
        // The row's root view carries the current FamilyTabInfo as its tag.
        holder.itemView.tag = item
        GlideUtilNew.loadRound(
            holder.getView<ImageView>(R.id.familyPlazaImg),
            item.c,
            GlideEnum.ALL,
            6
        )
        // Name, level, active count and prestige are cleared when empty, so recycled rows do not
        // keep text from a previous family.
        if (item.b.isNoEmpty()) {
            holder.setText(R.id.familyPlazaNameTv, item.b)
        } else {
            holder.setText(R.id.familyPlazaNameTv, "")
        }

        if (item.e.isNoEmpty()) {
            holder.setText(R.id.familyPlazaLevelTv, "Lv.${item.e}")
        } else {
            holder.setText(R.id.familyPlazaLevelTv, "")
        }

        // The level image loads only when i is non-empty and ChatResourceLoader maps it to a
        // non-empty value.
        item.i.isNoEmpty {
            val mLevelJson = ChatResourceLoader.getFamilyPlazaLevel(item.i)
            mLevelJson.isNoEmpty {
                GlideUtilNew.loadNoBg(holder.getView<ImageView>(R.id.familyPlazaLevelImg), mLevelJson)
            }
        }

        if (item.d.isNoEmpty()) {
            holder.setText(R.id.familyPlazaActiveTv, "${item.d}人")
        } else {
            holder.setText(R.id.familyPlazaActiveTv, "")
        }

        if (item.f.isNoEmpty()) {
            holder.setText(
                R.id.familyPlazaPrestigeTv,
                "${AppUtils.getString(R.string.family_prestige)}${item.f}"
            )
        } else {
            holder.setText(R.id.familyPlazaPrestigeTv, "")
        }
        // When g is empty, the default sign string resource is shown instead.
        item.g.isNoEmpty().yes {
            holder.setText(R.id.familyPlazaSignTv, item.g)
        } otherWise {
            holder.setText(R.id.familyPlazaSignTv, R.string.family_default_sign2)
        }
        // Up to three labels fill three fixed views in order, and a missing or empty entry hides
        // its view. For example, a two-entry list hides familyPlazaOnlineTv.
        val labs = item.h ?: emptyList()
        val mManProportion = holder.getView<TextView>(R.id.familyPlazaManProportion)
        val mAgeRatio = holder.getView<TextView>(R.id.familyPlazaAgeRatio)
        val mOnlineTv = holder.getView<TextView>(R.id.familyPlazaOnlineTv)
        handleLabs(mManProportion, labs.getOrNull(0))
        handleLabs(mAgeRatio, labs.getOrNull(1))
        handleLabs(mOnlineTv, labs.getOrNull(2))
        //是否热门
        val ivHot = holder.getView<ImageView>(R.id.familyPlazaIvHot)
        // The hot icon is shown only for a non-empty k. Otherwise it is set to GONE, which also
        // hides it on recycled rows.
        if (item.k?.isNotEmpty() == true) {
            GlideUtilNew.loadNoBg(ivHot, item.k)
            ivHot.visibility = View.VISIBLE
        } else ivHot.visibility = View.GONE
    }


    /**
     * Null or empty text hides the view. Otherwise the text is set and the view is made visible
     * again, in case a recycled row had hidden it.
     */
    private fun handleLabs(mTv: TextView, data: String?) {
        if (data.isNullOrEmpty()) {
            mTv.visibility = View.GONE
        } else {
            mTv.text = data
            mTv.visibility = View.VISIBLE
        }
    }

    private fun updateItemBg(mItemClick: RoundConstraintLayout, mPos: Int) {
        // Positions cycle through the three two-color arrays: 0, 3, 6 take oneItemBgStyle; 1, 4, 7
        // take twoItemBgStyle; 2, 5, 8 take threeItemBgStyle. For example, position 7 gives 7 % 3
        // = 1.
        when (mPos % 3) {
            0 -> oneItemBgStyle
            1 -> twoItemBgStyle
            else -> {
                threeItemBgStyle
            }
        }.apply {
            // Under the config flag every row gets an all-white pair, whatever its position.
            when (ConfigValue.isUi5TljyVivo()) {
                true -> mItemClick.delegate.setBackgroundColors(intArrayOf(Color.WHITE, Color.WHITE))
                false -> mItemClick.delegate.setBackgroundColors(this)
            }
        }
    }

    private fun initUiView(holder: BaseViewHolder) {
        // The radii change only under the config flag and are not reset when it is off, so the
        // layout's own values apply then.
        if (!ConfigValue.isUi5TljyVivo()) return
        val familyPlazaItem = holder.getView<RoundConstraintLayout>(R.id.familyPlazaItem)
        familyPlazaItem.delegate.cornerRadius = 9
        val familyPlazaJoin = holder.getView<RoundTextView>(R.id.familyPlazaJoin)
        familyPlazaJoin.delegate.cornerRadius = 13
    }
}
