/*
 * Event carrying one int flag, fixed at construction.
 */
package com.callenia.baselibrary.event

class EventLocation(val flag: Int)
