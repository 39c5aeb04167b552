/*
 * Event carrying one flag, isUseful, fixed at construction.
 */
package com.callenia.baselibrary.event

class EventDomainState(val isUseful: Boolean)
