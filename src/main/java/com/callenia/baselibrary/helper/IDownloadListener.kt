/*
 * Download callback where success is required and failure has an empty default body.
 */
package com.callenia.baselibrary.helper

import java.io.File

interface IDownloadListener {
    fun onDownloadSuccess(file: File?)

    fun onDownloadFail() {}
}
