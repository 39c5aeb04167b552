/*
 * Download callback set covering progress per url, the finished file and the failure cause.
 */
package com.callenia.baselibrary.helper

import java.io.File

interface OnDownloadListener {
    fun onProgressChanged(url: String, progress: Int)

    fun onCompletion(path: File)

    fun onFailure(e: Throwable)
}
