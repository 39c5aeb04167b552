package com.callenia.baselibrary.event

/** Opens a red packet of the family chat: the message it came in and its log id. */
class OpenRedPackgeEvent(val redPackageMsgUid: String?, val logid: String?)
