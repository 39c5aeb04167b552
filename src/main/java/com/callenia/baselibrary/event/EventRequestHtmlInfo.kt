/*
 * Event carrying one flag, isRequest, fixed at construction.
 */
package com.callenia.baselibrary.event

class EventRequestHtmlInfo(val isRequest: Boolean)
