/*
 * Event carrying one flag, isUpdate, fixed at construction.
 */
package com.callenia.baselibrary.event

class EventUpdateDailySign(val isUpdate: Boolean)
