/*
 * Immutable holder of a long user id, an integer position and a first-join flag.
 */
package com.callenia.baselibrary.event

class LiveItemStart(val userid: Long, val postion: Int, val firstjoin: Boolean)
