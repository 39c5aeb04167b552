/*
 * Event carrying one flag, hasTask, fixed at construction.
 */
package com.callenia.baselibrary.event

class EventTabTaskState(val hasTask: Boolean)
