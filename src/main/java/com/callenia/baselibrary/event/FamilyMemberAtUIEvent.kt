/*
 * Immutable holder carrying one flag, isShow, with no other state.
 */
package com.callenia.baselibrary.event

class FamilyMemberAtUIEvent(val isShow: Boolean)
