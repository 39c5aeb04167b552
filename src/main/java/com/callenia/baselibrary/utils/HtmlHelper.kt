package com.callenia.baselibrary.utils

/** The H5 pages' addresses as the server's page config gives them. */
object HtmlHelper {
    var intimacyUrl = ""
    var videoCardUrl = ""
    var userDressUrl = ""
}
