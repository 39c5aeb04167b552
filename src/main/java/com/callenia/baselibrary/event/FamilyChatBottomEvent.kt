package com.callenia.baselibrary.event

/**
 * Immutable holder pairing an integer type code with a non-null game id string.
 */
class FamilyChatBottomEvent(val type: Int, val gameId: String)
