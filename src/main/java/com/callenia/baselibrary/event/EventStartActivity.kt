/*
 * Event carrying an optional activity name string.
 */
package com.callenia.baselibrary.event

class EventStartActivity(val activityName: String?)
