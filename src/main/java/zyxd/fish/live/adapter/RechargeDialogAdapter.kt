/*
 * Binds one recharge package to a row of the recharge dialog list. convert first picks a palette
 * of text colours and backgrounds from InitConfig.UI_TYPE. It then applies the checked or
 * unchecked half of that palette according to item.i and fills the coin and price texts. Next it
 * passes the same holder to updateTagView, which shows at most one badge, and to updateGiftView,
 * which writes the bonus line. Taps on rechargeItemParent are registered as child clicks, so the
 * owner of the adapter decides what picking a package does.
 */
package zyxd.fish.live.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.GoodsInfo
import com.callenia.baselibrary.em.AppUiType
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.GlideUtilNew
import com.zysj.tcyda.R
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColor
import zyxd.fish.live.manager.InitConfig
import zyxd.fish.live.manager.RechargeDialogManager

/**
 * dialogTag is only forwarded to updateTagView, and itemId is the row layout handed to
 * BaseQuickAdapter.
 */
class RechargeDialogAdapter(data: MutableList<GoodsInfo>, private val dialogTag: Int, itemId: Int) :
    BaseQuickAdapter<GoodsInfo, BaseViewHolder>(itemId, data) {

    override fun convert(holder: BaseViewHolder, item: GoodsInfo) {
        val check = holder.getView<LinearLayout>(R.id.rechargeItemCheckBg)
        val tvCoin = holder.getView<TextView>(R.id.rechargeCoinsTv)
        val tvRmb = holder.getView<TextView>(R.id.rechargeRmbTv)
        val tvRmb2 = holder.getView<TextView>(R.id.rechargeRmbTv2)
        val tvUnit = holder.getView<TextView>(R.id.rechargeUnit)
        val tvMoreGift = holder.getView<TextView>(R.id.rechargeManyGift)
        val giftTextColor: Int
        val checkedTitleColor: Int
        val uncheckedPriceColor: Int
        val checkedPriceColor: Int
        val uncheckedTitleColor: Int
        val checkedBg: Int
        val uncheckedBg: Int
        // UI5 and UI11 use fixed colours, and UI11 finds its drawables by name through
        // AppUtils.getDrawableId. Every other UI type reads colour resources. Each branch assigns
        // all seven values, which is what lets them be vals.
        when (InitConfig.UI_TYPE) {
            AppUiType.UI5 -> {
                giftTextColor = Color.parseColor("#FFFF1A76")//奖励文字颜色
                checkedTitleColor = Color.parseColor("#E6000000")//选中的标题文字颜色
                uncheckedPriceColor = Color.parseColor("#FF8E8E93")//未选中的价格颜色
                checkedPriceColor = Color.parseColor("#FF8E8E93")//选中的价格颜色
                uncheckedTitleColor = Color.parseColor("#E6000000")//未选中的标题文字颜色
                checkedBg = R.drawable.charge_checked_bg//选中的背景
                uncheckedBg = R.drawable.charge_unchecked_bg//未选中的背景
            }
            AppUiType.UI11 -> {
                giftTextColor = Color.parseColor("#FFFF7134")//奖励文字颜色
                checkedTitleColor = Color.parseColor("#FF392649")//选中的标题文字颜色
                uncheckedPriceColor = Color.parseColor("#FFA092AB")//未选中的价格颜色
                checkedPriceColor = Color.parseColor("#FF392649")//选中的价格颜色
                uncheckedTitleColor = Color.parseColor("#FF392649")//未选中的标题文字颜色
                checkedBg = AppUtils.getDrawableId("eleven_charge_checked_bg")//选中的背景
                uncheckedBg = AppUtils.getDrawableId("eleven_charge_unchecked_bg")//未选中的背景
            }
            else -> {
                giftTextColor = context.getColor(R.color.main_color)//奖励文字颜色
                checkedTitleColor = context.getColor(R.color.main_color)//选中的标题文字颜色
                uncheckedPriceColor = context.getColor(R.color.color_8E8E93)//未选中的价格颜色
                checkedPriceColor = context.getColor(R.color.main_color2)//选中的价格颜色
                uncheckedTitleColor = context.getColor(R.color.main_color2)//未选中的标题文字颜色
                checkedBg = R.drawable.charge_checked_bg//选中的背景
                uncheckedBg = R.drawable.charge_unchecked_bg//未选中的背景
            }
        }

        // The bonus line gets its colour here for every row. updateGiftView later sets its text
        // and visibility.
        tvMoreGift.textColor = giftTextColor
        // An i of 0 applies the unchecked half and 1 the checked half. The unit label uses the
        // same two colours under every UI type.
        when (item.i) {
            0 -> {
                check.backgroundResource = uncheckedBg//未选中的背景
                tvCoin.textColor = uncheckedTitleColor//标题文字颜色
                tvRmb.textColor = uncheckedPriceColor//价格颜色
                tvUnit.textColor = context.getColor(R.color.color_8E8E93)//单位颜色

            }
            1 -> {
                check.backgroundResource = checkedBg//选中的背景
                tvCoin.textColor = checkedTitleColor//标题文字颜色
                tvRmb.textColor = checkedPriceColor//价格颜色
                tvUnit.textColor = context.getColor(R.color.main_color2)//单位颜色
            }
        }
        // The coin text is replaced only for a positive count, and the price text only for a
        // non-blank d.
        if (item.c > 0) {
            tvCoin.text = item.c.toString()//金币数量
        }
        if (!item.d.isNullOrBlank()) {
            tvRmb.text = item.d
        }
        // The second price view is shown only for a non-null, non-empty m and is hidden otherwise,
        // so a reused row never shows the previous item's value.
        if (item.m != null && item.m!="") {
            tvRmb2.visibility=View.VISIBLE//原始价格显示
            tvRmb2.text = item.m
        } else {
            tvRmb2.visibility=View.GONE//原始价格判断显示
        }
        updateTagView(holder, item, dialogTag)
        updateGiftView(holder, item)
        // Registers rechargeItemParent as a child click view and binds this holder's click
        // listeners, so taps on it reach the adapter's child-click listener.
        addChildClickViewIds(R.id.rechargeItemParent)
        bindViewClickListener(holder, R.id.rechargeItemParent)
    }
}

/**
 * Picks one badge by priority. If l is set, rechargeLast is shown. Otherwise n shows
 * rechargeFirst, and otherwise a non-blank k is loaded as an image into rechargeRewardsTv2. Each
 * branch sets all three visibilities, so a reused row drops the earlier badge.
 */
private fun updateTagView(holder: BaseViewHolder, info: GoodsInfo, dialogTag: Int) {
    val rewardsTv = holder.getView<ImageView>(R.id.rechargeRewardsTv2)
    val firstTag = holder.getView<ImageView>(R.id.rechargeFirst)
    val lastTag = holder.getView<ImageView>(R.id.rechargeLast)
        if(info.l) {
                lastTag.visibility = View.VISIBLE
                firstTag.visibility = View.GONE
                rewardsTv.visibility = View.GONE
        }
        else {
            when (info.n) {
                true -> {
                    lastTag.visibility = View.GONE
                    firstTag.visibility = View.VISIBLE
                    rewardsTv.visibility = View.GONE
                }
                else -> {
                    when (info.k.isNullOrBlank()) {
                        false -> {
                            lastTag.visibility = View.GONE
                            firstTag.visibility = View.GONE
                            rewardsTv.visibility = View.VISIBLE
                            GlideUtilNew.loadNoBg(rewardsTv, info.k)//充值奖励icon（图片）
                        }
                        else -> {
                            lastTag.visibility = View.GONE
                            firstTag.visibility = View.GONE
                            rewardsTv.visibility = View.GONE
                        }
                    }
                }
            }
        }
}

/**
 * A positive g together with e wins and prints "送", then g, then getRechargeUnit(f). Otherwise a
 * non-blank j is read as one entry, or as two entries joined by '#'. Each entry is split on ':',
 * with index 0 passed to getRechargeUnit and index 1 printed as the amount. A blank j hides the
 * view.
 */
private fun updateGiftView(holder: BaseViewHolder, info: GoodsInfo) {
    val tv = holder.getView<TextView>(R.id.rechargeManyGift)
    if (info.g > 0 && info.e) {
        tv.visibility = View.VISIBLE
        tv.text = "送" + info.g + RechargeDialogManager.getRechargeUnit(info.f.toString())
    } else {
        tv.visibility = View.GONE
        if (!info.j.isNullOrBlank()) {
            tv.visibility = View.VISIBLE
            // Example: if j is "1:50#2:10", the output is "送50" plus getRechargeUnit("1"), then a
            // line break, then "送10" plus getRechargeUnit("2"). Only the first two entries are
            // ever used.
            if (info.j.contains("#")) {
                val gs = AppUtils.split(info.j, "#")
                if (gs?.size!! > 1) {
                    val gUnit1 = AppUtils.split(gs[0], ":")
                    val gUnit2 = AppUtils.split(gs[1], ":")
                    tv.text = "送" + gUnit1[1] + RechargeDialogManager.getRechargeUnit(gUnit1[0]) + "\n送" + gUnit2[1] + RechargeDialogManager.getRechargeUnit(gUnit2[0])
                }
            } else {
                // A single entry such as "3:20" yields "送20" followed by getRechargeUnit("3").
                val gUnit = AppUtils.split(info.j, ":")
                tv.text = "送" + gUnit[1] + RechargeDialogManager.getRechargeUnit(gUnit[0])
            }
        } else {
            tv.visibility = View.GONE
        }
    }
}
