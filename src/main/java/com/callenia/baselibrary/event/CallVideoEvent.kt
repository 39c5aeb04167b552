/*
 * Event carrying one flag, isVideoShow, fixed at construction.
 */
package com.callenia.baselibrary.event

class CallVideoEvent(val isVideoShow: Boolean)
