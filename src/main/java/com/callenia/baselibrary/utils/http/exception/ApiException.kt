package com.callenia.baselibrary.utils.http.exception

/** A request the server refused, with its code. */
class ApiException(val code: Int, message: String?) : RuntimeException(message)
