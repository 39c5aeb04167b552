/*
 * Immutable holder carrying one integer update type code, nothing more.
 */
package com.callenia.baselibrary.event

class UpdatePersonalEve(val updateType: Int)
