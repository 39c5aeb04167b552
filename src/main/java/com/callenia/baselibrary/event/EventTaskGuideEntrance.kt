/*
 * The jumpId text is parsed to a Long; null or non-numeric text such as "12a" gives 0.
 */
package com.callenia.baselibrary.event

class EventTaskGuideEntrance(val pageType: Int, val jumpUrl: String?, jumpId: String?) {
    val jumpId: Long = jumpId?.toLongOrNull() ?: 0L
}
