/*
 * Immutable holder carrying one integer, balanceTime, and no behaviour.
 */
package com.callenia.baselibrary.event

class NoGoldEve(val balanceTime: Int)
