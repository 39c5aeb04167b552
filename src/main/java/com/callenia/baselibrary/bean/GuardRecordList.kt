package com.callenia.baselibrary.bean

/**
 * The guard records of the call records page, which reads none of its fields.
 */
class GuardRecordList
