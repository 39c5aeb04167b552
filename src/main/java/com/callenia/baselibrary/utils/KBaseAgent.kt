package com.callenia.baselibrary.utils

import android.app.Application
import android.content.Context

/**
 * Holds the application and its context; set by the Application at start.
 */
class KBaseAgent {
    companion object {
        lateinit var context: Context
        lateinit var application: Application
    }
}
