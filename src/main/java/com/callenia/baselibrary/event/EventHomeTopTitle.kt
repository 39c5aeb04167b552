/*
 * Event carrying one int type, fixed at construction.
 */
package com.callenia.baselibrary.event

class EventHomeTopTitle(val type: Int)
