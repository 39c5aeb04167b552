/*
 * Immutable holder of the goods, payment, extra info and source values for a recharge request.
 */
package com.callenia.baselibrary.eventbus

class EventRechargeSend(val goodsId: Int, val payType: Int, val goodsType: Int, val extraInfo:String?, val source:String?)
