package com.callenia.baselibrary.bean

/**
 * Base of the pages' JavaScript bridge objects; each page adds its own @JavascriptInterface methods.
 */
open class MyJsFaceBase
