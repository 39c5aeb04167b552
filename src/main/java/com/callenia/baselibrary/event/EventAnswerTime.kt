/*
 * Event carrying one int, named msg, fixed at construction.
 */
package com.callenia.baselibrary.event

class EventAnswerTime(val msg: Int)
