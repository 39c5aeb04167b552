/*
 * Immutable holder pairing an integer page type with a nullable source string.
 */
package com.callenia.baselibrary.event

class FirstRechargeEvent(val pageType: Int, val source: String?)
