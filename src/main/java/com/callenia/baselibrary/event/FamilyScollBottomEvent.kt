/*
 * Immutable holder carrying one non-null message string and no behaviour.
 */
package com.callenia.baselibrary.event

class FamilyScollBottomEvent(val msg: String)
