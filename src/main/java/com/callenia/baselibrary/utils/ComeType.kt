package com.callenia.baselibrary.utils

/** Marks an Int that says where a quick hello comes from, or which hello category or tab it is. */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class ComeType
