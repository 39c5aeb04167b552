/*
 * Event carrying one non-null user id string.
 */
package com.callenia.baselibrary.event

class EventInitUnReadConversation(val userId: String)
