/*
 * Immutable holder carrying one integer type code and no other state.
 */
package com.callenia.baselibrary.event

class RechargeSuccessEvent(val type: Int)
