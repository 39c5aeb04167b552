/*
 * Immutable holder pairing a long taguserid value with an integer type.
 */
package com.callenia.baselibrary.event

class openRedEve3(val taguserid: Long, val type: Int)
