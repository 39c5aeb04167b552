/*
 * Immutable holder carrying one Boolean, in a property literally named boolean.
 */
package com.callenia.baselibrary.event

class LiveTouch(val boolean: Boolean)
