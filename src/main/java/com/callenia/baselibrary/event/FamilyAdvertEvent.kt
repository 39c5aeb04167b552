/*
 * Immutable holder carrying a single integer type code and nothing else.
 */
package com.callenia.baselibrary.event

class FamilyAdvertEvent(val type: Int)
