/*
 * Immutable holder carrying one flag, isJoined, with no other state.
 */
package com.callenia.baselibrary.event

class FamilyUserFamilyEvent(val isJoined: Boolean)
