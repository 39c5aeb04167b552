/*
 * Event carrying one untyped, nullable share object.
 */
package com.callenia.baselibrary.event

class EventShareInfo(val shareInfo: Any?)
