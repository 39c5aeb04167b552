package com.callenia.baselibrary.utils

/** H5 links the library's jumps open. */
object HtmlHelper {
    /** Link of the user's dress page; empty until it is set, and callers then open the native page. */
    var userDressUrl: String = ""
}
