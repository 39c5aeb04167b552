/*
 * Event classes for the chat and home pages. The ones without fields signal by their type alone;
 * the others carry a banner location with its banners, untyped data, an int time, or C2C data.
 */
package com.callenia.baselibrary.event

import com.callenia.baselibrary.bean.banner
import com.callenia.baselibrary.bean.c2cmsgData2
import com.callenia.baselibrary.utils.BannerLocation

class ChatMsgOpenRedEve

class EventBannerInfo(val type: BannerLocation, val info: List<banner>?)

class EventIncomeDiamondTask(val data: Any?)


class EventUnReadConversation

class RedpackretEve(val time: Int)

class TaskC2CEve(val data: c2cmsgData2?)
