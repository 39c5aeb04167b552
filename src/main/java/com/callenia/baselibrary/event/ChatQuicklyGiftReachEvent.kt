/*
 * Event carrying an optional trigger text, eventTrigger, set at construction.
 */
package com.callenia.baselibrary.event

class ChatQuicklyGiftReachEvent(val eventTrigger: String?)
