package zyxd.fish.live.event

/** Asks to upload the log files of the given day. */
class LogReportEvent(val day: Int)
