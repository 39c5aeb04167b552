/*
 * Immutable holder carrying one isConnected flag and nothing else.
 */
package com.callenia.baselibrary.event

class NetworkChangeEvent(val isConnected: Boolean)
