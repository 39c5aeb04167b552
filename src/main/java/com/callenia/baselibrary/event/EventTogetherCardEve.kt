/*
 * Event carrying eight fixed values: three ints, a url, two Long ids and two strings.
 */
package com.callenia.baselibrary.event

class EventTogetherCardEve(
    val tag: Int,
    val itemPosition: Int,
    val type: Int,
    val url: String,
    val sendId: Long,
    val otherId: Long,
    val msgSeq: String,
    val msgid: String
)
