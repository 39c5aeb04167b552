/*
 * Immutable holder carrying one non-null user id held as a string.
 */
package com.callenia.baselibrary.event

class FamilyUserIconClickEvent(val userId: String)
