/*
 * Immutable holder carrying one isRefresh flag, with no methods.
 */
package com.callenia.baselibrary.event

class SetPriceBackEvent(val isRefresh: Boolean)
