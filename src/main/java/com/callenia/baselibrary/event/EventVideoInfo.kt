/*
 * Mutable holder pairing a nullable text with a nullable Tencent IM message.
 */
package com.callenia.baselibrary.event

import com.tencent.imsdk.v2.V2TIMMessage

class EventVideoInfo(var info: String?, var msg: V2TIMMessage?)
