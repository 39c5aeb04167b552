/*
 * Event carrying an optional GiftListInfo, given at construction.
 */
package com.callenia.baselibrary.event

import com.callenia.baselibrary.bean.GiftListInfo

class EventGiftInfo(val giftInfo: GiftListInfo?)
