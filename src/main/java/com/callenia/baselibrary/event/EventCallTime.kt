/*
 * Event carrying one int, named msg, fixed at construction.
 */
package com.callenia.baselibrary.event

class EventCallTime(val msg: Int)
