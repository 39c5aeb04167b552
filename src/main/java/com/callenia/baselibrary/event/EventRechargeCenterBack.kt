package com.callenia.baselibrary.event

import com.callenia.baselibrary.bean.NewcomerGiftPackGoodsRes

/** Posted when the recharge centre is left; carries the newcomer gift pack it last showed. */
class EventRechargeCenterBack(val fromRecharge: Boolean?, val newcomerGiftPackGoodsRes: NewcomerGiftPackGoodsRes?)
