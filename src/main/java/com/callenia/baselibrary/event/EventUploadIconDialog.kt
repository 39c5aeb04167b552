package com.callenia.baselibrary.event

class EventUploadIconDialog(val data: String)
