/*
 * Immutable holder carrying one flag named isRefresh and nothing else.
 */
package com.callenia.baselibrary.event

class FamilyPlazaRefreshEvent(val isRefresh: Boolean)
