package com.callenia.baselibrary.trakerpoint

/** Reports a user action (an EventReportEm id) to the server through TrackerPoint. */
class ServerReportUtil private constructor() {

    fun setReportEvent(eventID: String) {
        TrackerPoint.track(eventID)
    }

    companion object {
        @JvmStatic
        val instance: ServerReportUtil by lazy { ServerReportUtil() }
    }
}
