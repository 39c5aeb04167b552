/*
 * Event carrying one flag, isSuccess, fixed at construction.
 */
package com.callenia.baselibrary.event

class EventUploadHello(val isSuccess: Boolean)
