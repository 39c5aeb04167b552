/*
 * Immutable holder pairing a long user id with an integer type code.
 */
package com.callenia.baselibrary.event

class FamilyJoinLiveEvent(val userid: Long, val type: Int)
