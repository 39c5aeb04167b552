/*
 * Event carrying one flag, isUpdate, fixed at construction.
 */
package com.callenia.baselibrary.event

class EventUpdateMineUserInfo(val isUpdate: Boolean)
