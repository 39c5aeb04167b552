/*
 * Event carrying one flag, isSuccess, fixed at construction.
 */
package com.callenia.baselibrary.event

class EventChangeNet(val isSuccess: Boolean)
