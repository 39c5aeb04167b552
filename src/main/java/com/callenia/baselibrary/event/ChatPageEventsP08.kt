package com.callenia.baselibrary.event

import com.callenia.baselibrary.bean.banner
import com.callenia.baselibrary.bean.c2cmsgData2
import com.callenia.baselibrary.utils.BannerLocation

class ChatMsgOpenRedEve

class ChatWebEve

class EventBannerInfo(val type: BannerLocation, val info: List<banner>?)

class EventIncomeDiamondTask(val data: Any?)

class EventInitUnReadConversation(val userId: String)

class EventTaskGuideEntrance(val pageType: Int, val jumpUrl: String, val jumpId: String)

class EventUnReadConversation

class RedpackretEve(val time: Int)

class TaskC2CEve(val data: c2cmsgData2?)
