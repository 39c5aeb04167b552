/*
 * Binds recharge products into cards that share one height and keeps a single card selected. Each
 * bind applies the height stored by updateItemHeight, chooses a tag image, and shows the coins
 * with a gold icon. It also builds bonus lines from giftDesc or from the parsed gift data, then
 * shows the price, the coupon and the checked state. A tap only forwards the item and its position
 * to the optional callback; onItemSingleChoice is what moves the selection.
 */
package com.daltavia.module_riches.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.GlideUtilNew
import com.daltavia.module_riches.R
import com.daltavia.module_riches.bean.RechargeCategoryBean
import com.daltavia.module_riches.databinding.RichesItemRechargeCategoryBinding
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingAdapter

/**
 * 充值页,底部充值商品item adapter
 */
class RechargeCategoryAdapter :
    BaseViewBindingAdapter<RichesItemRechargeCategoryBinding, RechargeCategoryBean>(
        RichesItemRechargeCategoryBinding::inflate
    ) {

    /**Item高度*/
    private var mItemHeight = 0
    private val TAG = "RechargeCategoryAdapter"

    /**Item点击监听*/
    private var onGoodsItemClickLister: ((RechargeCategoryBean, position: Int) -> Unit)? = null

    /**
     * These dimension and style values are created lazily on first use, so each conversion runs
     * once per adapter and not on every bind.
     */
    private val maxItemHeight: Int by lazy {
        maxItemHeightInit()
    }

    private val minItemHeight: Int by lazy {
        minItemHeightInit()
    }

    private val singleItemTopSpace: Int by lazy {
        singleItemTopSpaceInit()
    }

    private val giftDescSize: Float by lazy {
        giftDescSizeInit()
    }

    private val giftDescColor: Int by lazy {
        giftDescColorInit()
    }

    fun setOnGoodsItemClickLister(block: ((RechargeCategoryBean, position: Int) -> Unit)?) {
        this.onGoodsItemClickLister = block
    }


    override fun convertItem(
        viewBinding: RichesItemRechargeCategoryBinding,
        holder: RecyclerView.ViewHolder,
        itemData: RechargeCategoryBean
    ) {

        // Every card takes the single stored height. updateItemHeight must run before binding for
        // cards to get a height other than 0.
        viewBinding.root.layoutParams.height = mItemHeight

        viewBinding.ivRechargeTags.run {
            updateTag(itemData, this)
        }

        viewBinding.tvCoins.text = SpanUtils().append(itemData.coins.toString())
            .appendImage(R.mipmap.guard_gold_big_icon, 2)
            .create()

        val descList = getGiftDesc(itemData)

        // The container is cleared in both branches, so a recycled card never keeps bonus lines
        // from another product. One centred TextView is added per line.
        if (descList.isNotEmpty()) {
            viewBinding.llManyGift.removeAllViews()
            descList.forEach { descText ->
                viewBinding.llManyGift.addView(TextView(context).apply {
                    textSize = giftDescSize
                    gravity = Gravity.CENTER
                    text = descText
                    setTextColor(giftDescColor)
                })
            }
        } else {
            viewBinding.llManyGift.removeAllViews()
        }

        viewBinding.tvAmountRmb.text = itemData.amountRmb


        if (itemData.coupon.isNullOrEmpty()) {
            viewBinding.tvCoupon.isVisible = false
        } else {
            viewBinding.tvCoupon.text = itemData.coupon
            viewBinding.tvCoupon.isVisible = true

        }

        viewBinding.cosGoodsContainer.isSelected = itemData.checkState

        viewBinding.rechargeClickView.setOnClickListener {
            // absoluteAdapterPosition is read at tap time, so the index stays correct after items
            // shift.
            onGoodsItemClickLister?.invoke(itemData, holder.absoluteAdapterPosition)

        }
    }

    private fun getGiftDesc(bean: RechargeCategoryBean):List<String>{

        // A non-empty giftDesc wins. Otherwise the single line from getDesc is used, and an empty
        // result gives an empty list.
        return bean.giftDesc?.takeIf { it.isNotEmpty() }
            ?:mutableListOf<String>().apply {
                val desc = getDesc(bean)
                if (desc.isNotEmpty()){
                    add(desc)
                }
            }
    }

    private fun getDesc(bean: RechargeCategoryBean):String{
        // The first-buy bonus takes priority: with firstBuyGiftNum 100 and giftType 2 the text is
        // 送100钻石.
        return if (bean.hasFirstBuy && bean.firstBuyGiftNum > 0) {
            "送" + bean.firstBuyGiftNum + getRechargeUnit(bean.giftType)
        } else if (!TextUtils.isEmpty(bean.giftNumStr)) {
            //两种赠品,以#分隔,每项为 类型:数量
            if (bean.giftNumStr.contains("#")) {
                // Each part has the form type:count. For example, 2:50#8:3 gives two lines, 送50钻石
                // and 送3次抽奖.
                val giftArray = AppUtils.split(bean.giftNumStr, "#")
                val giftOne = AppUtils.split(giftArray[0], ":")
                val giftTwo = AppUtils.split(giftArray[1], ":")
                "送" + giftOne[1] + getRechargeUnit(AppUtils.stringToInt(giftOne[0])) + "\n" +
                        "送" + giftTwo[1] + getRechargeUnit(AppUtils.stringToInt(giftTwo[0]))
            } else {
                // Without a #, a string such as 6:7 gives 送7天VIP.
                val splitArray = AppUtils.split(bean.giftNumStr, ":")
                "送" + splitArray[1] + getRechargeUnit(AppUtils.stringToInt(splitArray[0]))
            }
        } else {
            ""
        }
    }


    /**
     * 更新标签
     */
    private fun updateTag(bean: RechargeCategoryBean?, imageTagView: ImageView) {
        // The tag follows this priority: lastBuy, then firstBuy, then the remote hot tag. With
        // none of these, the drawable is cleared so a recycled card shows no old tag.
        if (bean!!.lastBuy) {
            imageTagView.setImageResource(R.mipmap.recharge_last_tag_icon)
        } else if (bean.firstBuy) {
            imageTagView.setImageResource(R.mipmap.recharge_first_tag_icon)
        } else {
            if (bean.hotTagUrl.isNullOrEmpty()) {
                imageTagView.setImageDrawable(null)
            } else {
                GlideUtilNew.loadIcon(imageTagView, bean.hotTagUrl)
            }
        }
    }

    /**
     * 单选
     */
    fun onItemSingleChoice(position: Int) {
        // The chosen item is checked and redrawn, and only the other items that were checked get
        // cleared and redrawn, so at most one item stays checked. A position outside the list
        // clears every item.
        if (data.isNotEmpty()) {
            for (i in data.indices) {
                if (i == position) {
                    data[position].checkState = true
                    notifyItemChanged(i)
                } else {
                    if (data[i].checkState) {
                        data[i].checkState = false
                        notifyItemChanged(i)
                    }
                }
            }
        }

    }


    /**更新item的高度*/
    fun updateItemHeight(itemHeight: Int) {
        // Clamps the requested pixel height between 90 dp and 120 dp. At density 2, 150 becomes
        // 180 and 300 becomes 240. Nothing is notified, so cards already bound keep their old
        // height until they are bound again.
        mItemHeight = when {
            itemHeight > maxItemHeight -> {
                maxItemHeight
            }
            itemHeight < minItemHeight -> {
                minItemHeight
            }
            else -> {
                itemHeight
            }
        }
    }

    private fun getRechargeUnit(rechargeType: Int): String {
        // Gives the unit written after the count. Types 2, 4, 7 and 10 all read 钻石, and any type
        // not listed falls back to 金币.
        return when (rechargeType) {
            7, 2, 4, 10 -> "钻石"
            8 -> "次抽奖"
            6 -> "天VIP"
            9 -> "天SVIP"
            5 -> "视频金币"
            11 -> "分提现津贴"
            else -> "金币"
        }
    }

    private fun maxItemHeightInit(): Int = AppUtils.dip2px(120f)

    private fun minItemHeightInit(): Int = AppUtils.dip2px(90f)

    private fun singleItemTopSpaceInit(): Int = AppUtils.dip2px(8f)

    private fun giftDescSizeInit(): Float = 11f

    private fun giftDescColorInit(): Int = Color.parseColor("#FF8E8E93")
}
