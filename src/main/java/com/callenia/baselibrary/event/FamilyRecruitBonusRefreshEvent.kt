/*
 * Immutable holder carrying one isRefresh flag; it has no methods.
 */
package com.callenia.baselibrary.event

class FamilyRecruitBonusRefreshEvent(val isRefresh: Boolean)
