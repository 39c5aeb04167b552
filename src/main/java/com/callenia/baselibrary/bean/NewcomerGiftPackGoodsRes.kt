package com.callenia.baselibrary.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The newcomer gift pack (RechargeInfoBean g): a its goods, which the pack's dialog lists. */
class NewcomerGiftPackGoodsRes(@SerializedName("a") val goodsList: List<GoodsItemRes>? = null) : Serializable
