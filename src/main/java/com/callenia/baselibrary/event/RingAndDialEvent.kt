/*
 * Immutable holder carrying one isRing flag and no other state.
 */
package com.callenia.baselibrary.event

class RingAndDialEvent(val isRing: Boolean)
