/*
 * Immutable holder carrying one long total unread count.
 */
package com.callenia.baselibrary.event

class TotalUnreadCountEvent(val totalUnreadCount: Long)
