package com.callenia.baselibrary.event

/** Asks the home page to show the upload-avatar tip dialog; data is the asking page. */
class EventUploadIconDialog(val data: String)
