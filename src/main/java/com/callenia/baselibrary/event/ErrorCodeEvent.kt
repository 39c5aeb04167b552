/*
 * Event carrying an int error code and an optional message.
 */
package com.callenia.baselibrary.event

class ErrorCodeEvent(val code: Int, val msg: String?)
