/*
 * Immutable holder carrying one non-null user id kept as a string.
 */
package com.callenia.baselibrary.event

class GotoPerhomePage3Event(val userId: String)
