package com.callenia.baselibrary.event

/**
 * Immutable holder pairing a nullable group id string with an integer type.
 */
class FamilyDissEvent(val groupid: String?, val type: Int)
