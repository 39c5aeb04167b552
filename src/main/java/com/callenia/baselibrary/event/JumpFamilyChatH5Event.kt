package com.callenia.baselibrary.event

/** Opens a family chat web action (type 0: the family box). */
class JumpFamilyChatH5Event(val type: Int, val url: String?)
