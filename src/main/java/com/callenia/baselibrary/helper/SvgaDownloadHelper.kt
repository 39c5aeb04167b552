package com.callenia.baselibrary.helper

/** Downloads SVGA animations into their own cache folder. */
class SvgaDownloadHelper : VideoDownloadHelper("svgaCache")
