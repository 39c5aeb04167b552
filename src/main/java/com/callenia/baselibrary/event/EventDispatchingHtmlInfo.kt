/*
 * Event carrying one non-null HtmlInfo, given at construction.
 */
package com.callenia.baselibrary.event

import com.callenia.baselibrary.bean.HtmlInfo

class EventDispatchingHtmlInfo(val info: HtmlInfo)
