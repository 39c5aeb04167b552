/*
 * Immutable holder carrying one nullable query string, with no behaviour.
 */
package com.callenia.baselibrary.event

class EventWxTransferAccount(val query: String?)
