/*
 * Event carrying one non-null content string, given at construction.
 */
package com.callenia.baselibrary.event

class EventFamilyGuideHello(val content: String)
