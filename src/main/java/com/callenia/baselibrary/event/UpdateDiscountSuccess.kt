/*
 * Immutable holder carrying one integer type code and no behaviour.
 */
package com.callenia.baselibrary.event

class UpdateDiscountSuccess(val type: Int)
