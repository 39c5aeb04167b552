/*
 * Immutable holder carrying a single integer click type code.
 */
package com.callenia.baselibrary.event

class FamilyPlazaTabClickEvent(val clickType: Int)
