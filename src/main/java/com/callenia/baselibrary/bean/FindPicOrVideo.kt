package com.callenia.baselibrary.bean

/**
 * The request of the album's picture or video list; its callers set no fields.
 */
class FindPicOrVideo
