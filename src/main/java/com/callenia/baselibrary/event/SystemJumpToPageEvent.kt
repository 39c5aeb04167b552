package com.callenia.baselibrary.event

import com.callenia.baselibrary.bean.JumpInfo

/** Jumps to the page a rich text link names. */
class SystemJumpToPageEvent(val jumpInfo: JumpInfo?)
