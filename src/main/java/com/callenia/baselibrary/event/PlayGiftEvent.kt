/*
 * Immutable holder carrying a non-null list of gift strings, exposed as a read-only List.
 */
package com.callenia.baselibrary.event

class PlayGiftEvent(val gifts: List<String>)
