package com.daltavia.frame.utils.ktx

import com.callenia.baselibrary.utils.DateTimeUtil
import java.util.Date

/** A message time in milliseconds as the conversation list shows it. */
fun formatAsDisplayTime(millis: Long): String = DateTimeUtil.getTimeFormatText(Date(millis))
