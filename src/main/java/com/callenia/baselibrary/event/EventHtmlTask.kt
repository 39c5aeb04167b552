/*
 * Event carrying a non-null data string and a url together.
 */
package com.callenia.baselibrary.event

class EventHtmlTask(val data: String, val url: String)
