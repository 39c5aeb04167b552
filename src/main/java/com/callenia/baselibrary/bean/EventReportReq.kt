/*
 * Declares no properties or members.
 */
package com.callenia.baselibrary.bean

class EventReportReq
