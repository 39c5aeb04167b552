package com.callenia.baselibrary.utils

/** Where a quick hello comes from (1 the chat page) or which hello category (1 voice, 2 photo, 3 text) is meant. */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class ComeType
