package com.callenia.baselibrary.event

/** What the video page asks the home page to do, and what the answer is about. */
enum class PageEventType {
    VIDEO_PAGE_CHAT,
    VIDEO_PAGE_CALL_VIDEO,
    VIDEO_PAGE_CLICK_ICON,
    VIDEO_PAGE_FOLLOW_START,
    VIDEO_PAGE_FOLLOW_CANCEL,
}
