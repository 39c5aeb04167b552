/*
 * Immutable holder carrying one integer unread number, nothing else.
 */
package com.callenia.baselibrary.event

class UpdateCustomerUnReadMineEvent(val unReadNum: Int)
