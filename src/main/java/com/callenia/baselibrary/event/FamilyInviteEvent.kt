/*
 * Immutable holder carrying one long value, the other user's id.
 */
package com.callenia.baselibrary.event

class FamilyInviteEvent(val otherId: Long)
